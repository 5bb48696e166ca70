/*
 * Holds one region name as parsed by Gson: a code, an alternative label, and names under the JSON
 * keys en-us and zh-cn. There are no setters, so the values come from Gson setting the private
 * fields by reflection. equals, hashCode and toString all cover the same four fields.
 */
package com.sybetia.customermobile.models.pojo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class LocaleName {

    /**
     * alternative has no getter, yet it takes part in equals, hashCode and toString.
     */
    @Expose
    @SerializedName("alternative")
    private String alternative;


    @Expose
    @SerializedName("code")
    private String code;


    @Expose
    @SerializedName("en-us")
    private String enUs;

    @Expose
    @SerializedName("zh-cn")
    private String zhCn;


    public String getCode() {
        return code;
    }

    public String getEnUs() {
        return enUs;
    }

    public String getZhCn() {
        return zhCn;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // hashCode is built from the same four fields as equals, in the same order, so equal
        // instances hash alike.
        return new HashCodeBuilder().append(alternative).append(code).append(enUs).append(zhCn).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LocaleName)) {
            return false;
        }
        LocaleName rhs = ((LocaleName) other);
        // Each field is compared with equals and nulls are handled, so two instances with all four
        // fields null are equal.
        return new EqualsBuilder().append(alternative, rhs.alternative).append(code, rhs.code).append(enUs, rhs.enUs).append(zhCn, rhs.zhCn).isEquals();
    }
}
