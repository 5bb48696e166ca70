package com.sybetia.customermobile.models.realm;

import io.realm.RealmObject;
import io.realm.k;

/**
 * Titled record realm model
 */
public class TitledRecord extends RealmObject implements k {

    private String name;

    private String title;

    private String description;

    private String url;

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
        // Values are set through b, c, d and e rather than the fields, so overrides of those
        // methods see them. Each call sets a separate field, so their order does not matter.
        b(name);
        c(title);
        d(description);
        e(url);
    }

    /**
     * Get name
     * @return name
     */
    public String getName() {
        // This reads through b() rather than the field, matching how the constructor and setName
        // write it.
        return b();
    }

    /**
     * Set name
     * @param name name
     */
    public void setName(String name) {
        b(name);
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public void c(String title) {
        this.title = title;
    }

    @Override
    public String d() {
        return description;
    }

    @Override
    public void d(String description) {
        this.description = description;
    }

    @Override
    public String e() {
        return url;
    }

    @Override
    public void e(String url) {
        this.url = url;
    }
}
