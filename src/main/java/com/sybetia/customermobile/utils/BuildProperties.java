/*
 * Loads the system build.prop file from the root directory into a Properties object; each
 * getInstance call rereads the file and throws IOException if it can't be opened or read. Lookups
 * give null, or the given default, for absent keys.
 */
package com.sybetia.customermobile.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {

        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream stream = new FileInputStream(file);

        properties = new Properties();
        properties.load(stream);
        stream.close();
    }

    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public String getPropertyOrDefault(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
