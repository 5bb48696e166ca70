/*
 * Holds three name strings that Gson reads from the JSON keys name, name:en and name:zh, and
 * copies them through an Android Parcel. writeToParcel and readNamedetails must keep the same
 * field order, because Parcel values carry no field names.
 */
package com.sybetia.customermobile.models.pojo.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Namedetails implements Parcelable,Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("name:en")
    private String nameEn;
    @Expose
    @SerializedName("name:zh")
    private String nameZh;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps nulls, so a missing name stays null after the round trip.
        parcel.writeValue(name);
        parcel.writeValue(nameEn);
        parcel.writeValue(nameZh);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Namedetails> CREATOR = new Parcelable.Creator<Namedetails>() {

        @Override
        public Namedetails createFromParcel(Parcel parcel) {
            return readNamedetails(parcel);
        }

        @Override
        public Namedetails[] newArray(int i) {
            return newNamedetailsArray(i);
        }

        // Builds an empty instance and sets the private fields directly, which works because the
        // creator is nested inside the class.
        public Namedetails readNamedetails(Parcel parcel){
            Namedetails namedetails = new Namedetails();
            namedetails.name = (String) parcel.readValue(String.class.getClassLoader());
            namedetails.nameEn = (String) parcel.readValue(String.class.getClassLoader());
            namedetails.nameZh = (String) parcel.readValue(String.class.getClassLoader());
            return namedetails;
        }

        public Namedetails[] newNamedetailsArray(int i){
            return new Namedetails[i];
        }
    };

}
