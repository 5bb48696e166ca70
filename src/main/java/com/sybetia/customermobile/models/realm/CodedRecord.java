package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.CodedRecordRealmProxyInterface;

/**
 * Record with code
 */

public class CodedRecord extends RealmObject implements CodedRecordRealmProxyInterface {

    private String code;

    private String plpPath;

    private String countryParam;

    private String localeParam;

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
        // Values are set through the realmSet$ methods rather than the fields, so overrides of those
        // methods see them. Each call sets a separate field, so their order does not matter.
        realmSet$code(code);
        realmSet$country(country);
        realmSet$city(city);
        realmSet$street(street);
    }

    /**
     * Get code
     * @return code
     */
    public String getCode() {
        // This reads through realmGet$code() rather than the field, matching how the constructor
        // and setCode write it.
        return realmGet$code();
    }

    /**
     * Set code
     * @param code code
     */
    public void setCode(String code) {
        realmSet$code(code);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$country() {
        return plpPath;
    }

    @Override
    public void realmSet$country(String country) {
        this.plpPath = country;
    }

    @Override
    public String realmGet$city() {
        return countryParam;
    }

    @Override
    public void realmSet$city(String city) {
        this.countryParam = city;
    }

    @Override
    public String realmGet$street() {
        return localeParam;
    }

    @Override
    public void realmSet$street(String street) {
        this.localeParam = street;
    }
}
