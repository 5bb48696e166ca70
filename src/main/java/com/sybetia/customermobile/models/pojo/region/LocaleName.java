package com.sybetia.customermobile.models.pojo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.a.a.a.a_2;
import org.apache.a.a.a.b_2;
import org.apache.a.a.a.d_2;

/**
 * Region entry parsed by Gson: a code plus English and simplified Chinese display names. Nothing
 * here checks the names, so any of them may be null.
 */
public class LocaleName {

    /**
     * alternative has no getter but still takes part in equals and hashCode.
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
        return d_2.c(this);
    }

    /**
     * Covers the same four fields as equals. Change both lists together.
     */
    @Override
    public int hashCode() {
        return new b_2().a(alternative).a(code).a(enUs).a(zhCn).a();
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
        return new a_2().a(alternative, rhs.alternative).a(code, rhs.code).a(enUs, rhs.enUs).a(zhCn, rhs.zhCn).a();
    }
}
