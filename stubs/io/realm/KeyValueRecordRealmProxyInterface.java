// Stands in for the Realm-generated proxy interface of
// com.sybetia.customermobile.models.realm.KeyValueRecord (made by Realm's annotation processor,
// which this build does not run). Only the accessors the model implements.
package io.realm;

public interface KeyValueRecordRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
