/*
 * Holds the structured address parts of a place search result, each a string that Gson fills from
 * the snake_case JSON keys named in the annotations. Only the country code has a getter. Parceling
 * writes all nine strings in a fixed order and the CREATOR reads them back in that same order. A
 * null string survives the trip because writeValue marks it and readValue returns null.
 */
package com.sybetia.customermobile.models.pojo.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Place address (parsed out of place details model)
 */
public class PlaceAddress implements Parcelable, Serializable {

    @Expose
    @SerializedName("road")
    private String road;

    @Expose
    @SerializedName("neighbourhood")
    private String neighbourhood;

    @Expose
    @SerializedName("suburb")
    private String suburb;

    @Expose
    @SerializedName("town")
    private String town;

    @Expose
    @SerializedName("state_district")
    private String stateDistrict;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("postcode")
    private String postcode;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    /**
     * Get country code
     * @return country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    public final static Parcelable.Creator<PlaceAddress> CREATOR = new Parcelable.Creator<PlaceAddress>() {

        @Override
        public PlaceAddress createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @SuppressWarnings({"unchecked"})
        public PlaceAddress readFromParcel(Parcel in) {
            PlaceAddress instance = new PlaceAddress();
            // The nine reads must keep the order of the nine writes in writeToParcel, because a
            // parcel stores only values; an extra write placed before road, for example, would
            // make road receive that value and shift every later field by one.
            instance.road = ((String) in.readValue((String.class.getClassLoader())));
            instance.neighbourhood = ((String) in.readValue((String.class.getClassLoader())));
            instance.suburb = ((String) in.readValue((String.class.getClassLoader())));
            instance.town = ((String) in.readValue((String.class.getClassLoader())));
            instance.stateDistrict = ((String) in.readValue((String.class.getClassLoader())));
            instance.state = ((String) in.readValue((String.class.getClassLoader())));
            instance.postcode = ((String) in.readValue((String.class.getClassLoader())));
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.countryCode = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public PlaceAddress[] newArray(int size) {
            return (new PlaceAddress[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(road);
        out.writeValue(neighbourhood);
        out.writeValue(suburb);
        out.writeValue(town);
        out.writeValue(stateDistrict);
        out.writeValue(state);
        out.writeValue(postcode);
        out.writeValue(country);
        // Written last, so it is read last; a new field has to be added at the same position on
        // both the write side and the read side.
        out.writeValue(countryCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
