/*
 * Builds the app's SharedPrefHelper over a preferences file named after the package plus ".pref",
 * preferring a store that obscures keys and values with a keystore-held secret. If opening that
 * store throws IllegalStateException, GeneralSecurityException or IOException, the code deletes
 * the key file, clears the plain preferences and tries once more. If the second attempt also
 * fails, it uses an ordinary private SharedPreferences with the same name.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurePrefsModule {

    SharedPrefHelper provideSharedPrefHelper(final Application application) {
        final String fileName = application.getPackageName() + ".pref";
        SharedPreferences sharedPreferences;
        // Holds the first failure so that its message can be logged again if the retry also fails.
        Exception throwEncryptException = null;
        try {
            Logger.getInstance().debug("[secure pref]: 1st attempt");
            sharedPreferences = openEncryptedPrefs(application, fileName);
        } catch (IllegalStateException | GeneralSecurityException | IOException e) {
            throwEncryptException = e;
            e.printStackTrace();
            Logger.getInstance().error(e.getMessage());
            // wipe the stored key and old preferences, then try once more
            clearLegacyPrefs(application);
            try {
                Logger.getInstance().debug("[secure pref]: 2nd attempt");
                sharedPreferences = openEncryptedPrefs(application, fileName);
            } catch (IllegalStateException | GeneralSecurityException | IOException e1) {
                e1.printStackTrace();
                Logger.getInstance().error(throwEncryptException.getMessage());
                Logger.getInstance().warn("[secure pref]: fallback to use insecure shared pref");
                // This path keeps values unobscured, in the same file that clearLegacyPrefs has
                // just emptied, so earlier stored values are lost here too.
                sharedPreferences = application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            }
        }
        return new SharedPrefHelper(application.getResources(), sharedPreferences);
    }

    /**
     * Loads this package's key alias from KeyStoreKeyGenerator, generating keys when needed, and
     * uses it as the secret for a store that obscures both keys and values. Any exception goes to
     * the caller's retry logic.
     */
    private SharedPreferences openEncryptedPrefs(Application application, String fileName) throws GeneralSecurityException, IOException {
        String keyAlias = in.co.ophio.secure.core.KeyStoreKeyGenerator.get(application, application.getPackageName()).loadOrGenerateKeys();
        return new in.co.ophio.secure.core.ObscuredPreferencesBuilder()
                .setApplication(application)
                .obfuscateValue(true)
                .obfuscateKey(true)
                .setSharePrefFileName(fileName)
                .setSecret(keyAlias)
                .createSharedPrefs();
    }

    private void clearLegacyPrefs(Application application) {
        File keySetFile = new File(application.getFilesDir(), application.getPackageName());
        // Checking exists() first means a missing file reads as false without calling delete. The
        // result is only logged, so a failed delete does not stop the retry.
        boolean deleteKeySuccess = keySetFile.exists() && keySetFile.delete();
        Logger.getInstance().debug("[secure pref]: deleteKeySuccess? " + deleteKeySuccess);
        // commit() writes synchronously, so the cleared file is on disk before the second attempt
        // opens it.
        application.getSharedPreferences(application.getPackageName() + ".pref", Context.MODE_PRIVATE).edit().clear().commit();
        Logger.getInstance().debug("[secure pref]: clear old sharedPref");
    }
}
