// Stands in for Firebase App Indexing's com.google.firebase.appindexing.FirebaseAppIndex (needs
// Google Play services): it keeps the pages indexed (by URL, the latest update winning) and the
// URLs removed, so a test can read them (getIndexed, getRemoved).
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    private final Map<String, String> indexed = new LinkedHashMap<>();
    private final List<String> removed = new ArrayList<>();

    private FirebaseAppIndex() {
    }

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    public synchronized void update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            IndexedPage page = (IndexedPage) indexable;
            indexed.remove(page.url);
            indexed.put(page.url, page.name);
        }
    }

    public synchronized void removeAll() {
        removed.addAll(indexed.keySet());
        indexed.clear();
    }

    /** Stand-in only: the indexed pages, URL to name, oldest update first. */
    public synchronized Map<String, String> getIndexed() {
        return new LinkedHashMap<>(indexed);
    }

    /** Stand-in only: the URLs removed so far, in order. */
    public synchronized List<String> getRemoved() {
        return new ArrayList<>(removed);
    }
}
