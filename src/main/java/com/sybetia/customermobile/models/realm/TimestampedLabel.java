package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.TimestampedLabelRealmProxyInterface;

/**
 * TimestampedLabel model
 */
public class TimestampedLabel extends RealmObject implements TimestampedLabelRealmProxyInterface {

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
        // The values are set through realmSet$label and realmSet$timestamp rather than the fields, so overrides of
        // those methods see them.
        realmSet$label(label);
        realmSet$timestamp(timestamp);
    }

    /**
     * Get label
     * @return label
     */
    public String getLabel() {
        // realmGet$label() returns the label; the timestamp is read only through
        // realmGet$timestamp().
        return realmGet$label();
    }

    /**
     * Set timestamp
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }
}
