package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.pojo.place.PlaceSearchResult;

import g.c.t;

/**
 * Interface for reverse geocode calls.
 */
public interface ReverseGeocodeApi {

    /**
     * Reverse a point to get the nearest address.
     */
    @g.c.f_2(a = "reverse")
    g.b_2<PlaceSearchResult> reverseGeocode(@t(a = "format") String format,
                                           @t(a = "lat") double latitude,
                                           @t(a = "lon") double longitude,
                                           @t(a = "zoom") int zoom,
                                           @t(a = "accept-language") String acceptLanguage,
                                           @t(a = "addressdetails") int addressDetails);
}
