package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.KeyValueRecordRealmProxyInterface;

/**
 * Key-value record class
 */

public class KeyValueRecord extends RealmObject implements KeyValueRecordRealmProxyInterface {

    private String sourceUrl;

    private String categoryId;

    private String value;

    private String locale;

    /**
     * Constructor
     */
    public KeyValueRecord() {}

    /**
     * Constructor
     * @param key key
     * @param label label
     * @param value value
     * @param type type
     */
    public KeyValueRecord(String key, String label, String value, String type) {
        // Writes go through the accessor methods rather than the fields, so any override of the
        // realmSet$ methods also sees the constructor values. The call order has no effect, because each
        // call sets one independent field.
        realmSet$key(key);
        realmSet$value(value);
        realmSet$label(label);
        realmSet$type(type);
    }

    /**
     * Get value
     * @return value
     */
    public String getValue() {
        // This reads through realmGet$value() for the same reason the constructor writes through
        // the setters.
        return realmGet$value();
    }

    /**
     * Set value
     * @param value value
     */
    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return sourceUrl;
    }

    @Override
    public void realmSet$key(String key) {
        this.sourceUrl = key;
    }

    @Override
    public String realmGet$label() {
        return categoryId;
    }

    @Override
    public void realmSet$label(String label) {
        this.categoryId = label;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public String realmGet$type() {
        return locale;
    }

    @Override
    public void realmSet$type(String type) {
        this.locale = type;
    }
}
