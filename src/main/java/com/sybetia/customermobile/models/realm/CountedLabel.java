package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.ab;

/**
 * Counted label model
 */
public class CountedLabel extends RealmObject implements ab {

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
        // Both setters are named b and differ only by parameter type. A long argument sets count,
        // and a String or null sets labelText.
        b(count);
        b(labelText);
    }

    /**
     * Get counter value
     * @return counter value
     */
    public long getCount() {
        // c() returns count and d() returns labelText; the getters read through them, not the
        // fields.
        return c();
    }

    /**
     * Set counter value
     * @param count counter value
     */
    public void setCount(long count) {
        b(count);
    }

    /**
     * Get label text
     * @return label text
     */
    public String getLabelText() {
        return d();
    }

    /**
     * Set label text
     * @param labelText label text
     */
    public void setLabelText(String labelText) {
        b(labelText);
    }

    @Override
    public void b(long count) {
        this.count = count;
    }

    @Override
    public void b(String labelText) {
        this.labelText = labelText;
    }

    @Override
    public long c() {
        return count;
    }

    @Override
    public String d() {
        return labelText;
    }
}
