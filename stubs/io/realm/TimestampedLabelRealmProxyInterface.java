// Stands in for the Realm-generated proxy interface of
// com.sybetia.customermobile.models.realm.TimestampedLabel (made by Realm's annotation processor,
// which this build does not run). Only the accessors the model implements.
package io.realm;

public interface TimestampedLabelRealmProxyInterface {
    public String realmGet$label();
    public void realmSet$label(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
