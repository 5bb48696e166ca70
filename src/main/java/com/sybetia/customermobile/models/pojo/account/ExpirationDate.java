package com.sybetia.customermobile.models.pojo.account;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import org.apache.a.a.a.b_2;
import org.apache.a.a.a.d_2;
import org.parceler.Parcel;

/**
 * Holds one nullable Long time. A null time survives parceling as null.
 */
@Parcel
public class ExpirationDate {

    @a_2
    @c_2(a = "time")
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
     * This fluent setter changes this object and returns it.
     */
    public ExpirationDate withTime(Long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return d_2.c(this);
    }

    @Override
    public int hashCode() {
        // Hash and equality both rest on time alone, so change them together.
        return new b_2().a(time).a();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ExpirationDate) == false) {
            return false;
        }
        ExpirationDate rhs = ((ExpirationDate) other);
        return new org.apache.a.a.a.a_2().a(time, rhs.time).a();
    }
}
