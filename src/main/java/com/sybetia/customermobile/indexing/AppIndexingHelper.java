package com.sybetia.customermobile.indexing;

import android.net.Uri;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.sybetia.customermobile.utils.logging.Logger;

/**
 * Firebase App indexing helper
 */
public class AppIndexingHelper {

  /**
   * Firebase sending indexing data.
   * @param name page indexed name
   * @param url page indexed link
   */
  public static void startIndexing(String name, String url) {
    // The two UTM parameters are added on top of any query the URL already has.
    Uri link = Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "app_indexing")
        .appendQueryParameter("utm_medium", "referral")
        .build();

    Indexable page = new Indexable.Builder()
        .setName(name)
        .setUrl(link.toString())
        .build();

    Logger.getInstance()
        .info("AppIndexing: " + name + " ; url: " + link.toString());

    // The page is registered under the tagged link, not under the url that was passed in.
    FirebaseAppIndex.getInstance()
        .update(page);
  }

  /**
   * Removes all indexed entries.
   */
  public static void removeAll() {
    // Clears every indexed entry for the app, not just the ones added through startIndexing.
    FirebaseAppIndex.getInstance()
        .removeAll();

    Logger.getInstance()
        .info("AppIndexing: removeAll()");
  }
}
