package com.sybetia.customermobile.utils.helpers;

import android.content.Context;

import com.sybetia.customermobile.utils.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files bundled in assets
 */
public class AssetReader {

    /**
     * Read an asset as UTF-8 text
     * @param context context
     * @param path path under assets, e.g. sample/regions.json
     * @return the text, or null when it can't be read
     */
    public static String read(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.getInstance().error("read asset " + path + ": " + e.getMessage());
            return null;
        }
    }

    public static String readAsset(Context context, String path) {
        return read(context, path);
    }
}
