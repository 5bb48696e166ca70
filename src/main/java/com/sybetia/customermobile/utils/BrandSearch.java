package com.sybetia.customermobile.utils;

import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.network.SearchApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Free-text search split by business unit. Each unit is searched on its own and gives a
 * single-entry map from the unit to the JSON of its first PlpPage.
 */
public class BrandSearch {

    public enum Brand {
        WOMEN, MEN, LIFESTYLE, BEAUTY
    }

    /**
     * Tab orders for the two genders.
     */
    public static final Brand[] menFirstBrands = {Brand.MEN, Brand.WOMEN, Brand.LIFESTYLE, Brand.BEAUTY};
    public static final Brand[] womenFirstBrands = {Brand.WOMEN, Brand.MEN, Brand.LIFESTYLE, Brand.BEAUTY};

    /**
     * Tab titles.
     */
    public final static Map<Brand, Integer> BU_TYPES_MAP = new HashMap<Brand, Integer>() {{
        put(Brand.WOMEN, R.string.title_women_brand);
        put(Brand.MEN, R.string.title_men_brand);
        put(Brand.LIFESTYLE, R.string.title_lifestyle_brand);
        put(Brand.BEAUTY, R.string.title_beauty_brand);
    }};

    /**
     * Analytics labels.
     */
    public final static Map<Brand, String> brandLabels = new HashMap<Brand, String>() {{
        put(Brand.WOMEN, "Women");
        put(Brand.MEN, "Men");
        put(Brand.LIFESTYLE, "Lifestyle");
        put(Brand.BEAUTY, "Beauty");
    }};

    /**
     * Path segments of the units on the web host.
     */
    public final static Map<Brand, String> brandSlugs = new HashMap<Brand, String>() {{
        put(Brand.WOMEN, "women");
        put(Brand.MEN, "men");
        put(Brand.LIFESTYLE, "lifestyle");
        put(Brand.BEAUTY, "beauty");
    }};

    /**
     * Searches every unit for the first page of results. Units without hits are left out. If any
     * request fails or answers with an error status, the stream ends with that error.
     */
    public static Observable<List<HashMap<Brand, String>>> search(final String query, final SearchApi searchApi) {

        List<Observable<HashMap<Brand, String>>> obs = new ArrayList<>();
        final String webUrl = AppPrefs.getInstance().getWebUrl();
        final String localeCode = AppPrefs.getInstance().getLocaleCode();
        // The two-letter country code is sent only when no country TLD is stored.
        String country2 = null;
        if (AppPrefs.getInstance().getCountryTld().equalsIgnoreCase("")) {
            country2 = AppPrefs.getInstance().getCountry();
        }
        final String country = country2;
        for (final Brand brand : Brand.values()) {
            obs.add(Observable.fromCallable(new Callable<HashMap<Brand, String>>() {
                @Override
                public HashMap<Brand, String> call() throws Exception {
                    Response<ResponseBody> response = searchApi.searchBrandProducts(webUrl, brandSlugs.get(brand),
                            "1", "ajax", System.currentTimeMillis(), 1, query, null, null, null, country, localeCode).execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    HashMap<Brand, String> map = new HashMap<>();
                    String str = response.body().string();
                    PlpPage page = new GsonBuilder().create().fromJson(str, PlpPage.class);
                    if (page.getPagination().getLength() > 0) {
                        map.put(brand, str);
                    }
                    return map;
                }
            }).subscribeOn(Schedulers.io()));
        }
        // concat keeps the units in declaration order; the pager sorts them by gender.
        return Observable
                .concat(Observable.from(obs))
                .filter(new Func1<HashMap<Brand, String>, Boolean>() {
                    @Override
                    public Boolean call(HashMap<Brand, String> map) {
                        return !map.isEmpty();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
