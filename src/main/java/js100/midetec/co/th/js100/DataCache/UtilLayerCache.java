/*
 * Keeps one UTF-8 text file per layer table in the app's cache directory. getPointCache reads a
 * table's file back whole, and setPointCache overwrites it whole or deletes it.
 * RemoveAllOfflineFeed deletes every file whose name starts with the shared prefix. Read and write
 * errors are caught here, so a caller only ever gets a string or null.
 */
package js100.midetec.co.th.js100.DataCache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Keeps the last point response of each layer table as a file "layercache_<table>.json" under
 * the cache folder. A null value removes the table's file.
 */
public class UtilLayerCache {
    /**
     * getFile and RemoveAllOfflineFeed both use this prefix; if it changes, files written under
     * the old prefix no longer match the bulk delete.
     */
    private static final String PREFIX = "layercache_";

    private static File getFile(Context context, String tableName) {
        return new File(context.getCacheDir(), PREFIX + tableName + ".json");
    }

    public static String getPointCache(Context context, String tableName) {
        File file = getFile(context, tableName);
        // A missing file and an unreadable one both return null, the same as a table that was
        // never cached.
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            return IOUtils.toString(in, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void setPointCache(Context context, String tableName, String data) {
        File file = getFile(context, tableName);
        if (data == null) {
            // The result of delete is ignored; if the file was never written it simply stays
            // absent.
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Removes the cached points of every table */
    public static void RemoveAllOfflineFeed(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is removed.
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(PREFIX)) file.delete();
        }
    }
}
