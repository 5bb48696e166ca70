// Stands in for Firebase App Indexing's com.google.firebase.appindexing.Indexable: a page to index,
// made with Indexable.Builder (a URL is required).
package com.google.firebase.appindexing;

public interface Indexable {

    class Builder {

        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            if (url == null) {
                throw new NullPointerException("setUrl is required before calling build().");
            }
            return new IndexedPage(name, url);
        }
    }
}

/** What a built Indexable holds. */
final class IndexedPage implements Indexable {

    final String name;
    final String url;

    IndexedPage(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
