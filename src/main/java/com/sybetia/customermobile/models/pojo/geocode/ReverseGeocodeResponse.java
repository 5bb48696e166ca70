/*
 * Top-level model for a geocode JSON reply. Gson fills the identifier, coordinate and display
 * strings, the nested Address and Namedetails objects, and the bounding box list. For Parcel
 * transport, writeToParcel writes ten values in field order and readReverseGeocodeResponse reads
 * them back in that order, so both must change together. Only the display name and the address
 * have getters.
 */
package com.sybetia.customermobile.models.pojo.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReverseGeocodeResponse implements Parcelable, Serializable {
    @Expose
    @SerializedName("place_id")
    private String placeId;
    @Expose
    @SerializedName("licence")
    private String licence;
    @Expose
    @SerializedName("osm_type")
    private String osmType;
    @Expose
    @SerializedName("osm_id")
    private String osmId;
    /**
     * Coordinates stay strings exactly as the JSON gives them; nothing here parses them as
     * numbers.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lon")
    private String lon;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("address")
    private Address address;
    @Expose
    @SerializedName("namedetails")
    private Namedetails namedetails;
    /**
     * Stays null unless Gson finds a boundingbox key.
     */
    @Expose
    @SerializedName("boundingbox")
    private List<String> boundingBox = null;

    public String getDisplayName() {

        return displayName;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(placeId);
        parcel.writeValue(licence);
        parcel.writeValue(osmType);
        parcel.writeValue(osmId);
        parcel.writeValue(lat);
        parcel.writeValue(lon);
        parcel.writeValue(displayName);
        // For a Parcelable, writeValue stores its class name and calls Address.writeToParcel; the
        // matching readValue needs a class loader that can find Address.
        parcel.writeValue(address);
        parcel.writeValue(namedetails);
        // writeList stores the element count and each string, and readList in the creator appends
        // them into a fresh list.
        parcel.writeList(boundingBox);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReverseGeocodeResponse> CREATOR = new Parcelable.Creator<ReverseGeocodeResponse>() {

        @Override
        public ReverseGeocodeResponse createFromParcel(Parcel parcel) {
            return readReverseGeocodeResponse(parcel);
        }

        @Override
        public ReverseGeocodeResponse[] newArray(int i) {
            return newReverseGeocodeResponseArray(i);
        }

        // Mirrors writeToParcel value by value; the casts hold only while both methods keep the
        // same order.
        public ReverseGeocodeResponse readReverseGeocodeResponse(Parcel parcel){
            ReverseGeocodeResponse reverseGeocodeResponse = new ReverseGeocodeResponse();
            reverseGeocodeResponse.placeId = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.licence = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.osmType = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.osmId = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.lat = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.lon = (String) parcel.readValue(String.class.getClassLoader());
            reverseGeocodeResponse.displayName = (String) parcel.readValue(String.class.getClassLoader());
            // The cast succeeds only if the value at this position is an Address or null, which
            // the write order guarantees.
            reverseGeocodeResponse.address = (Address) parcel.readValue(Address.class.getClassLoader());
            reverseGeocodeResponse.namedetails = (Namedetails) parcel.readValue(Namedetails.class.getClassLoader());
            // readList adds into an existing list, so it must not be null
            reverseGeocodeResponse.boundingBox = new ArrayList<>();
            parcel.readList(reverseGeocodeResponse.boundingBox, String.class.getClassLoader());
            return reverseGeocodeResponse;
        }

        public ReverseGeocodeResponse[] newReverseGeocodeResponseArray(int i){
            return new ReverseGeocodeResponse[i];
        }
    };

}
