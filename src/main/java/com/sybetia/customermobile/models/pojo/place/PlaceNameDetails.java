/*
 * Keeps a place's names: the default name plus the English and Chinese variants that Gson parses
 * from the keys name:en and name:zh. The three strings are parceled in the order name, English,
 * Chinese and read back in that same order. PlaceSearchResult stores this object through
 * writeValue, and that path depends on the CREATOR.
 */
package com.sybetia.customermobile.models.pojo.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Place name details (parsed out of place details model)
 */
public class PlaceNameDetails implements Parcelable, Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("name:en")
    private String nameEn;

    @Expose
    @SerializedName("name:zh")
    private String nameZh;

    public final static Parcelable.Creator<PlaceNameDetails> CREATOR = new Parcelable.Creator<PlaceNameDetails>() {

        @Override
        public PlaceNameDetails createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @SuppressWarnings({"unchecked"})
        public PlaceNameDetails readFromParcel(Parcel in) {
            PlaceNameDetails instance = new PlaceNameDetails();
            // Follows the write order; a name missing from the JSON stays null and is read back as
            // null.
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.nameEn = ((String) in.readValue((String.class.getClassLoader())));
            instance.nameZh = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public PlaceNameDetails[] newArray(int size) {
            return (new PlaceNameDetails[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(name);
        out.writeValue(nameEn);
        out.writeValue(nameZh);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
