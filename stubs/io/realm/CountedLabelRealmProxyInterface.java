// Stands in for the Realm-generated proxy interface of
// com.sybetia.customermobile.models.realm.CountedLabel (made by Realm's annotation processor,
// which this build does not run). Only the accessors the model implements.
package io.realm;

public interface CountedLabelRealmProxyInterface {
    public long realmGet$count();
    public void realmSet$count(long value);
    public String realmGet$labelText();
    public void realmSet$labelText(String value);
}
