package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.z;

/**
 * TimestampedLabel model
 */
public class TimestampedLabel extends RealmObject implements z {

    private String label;
    private long timestamp;

    /**
     * Constructor
     */
    public TimestampedLabel() {}

    /**
     * Constructor
     * @param label label
     * @param timestamp timestamp
     */
    public TimestampedLabel(String label, long timestamp) {
        // The values are set through a(String) and b(long) rather than the fields, so overrides of
        // those methods see them.
        a(label);
        b(timestamp);
    }

    /**
     * Get label
     * @return label
     */
    public String getLabel() {
        // b() with no arguments returns the label; the timestamp is read only through c().
        return b();
    }

    /**
     * Set timestamp
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        b(timestamp);
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public String b() {
        return label;
    }

    @Override
    public void b(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long c() {
        return timestamp;
    }
}
