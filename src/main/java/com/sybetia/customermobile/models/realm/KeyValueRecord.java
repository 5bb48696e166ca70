package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.i;

/**
 * Key-value record class
 */

public class KeyValueRecord extends RealmObject implements i {

    private String key;

    private String label;

    private String value;

    private String type;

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
        // Writes go through the accessor methods rather than the fields, so any override of b, c,
        // d and e also sees the constructor values. The call order has no effect, because each
        // call sets one independent field.
        b(key);
        d(value);
        c(label);
        e(type);
    }

    /**
     * Get value
     * @return value
     */
    public String getValue() {
        // This reads through d() for the same reason the constructor writes through the setters.
        return d();
    }

    /**
     * Set value
     * @param value value
     */
    public void setValue(String value) {
        d(value);
    }

    @Override
    public String b() {
        return key;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
    public String c() {
        return label;
    }

    @Override
    public void c(String label) {
        this.label = label;
    }

    @Override
    public String d() {
        return value;
    }

    @Override
    public void d(String value) {
        this.value = value;
    }

    @Override
    public String e() {
        return type;
    }

    @Override
    public void e(String type) {
        this.type = type;
    }
}
