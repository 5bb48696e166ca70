package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.TitledRecordRealmProxyInterface;

/**
 * Titled record realm model
 */
public class TitledRecord extends RealmObject implements TitledRecordRealmProxyInterface {

    private String name;

    private String megaMenuType;

    private String megaMenuPath;

    private String megaMenuLocale;

    /**
     * Constructor
     */
    public TitledRecord() {}

    /**
     * Constructor
     * @param name name
     * @param title title
     * @param description description
     * @param url url
     */
    public TitledRecord(String name, String title, String description, String url) {
        // Values are set through the realmSet$ methods rather than the fields, so overrides of those
        // methods see them. Each call sets a separate field, so their order does not matter.
        realmSet$name(name);
        realmSet$title(title);
        realmSet$description(description);
        realmSet$url(url);
    }

    /**
     * Get name
     * @return name
     */
    public String getName() {
        // This reads through realmGet$name() rather than the field, matching how the constructor
        // and setName write it.
        return realmGet$name();
    }

    /**
     * Set name
     * @param name name
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$title() {
        return megaMenuType;
    }

    @Override
    public void realmSet$title(String title) {
        this.megaMenuType = title;
    }

    @Override
    public String realmGet$description() {
        return megaMenuPath;
    }

    @Override
    public void realmSet$description(String description) {
        this.megaMenuPath = description;
    }

    @Override
    public String realmGet$url() {
        return megaMenuLocale;
    }

    @Override
    public void realmSet$url(String url) {
        this.megaMenuLocale = url;
    }
}
