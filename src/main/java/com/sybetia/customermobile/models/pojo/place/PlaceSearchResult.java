/*
 * Models one place from a search reply: ids, coordinates kept as strings, a display name, a nested
 * PlaceAddress and PlaceNameDetails, and a bounding box as a list of strings. Gson fills the
 * fields from the named keys, and two getters expose the display name and the address.
 * writeToParcel writes the scalars first, then the two nested objects through writeValue, then the
 * list. The CREATOR reads in the same order and passes the nested objects to their own CREATORs.
 */
package com.sybetia.customermobile.models.pojo.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Place search result (OSM)
 */
public class PlaceSearchResult implements Parcelable, Serializable {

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
     * Latitude and longitude are kept as the JSON strings, and this class does no numeric parsing
     * of them.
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
    private PlaceAddress address;

    @Expose
    @SerializedName("namedetails")
    private PlaceNameDetails namedetails;

    @Expose
    @SerializedName("boundingbox")
    private List<String> boundingbox = null;

    /**
     * Display name
     * @return display name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get address
     * @return address
     */
    public PlaceAddress getAddress() {
        return address;
    }

    public final static Parcelable.Creator<PlaceSearchResult> CREATOR = new Parcelable.Creator<PlaceSearchResult>() {

        @Override
        public PlaceSearchResult createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @SuppressWarnings({"unchecked"})
        public PlaceSearchResult readFromParcel(Parcel in) {
            PlaceSearchResult instance = new PlaceSearchResult();
            instance.placeId = ((String) in.readValue((String.class.getClassLoader())));
            instance.licence = ((String) in.readValue((String.class.getClassLoader())));
            instance.osmType = ((String) in.readValue((String.class.getClassLoader())));
            instance.osmId = ((String) in.readValue((String.class.getClassLoader())));
            instance.lat = ((String) in.readValue((String.class.getClassLoader())));
            instance.lon = ((String) in.readValue((String.class.getClassLoader())));
            instance.displayName = ((String) in.readValue((String.class.getClassLoader())));
            // readValue finds PlaceAddress's CREATOR from the class name that writeValue stored,
            // using the given class loader; a null address comes back as null.
            instance.address = ((PlaceAddress) in.readValue((PlaceAddress.class.getClassLoader())));
            instance.namedetails = ((PlaceNameDetails) in.readValue((PlaceNameDetails.class.getClassLoader())));
            // the field starts out null, so the list is created while reading
            instance.boundingbox = in.readArrayList((String.class.getClassLoader()));
            return instance;
        }

        public PlaceSearchResult[] newArray(int size) {
            return (new PlaceSearchResult[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(placeId);
        out.writeValue(licence);
        out.writeValue(osmType);
        out.writeValue(osmId);
        out.writeValue(lat);
        out.writeValue(lon);
        out.writeValue(displayName);
        // writeValue stores the nested object's class name and then its own writeToParcel output,
        // which lets the matching readValue rebuild it.
        out.writeValue(address);
        out.writeValue(namedetails);
        // The list goes last: writeList records its size, or -1 for null, followed by each string,
        // and readArrayList reads them back in that form.
        out.writeList(boundingbox);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
