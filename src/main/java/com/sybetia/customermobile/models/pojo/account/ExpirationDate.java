/*
 * Carries one nullable Long, which Gson maps from the JSON key "time" and Parceler makes
 * parcelable. equals and hashCode are both based only on that value.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class ExpirationDate {

    /**
     * Package-private so ExpirationDate$$Parcelable can set it directly. Null is allowed and
     * survives a parcel round trip as null.
     */
    @Expose
    @SerializedName("time")
    Long time;

    public ExpirationDate() {
    }

    public ExpirationDate(Long time) {
        this.time = time;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Chainable setter that changes this instance and returns it, rather than building a new one.
     */
    public ExpirationDate withTime(Long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(time).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null as well. EqualsBuilder counts two null times as equal.
        if ((other instanceof ExpirationDate) == false) {
            return false;
        }
        ExpirationDate rhs = ((ExpirationDate) other);
        return new org.apache.commons.lang3.builder.EqualsBuilder().append(time, rhs.time).isEquals();
    }
}
