/*
 * Wraps a single nullable Long named time so Gson can parse it under the key "time" and its
 * wrapper can pass it through a Parcel. Equality and hashing depend on time alone.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class TierExpirationDate {

    /**
     * A boxed Long lets a missing JSON value stay null; the Parcel wrapper writes a flag so that
     * null survives a round trip.
     */
    @Expose
    @SerializedName(value = "time")
    Long time;

    /**
    * No args constructor for use in serialization
     * 
    */
    public TierExpirationDate() {
    }

    public TierExpirationDate(Long time) {
        this.time = time;
    }

    /**
    * 
    * @return
    *     The time
    */
    public Long getTime() {
        return time;
    }

    /**
    * 
    * @param time
    *     The time
    */
    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes only time, matching equals; a null time is accepted.
        return new HashCodeBuilder().append(time).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TierExpirationDate) == false) {
            return false;
        }
        TierExpirationDate rhs = ((TierExpirationDate) other);
        // EqualsBuilder treats two null times as equal, so two instances without a time compare
        // equal.
        return new EqualsBuilder().append(time, rhs.time).isEquals();
    }

}
