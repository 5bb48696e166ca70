/*
 * Wraps a single Profile, which Gson fills from the JSON key "profile" and Parceler makes
 * parcelable. Besides plain accessors, it gives views derived from the nested profile: a display
 * name, a staff check and an empty-login check. Each of these views reads the profile directly.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class AccountProfile {

    /**
     * Package-private so that AccountProfile$$Parcelable, in the same package, can read and set it
     * directly.
     */
    @Expose
    @SerializedName("profile")
    Profile profile;

    public AccountProfile() {
    }

    public AccountProfile(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public AccountProfile withProfile(Profile profile) {
        this.profile = profile;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(profile).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AccountProfile) == false) {
            return false;
        }
        AccountProfile rhs = ((AccountProfile) other);
        return new org.apache.commons.lang3.builder.EqualsBuilder().append(this.profile, rhs.profile).isEquals();
    }

    /**
     * Joins first and last name with one space. The profile must not be null, and a null name part
     * shows up as the text "null" through string concatenation.
     */
    public String getFullName() {
        return profile.getFirstName() + " " + profile.getLastName();
    }

    /**
     * True when there is a staff id, or when the VIP level equals "staff" in any case. A non-null
     * staff id returns true without reading the VIP level. A null profile, or a null staff id
     * together with a null VIP level, throws a NullPointerException that is caught, so the result
     * stays false.
     */
    public boolean isStaff() {
        boolean isStaff = false;
        try {
            if (profile.getStaffId() == null && !profile.getVipLevel().toLowerCase().equalsIgnoreCase("staff")) {
                isStaff = false;
            } else {
                isStaff = true;
            }
        } catch (NullPointerException e) {
            // A missing profile or VIP level means not staff
        }
        return isStaff;
    }

    /**
     * True when the login is null or empty. The profile must not be null.
     */
    public boolean isNull() {
       return TextUtils.isEmpty(profile.getLogin());
    }
}
