/*
 * Models the app-wide configuration that Gson builds from a response: service and update flags, a
 * minimum version, download links and a list of per-site SiteConfig entries. Read-only getters
 * expose the values, and equals and hashCode both cover all eight fields through the Apache
 * builders. writeToParcel writes the fields in a fixed order and the CREATOR reads them back in
 * that same order, handing each list element to SiteConfig's own parceling. Serializable also
 * works because SiteConfig is Serializable too.
 */
package com.sybetia.customermobile.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * App global config model (populated from response)
 */
public class AppConfig implements Parcelable, Serializable {

    /**
     * Gson matches the JSON key given in the annotation, not the field name, so renaming the field
     * leaves parsing unchanged; a missing key leaves the default false.
     */
    @Expose
    @SerializedName("serviceAvaliable")
    private boolean serviceAvailable;

    @Expose
    @SerializedName("notifyUpdate")
    private boolean notifyUpdate;

    @Expose
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @Expose
    @SerializedName("minVersion")
    private String minVersion;

    @Expose
    @SerializedName("storeUrl")
    private String storeUrl;

    @Expose
    @SerializedName("googleDownloadUrl")
    private String googleDownloadUrl;

    @Expose
    @SerializedName("baiduDownloadUrl")
    private String baiduDownloadUrl;

    /**
     * Stays null when the JSON omits the key, and the null survives parceling because writeList
     * records a -1 length for it and readArrayList turns that back into null.
     */
    @Expose
    @SerializedName("siteSpecific")
    private List<SiteConfig> siteSpecific = null;

    /**
     * Get service availability
     * @return <code>true</code> if service is available
     */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    /**
     * Get notify update flag
     * @return <code>true</code> if update notification is enabled
     */
    public boolean isNotifyUpdate() {
        return notifyUpdate;
    }

    /**
     * Get force update flag
     * @return <code>true</code> if force update is enabled
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Get minimum supported app version
     * @return minimum supported app version
     */
    public String getMinVersion() {
        return minVersion;
    }

    /**
     * Get app store url
     * @return app store url
     */
    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * Get Google download url
     * @return Google download url
     */
    public String getGoogleDownloadUrl() {
        return googleDownloadUrl;
    }

    /**
     * Get Baidu download url
     * @return Baidu download url
     */
    public String getBaiduDownloadUrl() {
        return baiduDownloadUrl;
    }

    /**
     * Get site-specific flags
     * @return site-specific flags
     */
    public List<SiteConfig> getSiteSpecific() {
        // Returns the stored list itself, so a caller that modifies it changes this config and the
        // results of its equals and hashCode.
        return siteSpecific;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so two configs that are equal always
        // produce the same hash.
        return new HashCodeBuilder().append(serviceAvailable).append(notifyUpdate).append(forceUpdate).append(minVersion).append(storeUrl).append(googleDownloadUrl).append(baiduDownloadUrl).append(siteSpecific).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if ((other instanceof AppConfig) == false) {
            return false;
        } else {
            AppConfig rhs = ((AppConfig) other);
            // For siteSpecific this uses List.equals, which calls SiteConfig.equals on each pair;
            // two configs whose lists hold SiteConfigs with the same ids and flags in the same
            // order count as equal.
            return new EqualsBuilder().append(serviceAvailable, rhs.serviceAvailable).append(notifyUpdate, rhs.notifyUpdate).append(forceUpdate, rhs.forceUpdate).append(minVersion, rhs.minVersion).append(storeUrl, rhs.storeUrl).append(googleDownloadUrl, rhs.googleDownloadUrl).append(baiduDownloadUrl, rhs.baiduDownloadUrl).append(siteSpecific, rhs.siteSpecific).isEquals();
        }
    }

    public final static Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {

        @Override
        public AppConfig createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @SuppressWarnings({"unchecked"})
        public AppConfig readFromParcel(Parcel in) {
            AppConfig instance = new AppConfig();
            // A parcel stores values without field names, so these reads must follow the exact
            // order of writeToParcel; readValue returns a boxed Boolean that the cast unboxes.
            instance.serviceAvailable = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.notifyUpdate = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.forceUpdate = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.minVersion = ((String) in.readValue((String.class.getClassLoader())));
            instance.storeUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.googleDownloadUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.baiduDownloadUrl = ((String) in.readValue((String.class.getClassLoader())));
            // the field starts out null, so the list is created while reading
            instance.siteSpecific = in.readArrayList((SiteConfig.class.getClassLoader()));
            return instance;
        }

        public AppConfig[] newArray(int size) {
            return (new AppConfig[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(serviceAvailable);
        out.writeValue(notifyUpdate);
        out.writeValue(forceUpdate);
        out.writeValue(minVersion);
        out.writeValue(storeUrl);
        out.writeValue(googleDownloadUrl);
        out.writeValue(baiduDownloadUrl);
        // writeList writes the size and then each SiteConfig through writeValue, which stores its
        // class name before its fields, so readArrayList needs SiteConfig's class loader to find
        // its CREATOR.
        out.writeList(siteSpecific);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

}
