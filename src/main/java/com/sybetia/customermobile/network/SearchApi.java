/*
 * Declares the Retrofit GET calls for product search, brand search, category lists and plain URL
 * fetches. Retrofit builds each request from the annotations, and callers execute or enqueue the
 * returned Call or subscribe to the Observable. The webUrl path value is inserted unescaped, so it
 * must end with a slash for "{webUrl}search/" to form a valid path. Retrofit leaves out any query
 * parameter whose value is null, so a null keyword, sort or country drops out of the URL. The two
 * searchProducts overloads differ only in page: an int argument selects the Observable version,
 * while an Integer or null selects the Call version.
 */
package com.sybetia.customermobile.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Interface for product lists and search on the web host. Its client follows no redirects, so a
 * 302 and its Location header reach the caller.
 */
public interface SearchApi {

    @GET
    Call<ResponseBody> resolveTrackingLink(@Url String url);

    /**
     * Product list pages ask with a nullable page number and get a Call.
     */
    @GET("{webUrl}search/")
    Call<ResponseBody> searchProducts(@Path(value = "webUrl", encoded = true) String webUrl,
                                      @Query("isSearch") String isSearch,
                                      @Query("requestMode") String requestMode,
                                      @Query("_") long timestamp,
                                      @Query("page") Integer page,
                                      @Query("keyword") String keyword,
                                      @Query("category") String category,
                                      @Query("sort") String sort,
                                      @Query("filter") String filter,
                                      @Query("country") String country,
                                      @Query("locale") String locale);

    /**
     * The search box asks for one page and gets the whole response, redirects included.
     */
    @GET("{webUrl}search/")
    Observable<Response<ResponseBody>> searchProducts(@Path(value = "webUrl", encoded = true) String webUrl,
                                                      @Query("isSearch") String isSearch,
                                                      @Query("requestMode") String requestMode,
                                                      @Query("_") long timestamp,
                                                      @Query("page") int page,
                                                      @Query("keyword") String keyword,
                                                      @Query("category") String category,
                                                      @Query("sort") String sort,
                                                      @Query("filter") String filter,
                                                      @Query("country") String country,
                                                      @Query("locale") String locale);

    /**
     * Unlike webUrl, the brand segment is encoded, so a slash in brandSlug is escaped rather than
     * adding a path level. BrandSearch calls this with isSearch "1", requestMode "ajax" and page
     * 1.
     */
    @GET("{webUrl}brand/{brand}/search/")
    Call<ResponseBody> searchBrandProducts(@Path(value = "webUrl", encoded = true) String webUrl,
                                           @Path("brand") String brandSlug,
                                           @Query("isSearch") String isSearch,
                                           @Query("requestMode") String requestMode,
                                           @Query("_") long timestamp,
                                           @Query("page") Integer page,
                                           @Query("keyword") String keyword,
                                           @Query("category") String category,
                                           @Query("sort") String sort,
                                           @Query("filter") String filter,
                                           @Query("country") String country,
                                           @Query("locale") String locale);

    /**
     * The query parameters are added to the given URL after any query it already holds. A null
     * page, category, sort or filter is omitted.
     */
    @GET
    Call<ResponseBody> getCategoryProducts(@Url String url,
                                           @Query("requestMode") String requestMode,
                                           @Query("_") long timestamp,
                                           @Query("page") Integer page,
                                           @Query("category") String category,
                                           @Query("sort") String sort,
                                           @Query("filter") String filter,
                                           @Query("country") String country,
                                           @Query("locale") String locale);

    /**
     * Only requestMode is added, so the caller puts any other parameters into the URL itself.
     */
    @GET
    Call<ResponseBody> fetchByUrlWithMode(@Url String url, @Query("requestMode") String requestMode);
}
