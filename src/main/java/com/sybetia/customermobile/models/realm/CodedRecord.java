package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.m;

/**
 * Record with code
 */

public class CodedRecord extends RealmObject implements m {

    private String code;

    private String country;

    private String city;

    private String street;

    /**
     * Constructor
     */
    public CodedRecord() {}

    /**
     * Constructor
     * @param code code
     * @param country country
     * @param city city
     * @param street street
     */
    public CodedRecord(String code, String country, String city, String street) {
        // Values are set through b, c, d and e rather than the fields, so overrides of those
        // methods see them. Each call sets a separate field, so their order does not matter.
        b(code);
        c(country);
        d(city);
        e(street);
    }

    /**
     * Get code
     * @return code
     */
    public String getCode() {
        // This reads through b() rather than the field, matching how the constructor and setCode
        // write it.
        return b();
    }

    /**
     * Set code
     * @param code code
     */
    public void setCode(String code) {
        b(code);
    }

    @Override
    public String b() {
        return code;
    }

    @Override
    public void b(String code) {
        this.code = code;
    }

    @Override
    public String c() {
        return country;
    }

    @Override
    public void c(String country) {
        this.country = country;
    }

    @Override
    public String d() {
        return city;
    }

    @Override
    public void d(String city) {
        this.city = city;
    }

    @Override
    public String e() {
        return street;
    }

    @Override
    public void e(String street) {
        this.street = street;
    }
}
