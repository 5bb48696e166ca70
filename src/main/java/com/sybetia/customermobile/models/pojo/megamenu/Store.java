package com.sybetia.customermobile.models.pojo.megamenu;

import org.parceler.Parcel;

/**
 * Store entry of a menu Brand. No screen reads its values, so it keeps none of the JSON fields.
 */
@Parcel
public class Store {

}
