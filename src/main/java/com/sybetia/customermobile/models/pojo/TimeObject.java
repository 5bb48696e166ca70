/*
 * Value object around one nullable Long. Gson fills the field from JSON, TimeObject$$Parcelable
 * reads and assigns it directly, and equals and hashCode both look only at that field, so the two
 * stay consistent.
 */
package com.sybetia.customermobile.models.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

/**
 * Holds one nullable Long time, as the backend sends a date: {"time": millis}.
 */
@Parcel
public class TimeObject {

    /**
     * The field is package-private rather than private, so the wrapper in the same package can set
     * it without a setter.
     */
    @Expose
    @SerializedName("time")
    Long time;

    public TimeObject() {
    }

    public Long getTime() {
        return time;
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
        if ((other instanceof TimeObject) == false) {
            return false;
        }
        TimeObject rhs = ((TimeObject) other);
        return new org.apache.commons.lang3.builder.EqualsBuilder().append(time, rhs.time).isEquals();
    }
}
