/*
 * Wraps the JSON array under the key regions as a list of LocaleName, and leaves equality, hashing
 * and the string form to that list.
 */
package com.sybetia.customermobile.models.pojo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RegionList {

    @Expose
    @SerializedName("regions")
    private List<LocaleName> regions = new ArrayList<LocaleName>();

    /**
     * Returns the live list, so a caller that changes it alters this object's equals and hashCode
     * results.
     */
    public List<LocaleName> getRegions() {
        return regions;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(regions).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RegionList)) {
            return false;
        }
        RegionList rhs = ((RegionList) other);
        // List equality compares element by element and in order, so the same regions in a
        // different order are not equal.
        return new EqualsBuilder().append(regions, rhs.regions).isEquals();
    }

}
