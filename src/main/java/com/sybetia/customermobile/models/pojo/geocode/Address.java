/*
 * Holds nine optional address strings that Gson fills from the JSON keys in the @SerializedName
 * annotations, and carries them between Android components through a Parcel. writeToParcel writes
 * the fields in a fixed order, and the CREATOR's readAddress reads them back in that same order
 * into a new instance. Adding, removing or reordering a field therefore means changing both lists
 * together. Only the country code has a getter.
 */
package com.sybetia.customermobile.models.pojo.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Parcelable,Serializable {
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
     * Returns the raw country_code value, which is null when the JSON lacked the key or a parcel
     * carried null.
     */
    public String getCountryCode() {

        return countryCode;
    }





    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null fields come back as null instead of
        // failing. This order must match the read order in readAddress.
        parcel.writeValue(road);
        parcel.writeValue(neighbourhood);
        parcel.writeValue(suburb);
        parcel.writeValue(town);
        parcel.writeValue(stateDistrict);
        parcel.writeValue(state);
        parcel.writeValue(postcode);
        parcel.writeValue(country);
        parcel.writeValue(countryCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {

        @Override
        public Address createFromParcel(Parcel parcel) {
            return readAddress(parcel);
        }

        @Override
        public Address[] newArray(int i) {
            return newAddressArray(i);
        }

        // Reads the nine values in exactly the order writeToParcel wrote them; any mismatch would
        // put each string into the wrong field.
        public Address readAddress(Parcel parcel){
            Address address = new Address();
            address.road = (String) parcel.readValue(String.class.getClassLoader());
            address.neighbourhood = (String) parcel.readValue(String.class.getClassLoader());
            address.suburb = (String) parcel.readValue(String.class.getClassLoader());
            address.town = (String) parcel.readValue(String.class.getClassLoader());
            address.stateDistrict = (String) parcel.readValue(String.class.getClassLoader());
            address.state = (String) parcel.readValue(String.class.getClassLoader());
            address.postcode = (String) parcel.readValue(String.class.getClassLoader());
            address.country = (String) parcel.readValue(String.class.getClassLoader());
            address.countryCode = (String) parcel.readValue(String.class.getClassLoader());
            return address;
        }

        public Address[] newAddressArray(int i){
            // Elements start as null; Parcel uses this only to size typed arrays before filling
            // them.
            return new Address[i];
        }
    };

}
