package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.pojo.place.PlaceSearchResult;

import retrofit2.http.Query;

/**
 * Interface for reverse geocode calls.
 */
public interface ReverseGeocodeApi {

    /**
     * Reverse a point to get the nearest address.
     */
    @retrofit2.http.GET("reverse")
    retrofit2.Call<PlaceSearchResult> reverseGeocode(@Query("format") String format,
                                           @Query("lat") double latitude,
                                           @Query("lon") double longitude,
                                           @Query("zoom") int zoom,
                                           @Query("accept-language") String acceptLanguage,
                                           @Query("addressdetails") int addressDetails);
}
