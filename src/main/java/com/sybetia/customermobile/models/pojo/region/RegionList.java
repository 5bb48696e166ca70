package com.sybetia.customermobile.models.pojo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.a.a.a.a_2;
import org.apache.a.a.a.b_2;
import org.apache.a.a.a.d_2;

/**
 * Wrapper for the "regions" array. Two lists are equal only when their LocaleName entries match in
 * the same order.
 */
public class RegionList {

    /**
     * Starts empty, so a response without the key still gives an empty list.
     */
    @Expose
    @SerializedName("regions")
    private List<LocaleName> regions = new ArrayList<LocaleName>();

    public List<LocaleName> getRegions() {
        return regions;
    }

    @Override
    public String toString() {
        return d_2.c(this);
    }

    @Override
    public int hashCode() {
        return new b_2().a(regions).a();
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
        return new a_2().a(regions, rhs.regions).a();
    }

}
