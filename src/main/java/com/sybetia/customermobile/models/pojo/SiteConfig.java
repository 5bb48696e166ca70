/*
 * Models one per-site entry of the app configuration: a site id and that site's own
 * service-availability flag. Equality and hashing use both fields. The parcel form writes the id
 * and then the flag, and the CREATOR reads them back in that order; AppConfig relies on this when
 * it parcels its list.
 */
package com.sybetia.customermobile.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * App specific site configuration model
 */
public class SiteConfig implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Gson reads the key given in the annotation, not the field name; if the key is missing the
     * flag keeps its default, false.
     */
    @Expose
    @SerializedName("serviceAvaliable")
    private boolean serviceAvailable;

    /**
     * Get site ID
     * @return site ID
     */
    public String getId() {
        return id;
    }

    /**
     * Get service availability
     * @return <code>true</code> if service is available
     */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(serviceAvailable).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if ((other instanceof SiteConfig) == false) {
            return false;
        } else {
            SiteConfig rhs = ((SiteConfig) other);
            return new EqualsBuilder().append(id, rhs.id).append(serviceAvailable, rhs.serviceAvailable).isEquals();
        }
    }

    public final static Parcelable.Creator<SiteConfig> CREATOR = new Parcelable.Creator<SiteConfig>() {

        @Override
        public SiteConfig createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @SuppressWarnings({"unchecked"})
        public SiteConfig readFromParcel(Parcel in) {
            SiteConfig instance = new SiteConfig();
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            // Read second to match writeToParcel; the Boolean that readValue returns is unboxed
            // into the primitive field.
            instance.serviceAvailable = ((Boolean) in.readValue((boolean.class.getClassLoader())));
            return instance;
        }

        public SiteConfig[] newArray(int size) {
            return (new SiteConfig[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        // The primitive is autoboxed to a Boolean, which writeValue tags with its type so that
        // readValue returns it as a Boolean.
        out.writeValue(serviceAvailable);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
