package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.CountedLabelRealmProxyInterface;

/**
 * Counted label model
 */
public class CountedLabel extends RealmObject implements CountedLabelRealmProxyInterface {

    private long count;

    private String labelText;

    /**
     * Constructor
     */
    public CountedLabel() {}

    /**
     * Constructor
     * @param count counter value
     * @param labelText label text
     */
    public CountedLabel(long count, String labelText) {
        // realmSet$count takes the long argument and realmSet$labelText the String (or null).
        realmSet$count(count);
        realmSet$labelText(labelText);
    }

    /**
     * Get counter value
     * @return counter value
     */
    public long getCount() {
        // realmGet$count() returns count and realmGet$labelText() returns labelText; the getters
        // read through them, not the fields.
        return realmGet$count();
    }

    /**
     * Set counter value
     * @param count counter value
     */
    public void setCount(long count) {
        realmSet$count(count);
    }

    /**
     * Get label text
     * @return label text
     */
    public String getLabelText() {
        return realmGet$labelText();
    }

    /**
     * Set label text
     * @param labelText label text
     */
    public void setLabelText(String labelText) {
        realmSet$labelText(labelText);
    }

    @Override
    public void realmSet$count(long count) {
        this.count = count;
    }

    @Override
    public void realmSet$labelText(String labelText) {
        this.labelText = labelText;
    }

    @Override
    public long realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$labelText() {
        return labelText;
    }
}
