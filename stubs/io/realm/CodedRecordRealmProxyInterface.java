// Stands in for the Realm-generated proxy interface of
// com.sybetia.customermobile.models.realm.CodedRecord (made by Realm's annotation processor,
// which this build does not run). Only the accessors the model implements.
package io.realm;

public interface CodedRecordRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
}
