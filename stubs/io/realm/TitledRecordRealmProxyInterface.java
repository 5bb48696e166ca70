// Stands in for the Realm-generated proxy interface of
// com.sybetia.customermobile.models.realm.TitledRecord (made by Realm's annotation processor,
// which this build does not run). Only the accessors the model implements.
package io.realm;

public interface TitledRecordRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
