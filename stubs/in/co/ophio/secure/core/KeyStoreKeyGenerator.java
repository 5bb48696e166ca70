// Stands in for the secure-preferences library's in.co.ophio.secure.core.KeyStoreKeyGenerator (not
// served by any registry; the real one keeps its key pair in the device's AndroidKeyStore). Here
// the secret is a random key kept in a file of the app's files folder under the given name, made
// on first use and read back afterwards.
package in.co.ophio.secure.core;

import android.app.Application;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class KeyStoreKeyGenerator {

    private final File keyFile;

    private KeyStoreKeyGenerator(File keyFile) {
        this.keyFile = keyFile;
    }

    public static KeyStoreKeyGenerator get(Application application, String keyFileName) {
        return new KeyStoreKeyGenerator(new File(application.getFilesDir(), keyFileName));
    }

    /** @return the stored key, after making and storing one when there is none */
    public String loadOrGenerateKeys() throws GeneralSecurityException, IOException {
        if (keyFile.exists()) {
            byte[] stored = Files.readAllBytes(keyFile.toPath());
            if (stored.length == 0) {
                throw new GeneralSecurityException("Empty key file: " + keyFile);
            }
            return new String(stored, StandardCharsets.UTF_8);
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        String encoded = Base64.encodeToString(key, Base64.NO_WRAP);
        File folder = keyFile.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (OutputStream out = new FileOutputStream(keyFile)) {
            out.write(encoded.getBytes(StandardCharsets.UTF_8));
        }
        return encoded;
    }
}
