package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.pojo.megamenu.MegaMenu;
import com.sybetia.customermobile.models.pojo.new_brandlist.NewBrandCategory;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Interface for remote config, menus, brand lists and other reference data. The site base URL is
 * the first path part where a method takes one; the others resolve against the Retrofit base URL.
 */
public interface CatalogService {

    @GET("rest/config/app")
    Call<ResponseBody> fetchAppToken();

    @GET("{apiUrl}rest/catalog/brands")
    Observable<Response<ResponseBody>> fetchBrandListByCategory(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                                                @Query("category") String category);

    @GET("rest/catalog/size-convert")
    Call<ResponseBody> getSizeConvertList();

    /**
     * The targeter path picks the menu (shop or discover).
     */
    @GET("{apiUrl}rest/targeter")
    Call<MegaMenu> getMegaMenu(@Path(value = "apiUrl", encoded = true) String apiUrl,
                               @Query("path") String targeterPath);

    @GET("{webUrl}{path}?requestMode=ajax")
    Call<NewBrandCategory> fetchNewBrands(@Path(value = "webUrl", encoded = true) String webUrl,
                                          @Path(value = "path", encoded = true) String path);

    @GET("{apiUrl}rest/address/{action}")
    Call<ResponseBody> fetchDistricts(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                      @Path("action") String action,
                                      @Query("state") String province);

    @GET("rest/feedback/questions")
    Call<ResponseBody> fetchFeedbackQuestions();

    @FormUrlEncoded
    @POST("rest/feedback")
    Call<ResponseBody> submitFeedback(@Field("category") String category,
                                      @Field("name") String name,
                                      @Field("email") String email,
                                      @Field("subject") String subject);
}
