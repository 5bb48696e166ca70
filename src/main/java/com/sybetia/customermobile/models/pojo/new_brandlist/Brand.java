/*
 * Maps one brand entry from the brand-list JSON through Gson's annotated fields and exposes a few
 * read-only getters. Its equals method compares only the flags and the name, and its toString
 * lists every field by reflection.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Brand {

    @Expose
    @SerializedName("hasProducts")
    private Boolean hasProducts ;

    @Expose
    @SerializedName("visible")
    private Boolean visible ;

    @Expose
    @SerializedName("brandName")
    private String brandName;

    @Expose
    @SerializedName("landingPageURL")
    private String landingPageUrl;

    @Expose
    @SerializedName("newBrand")
    private Boolean newBrand;

    @Expose
    @SerializedName("storeList")
    private List<String> storeList = new ArrayList<>();

    public String getBrandName() {

        // The name is trimmed on every call, so " Foo " comes back as "Foo". The call throws
        // NullPointerException if the JSON had no brandName.
        return brandName.trim();
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers all six fields, including the landing page URL and the store list.
        return new HashCodeBuilder().append(this.hasProducts).append(this.visible).append(this.brandName).append(this.landingPageUrl).append(this.storeList).append(this.newBrand).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof Brand)) {
            result = false;
        } else {
            Brand rhs = (Brand) obj;
            // Equality looks at hasProducts, visible, brandName and newBrand only. Two brands that
            // differ only in landing page URL or store list compare equal. The raw, untrimmed
            // names are compared.
            result = new EqualsBuilder().append(this.hasProducts, rhs.hasProducts).append(this.visible, rhs.visible).append(this.brandName, rhs.brandName).append(this.newBrand, rhs.newBrand).isEquals();
        }

        return result;
    }

}
