/*
 * Fetches a brand list for each distinct stored category, caches each one in Realm as JSON keyed
 * by API URL, category key and locale, then builds merged per-gender lists from those records.
 * fetchBrandLists subscribes createBrandListSubscriber to loadAllBrandLists: the merged stream
 * emits one list of responses, onNext writes each successful body through cacheBrandList, and
 * onCompleted runs rebuildBrandCache, which reads the category records back, merges and sorts them
 * and stores the result under the tab set's first key. Readers go through hasCachedBrandList and
 * loadCachedBrandList with the current prefs URL and locale, so a change in either points at
 * different records.
 */
package com.sybetia.customermobile.utils;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.IOException;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sybetia.customermobile.models.pojo.new_brandlist.Brand;
import com.sybetia.customermobile.models.pojo.new_brandlist.BrandListPayload;
import com.sybetia.customermobile.models.pojo.new_brandlist.StoreBrands;
import com.sybetia.customermobile.models.realm.KeyValueRecord;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.utils.logging.Logger;

import retrofit2.Response;
import io.realm.Realm;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BrandListRepository {

    /**
     * Shared instance used only for writes via getRealm; the read helpers open and close their own
     * instances.
     */
    private static Realm realm;
    private static RuleBasedCollator collator;
    /**
     * Orders Latin letters alphabetically with each lowercase and uppercase pair next to each
     * other, É straight after E, and æ, ø and å after z, where æ and å equal their expanded forms.
     */
    private static String collationRules =
            "&a, A < b, B < c, C < d, D < e, E < É < f, F < g, G < h, H < i, I< j, J < k, K < l, L < m, M < n, N < o, O < p, P < q, Q < r, R< s, S < t, T < u, U < v, V < w, W < x, X < y, Y < z, Z< æ = ae,  Æ = AE < ø, Ø< å = a\u030A,  Å = A\u030A;  aa, AA";

    /**
     * Opens the default instance the first time, and again whenever the cached one has been
     * closed.
     */
    private static Realm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    public static void fetchBrandLists(EnvironmentRouter environmentRouter) {
        loadAllBrandLists(environmentRouter).subscribe(createBrandListSubscriber());
    }

    /**
     * onNext is called once with every response, because loadAllBrandLists ends in toList;
     * onCompleted runs only after that, so the rebuild sees every record written in
     * processResults.
     */
    public static Subscriber<List<HashMap<String, Response<ResponseBody>>>> createBrandListSubscriber() {
        return new Subscriber<List<HashMap<String, Response<ResponseBody>>>>() {
            @Override
            public void onCompleted() {
                Logger.getInstance().debug("onCompleted");
                rebuildBrandCache();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.getInstance().error(e.getLocalizedMessage());
            }

            @Override
            public void onNext(List<HashMap<String, Response<ResponseBody>>> responses) {
                processResults(responses);
            }

            // A failed response or unreadable body goes to this.onError, which only logs, so the
            // loop moves on to the next category and onCompleted still triggers the rebuild.
            public void processResults(List<HashMap<String, Response<ResponseBody>>> responses) {
                for (HashMap<String, Response<ResponseBody>> response : responses) {
                    for (String key : response.keySet()) {
                        Response<ResponseBody> res = response.get(key);
                        Logger.getInstance().debug("onNext: " + key);
                        if (res.isSuccessful()) {
                            try {
                                // The body can be read only once; the key is the requested
                                // category key (for example "grooming"), which
                                // saveBrandListToRealm maps to its stored key.
                                cacheBrandList(key, new BrandListPayload(res.body().string()));
                            } catch (IOException e) {
                                this.onError(e);
                            }
                        } else {
                            this.onError(new Throwable(res.message()));
                        }
                    }
                }
            }
        };
    }

    public static Observable<List<HashMap<String, Response<ResponseBody>>>> loadAllBrandLists(EnvironmentRouter environmentRouter) {

        List<Observable<HashMap<String, Response<ResponseBody>>>> obs = new ArrayList<>();
        final String url = AppPrefs.getInstance().getApiUrl();
        final List<String> categories = new ArrayList<>();
        // one request per distinct stored category
        for (final String category : AppConstants.categoryKeyMap.keySet()) {
            // For keys that share a value, such as "men" and "grooming", only the key HashMap
            // iteration reaches first is requested. With the five current keys this gives four
            // requests.
            if (!categories.contains(AppConstants.categoryKeyMap.get(category))) {
                categories.add(AppConstants.categoryKeyMap.get(category));
            } else {
                continue;
            }
            // Each request runs on the io scheduler; concatMap wraps its response in a one-entry
            // map keyed by category, so the response can still be matched to its category after
            // merging.
            obs.add(environmentRouter
                    .fetchBrandListByCategory(url, category)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .concatMap(new Func1<Object, Observable<HashMap<String, Response<ResponseBody>>>>() {
                        @Override
                        public Observable<HashMap<String, Response<ResponseBody>>> call(Object o) {
                            return wrapResponse((Response<ResponseBody>) o);
                        }

                        public Observable<HashMap<String, Response<ResponseBody>>> wrapResponse(Response<ResponseBody> response) {
                            HashMap<String, Response<ResponseBody>> map = new HashMap<>();
                            map.put(category, response);
                            return Observable.just(map);
                        }
                    }));
        }
        // merge passes responses on in completion order, and toList holds them until every request
        // finishes, then emits one list. If any request errors, the stream ends in onError with no
        // list, so nothing is cached in that run.
        return Observable
                .merge(obs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList();
    }

    public static void rebuildBrandCache() {
        String[][] allTabs;
        // An empty country TLD selects the plain tab sets; any other value selects the sets with
        // beauty and grooming, which adds the "beauty" list on the women side.
        if (AppPrefs.getInstance().getCountryTld().equalsIgnoreCase("")) {
            allTabs = new String[][]{AppConstants.menTabs, AppConstants.womenTabs};
        } else {
            allTabs = new String[][]{AppConstants.menTabsWithGrooming, AppConstants.womenTabsWithBeauty};
        }
        for (String[] tabs : allTabs) {
            List<Brand> brands = new ArrayList<>();
            Map<String, List<Brand>> brandsByRegion = new ArrayMap<>();
            StoreBrands storeBrands = new StoreBrands();
            for (String tab : Arrays.asList(tabs)) {
                // Keys such as "all_men" and "see_women" have no mapping, get null and are
                // skipped.
                String cat = AppConstants.categoryKeyMap.get(tab);
                if (!TextUtils.isEmpty(cat)) {
                    // the merged list is only built once every category is cached
                    if (!BrandListRepository.hasCachedBrandList(cat)) {
                        // This leaves the whole method, so if the men set (handled first) lacks a
                        // category, the women set is not rebuilt either.
                        return;
                    }
                    BrandListPayload aboutBrandsModel = BrandListRepository.loadCachedBrandList(cat);
                    // A payload without store brands or regions adds nothing, but the merge still
                    // goes on.
                    if (aboutBrandsModel != null
                            && aboutBrandsModel.getStoreBrands() != null
                            && aboutBrandsModel.getRegions() != null) {
                        for (Map.Entry<String, List<Brand>> entry : aboutBrandsModel.getStoreBrands().getBrandsByRegion().entrySet()) {
                            // The first list seen for a region is kept by reference and later
                            // lists are appended to it; these are fresh Gson objects, so no cached
                            // record changes.
                            if (!brandsByRegion.containsKey(entry.getKey())) {
                                brandsByRegion.put(entry.getKey(), entry.getValue());
                            } else {
                                brandsByRegion.get(entry.getKey()).addAll(entry.getValue());
                            }
                        }
                        for (Brand brand : aboutBrandsModel.getStoreBrands().getBrands()) {
                            // Duplicate removal relies on Brand.equals and scans the list once for
                            // each brand added.
                            if (!brands.contains(brand)) {
                                brands.add(brand);
                            }
                        }
                    }
                }
            }
            sortBrands(brands);
            storeBrands.setBrands(brands);
            storeBrands.setBrandsByRegion(brandsByRegion);
            BrandListPayload payload = new BrandListPayload();
            payload.setStoreBrands(storeBrands);
            // Example: menTabsWithGrooming merges the "men" and "lifestyle" records and stores the
            // result as "all_men"; that key has no mapping, so it is saved and later read under
            // "all_men".
            cacheBrandList(tabs[0], payload);
        }
    }

    public static void sortBrands(List<Brand> brands) {
        try {
            // The collator is rebuilt on every call; if parsing fails, it keeps whatever an
            // earlier call left, and when that is null the comparator uses the fallback below.
            collator = new RuleBasedCollator(collationRules);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Collections.sort(brands, new Comparator<Brand>() {
            @Override
            public int compare(Brand o1, Brand o2) {
                return compareBrands(o1, o2);
            }

            public int compareBrands(Brand o1, Brand o2) {
                int result;
                if (collator != null) {
                    result = collator.compare(o1.getBrandName(), o2.getBrandName());
                } else {
                    // Fallback uses US collation with canonical decomposition, so composed and
                    // decomposed accented names compare equal.
                    Collator collator = Collator.getInstance(Locale.US);
                    collator.setDecomposition(RuleBasedCollator.CANONICAL_DECOMPOSITION);
                    result = collator.compare(o1.getBrandName(), o2.getBrandName());
                }
                return result;
            }
        });
    }

    /**
     * Returns null when no record exists for the current API URL, category and locale.
     */
    public static BrandListPayload loadCachedBrandList(String categoryId) {
        return queryBrandList(
                AppPrefs.getInstance().getApiUrl(),
                categoryId,
                AppPrefs.getInstance().getLocaleCode()
        );
    }

    private static BrandListPayload queryBrandList(String sourceUrl, String categoryId, String locale) {
        // A mapped key replaces the given one ("grooming" becomes "men"); unmapped keys such as
        // "all_women" are used as they are.
        String mappedCategoryId = AppConstants.categoryKeyMap.get(categoryId);
        String keyToQuery = !TextUtils.isEmpty(mappedCategoryId) ? mappedCategoryId : categoryId;
        BrandListPayload payload = null;
        Realm realm = Realm.getDefaultInstance();
        KeyValueRecord valueRecord =
                realm.where(KeyValueRecord.class)
                        .equalTo("sourceUrl", sourceUrl)
                        .equalTo("categoryId", keyToQuery)
                        .equalTo("locale", locale)
                        .findFirst();
        if (valueRecord != null) {
            // Deserialised before close, because a managed record's fields can't be read once its
            // Realm is closed; both branches close the instance.
            payload = new com.google.gson.GsonBuilder()
                    .create()
                    .fromJson(valueRecord.getValue(), BrandListPayload.class);
            realm.close();
        } else {
            realm.close();
        }
        return payload;
    }

    public static boolean hasCachedBrandList(String categoryId) {
        return hasBrandListInCache(AppPrefs.getInstance().getApiUrl(), categoryId, AppPrefs.getInstance().getLocaleCode());
    }

    /**
     * Unlike queryBrandList, this does no key mapping, so callers must pass the stored key;
     * rebuildBrandCache passes the already-mapped value.
     */
    private static boolean hasBrandListInCache(String sourceUrl, String categoryId, String locale) {
        Realm realm = Realm.getDefaultInstance();
        KeyValueRecord valueRecord =
                realm.where(KeyValueRecord.class)
                        .equalTo("sourceUrl", sourceUrl)
                        .equalTo("categoryId", categoryId)
                        .equalTo("locale", locale)
                        .findFirst();
        // Only the null check follows the close; no fields are read from the record.
        realm.close();
        return valueRecord != null;
    }

    /**
     * Writes under the prefs API URL and locale as they are at write time.
     */
    private static void cacheBrandList(String categoryId, BrandListPayload payload) {
        saveBrandListToRealm(AppPrefs.getInstance().getApiUrl(), categoryId, payload, AppPrefs.getInstance().getLocaleCode());
    }

    private static void saveBrandListToRealm(final String sourceUrl, final String categoryId, BrandListPayload payload, final String locale) {
        // Serialised before the transaction starts, so the block captures only the
        // JSON string.
        final String json = new com.google.gson.GsonBuilder().create().toJson(payload);
        // Written at once, not asynchronously: rebuildBrandCache and the brand list read the record
        // back right after this call.
        getRealm().executeTransaction(new Realm.Transaction() {
                          @Override
                          public void execute(Realm realm) {
                              // Same mapping as queryBrandList, so reads and writes agree on the
                              // stored key.
                              String keyToStore = AppConstants.categoryKeyMap.get(categoryId);
                              if (TextUtils.isEmpty(keyToStore)) {
                                  keyToStore = categoryId;
                              }
                              KeyValueRecord valueRecord =
                                      realm.where(KeyValueRecord.class)
                                              .equalTo("sourceUrl", sourceUrl)
                                              .equalTo("categoryId", keyToStore)
                                              .equalTo("locale", locale)
                                              .findFirst();
                              // Insert or update keeps at most one record for each URL, category
                              // and locale.
                              if (valueRecord == null) {
                                  realm.copyToRealm(new KeyValueRecord(sourceUrl, keyToStore, json, locale));
                              } else {
                                  valueRecord.setValue(json);
                              }

                              Logger.getInstance().debug(String.format("[realm] executeTransaction updateBrandListInDatabase: %s, keyToStore: %s, locale: %s", sourceUrl, keyToStore, locale));
                          }
                      });
    }
}
