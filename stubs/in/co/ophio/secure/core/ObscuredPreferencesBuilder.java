// Stands in for the secure-preferences library's in.co.ophio.secure.core.ObscuredPreferencesBuilder
// (not served by any registry). It hands back the app's private SharedPreferences of the given file
// name; keys and values are stored as given (the real library obscures them with the secret, which
// no caller here can observe). Application, file name and secret are required.
package in.co.ophio.secure.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ObscuredPreferencesBuilder {

    private Application application;
    private String sharePrefFileName;
    private String secret;

    public ObscuredPreferencesBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ObscuredPreferencesBuilder obfuscateValue(boolean obfuscateValue) {
        return this;
    }

    public ObscuredPreferencesBuilder obfuscateKey(boolean obfuscateKey) {
        return this;
    }

    public ObscuredPreferencesBuilder setSharePrefFileName(String sharePrefFileName) {
        this.sharePrefFileName = sharePrefFileName;
        return this;
    }

    public ObscuredPreferencesBuilder setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public SharedPreferences createSharedPrefs() {
        if (application == null || sharePrefFileName == null || sharePrefFileName.isEmpty()) {
            throw new IllegalStateException("setApplication and setSharePrefFileName are required");
        }
        if (secret == null || secret.isEmpty()) {
            throw new IllegalStateException("setSecret is required");
        }
        return application.getSharedPreferences(sharePrefFileName, Context.MODE_PRIVATE);
    }
}
