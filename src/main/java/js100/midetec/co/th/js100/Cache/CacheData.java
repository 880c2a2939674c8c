/*
 * Caches byte arrays under string keys in two levels: a map of soft references in memory, backed
 * by files in a "datatemp" folder under the app cache directory. get looks in memory first, then
 * on disk, and copies a disk hit back into memory. put stores in memory at once and queues the
 * file write on one background thread, so the disk copy may lag behind. Keys become file names by
 * swapping punctuation for '+'. The remaining methods store map tile info, extents and a spatial
 * reference id in the "JS_APP_PREFERENCES" preferences, under nameTile plus a fixed suffix.
 */
package js100.midetec.co.th.js100.Cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytenix.geometry.Envelope;
import com.sytenix.mapping.layers.ArcGISTiledLayer;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheData {

    private static final String DISK_CACHE_PATH = "/datatemp/"; //cache subdirectory
    /**
     * Set once in the constructor; when the folder cannot be made, disk reads and writes are
     * skipped and only memory is used.
     */
    private boolean diskCacheEnabled = false;
    /**
     * Soft references let the garbage collector reclaim arrays under memory pressure, after which
     * get falls back to the disk copy.
     */
    private ConcurrentHashMap<String, SoftReference<byte[]>> memoryCache = new ConcurrentHashMap<String, SoftReference<byte[]>>();
    /**
     * A single-thread executor runs disk writes in the order put was called, so the last put for a
     * key is the one left on disk.
     */
    private ExecutorService writeThread;
    private String diskCachePath = null;

    public CacheData(Context context) {
        diskCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath() + DISK_CACHE_PATH;
        File path = new File(diskCachePath);
        path.mkdirs();
        // The result of mkdirs is ignored; whether the folder exists afterwards is what enables
        // the disk cache.
        diskCacheEnabled = path.exists();
        writeThread = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns null when neither level has the key, and a null key throws from getCacheKey.
     */
    public byte[] get(final String key) {
        byte[] obj = null;
        // Search in memory cache
        obj = getDataFromMemory(key);
        if (obj == null) {
            // Search in disk cache
            obj = getDataFromDisk(key);
            if (obj != null) {
                cacheDataToMemory(key, obj);
            }
        }
        return obj;
    }

    public void put(final String key, final byte[] data) {
        // Cached into memory cache
        cacheDataToMemory(key, data);

        cacheDataToDisk(key, data);
    }

    /**
     * Unlike get and put, a null url returns quietly here instead of throwing.
     */
    public void remove(final String url) {
        if (url == null) {
            return;
        }
        memoryCache.remove(getCacheKey(url));
        File file = new File(diskCachePath, getCacheKey(url));
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    //Clear memory and disk cache
    public void clear() {
        //Clear memory cache
        memoryCache.clear();
        // Only plain files are deleted; subfolders are left in place.
        File file = new File(diskCachePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File cacheFile : files) {
                if (cacheFile.exists() && cacheFile.isFile()) {
                    cacheFile.delete();
                }
            }
        }
    }


    /**
     * Sums the byte lengths of the files on disk only; memory entries are not counted, and the
     * result is 0 if the folder is missing.
     */
    public long getSizeCache() {
        File file = new File(diskCachePath);
        long sizeCache = 0;
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File cacheFile : files) {
                if (cacheFile.exists() && cacheFile.isFile()) {
                    sizeCache += cacheFile.length();
                }
            }
        }
        return sizeCache;
    }

    private void cacheDataToMemory(String key, byte[] data) {
        // Cache data into memory cache
        memoryCache.put(getCacheKey(key), new SoftReference<byte[]>(data));
    }

    private void cacheDataToDisk(final String url, final byte[] data) {
        writeThread.execute(new Runnable() {
            @Override
            public void run() {
                if (diskCacheEnabled) {
                    BufferedOutputStream byteArrayOutputStream = null;
                    try {
                        // Failures are printed and not rethrown, so put never reports a failed
                        // disk write; the finally block flushes and closes the stream whenever it
                        // was opened.
                        byteArrayOutputStream = new BufferedOutputStream(new FileOutputStream(new File(diskCachePath, getCacheKey(url))), 2048);
                        byteArrayOutputStream.write(data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (byteArrayOutputStream != null) {
                            try {
                                byteArrayOutputStream.flush();
                                byteArrayOutputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        });
    }

    private byte[] getDataFromMemory(final String key) {
        SoftReference<byte[]> sBitmap = memoryCache.get(getCacheKey(key));
        byte[] data = null;
        if (sBitmap != null) {
            // A reference cleared by the garbage collector yields null here, which get treats as a
            // memory miss.
            data = sBitmap.get();
        }

        return data;
    }

    private byte[] getDataFromDisk(String key) {
        if (diskCacheEnabled) {
            String path = getFilePath(key);
            File file = new File(path);
            if (file.exists()) {
                // The whole file is read with one read call; if fewer bytes than the file length
                // come back, or anything throws, null is returned instead of partial data.
                byte[] data = new byte[(int) file.length()];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                    int read = buf.read(data, 0, data.length);
                    buf.close();
                    return read == data.length ? data : null;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private String getFilePath(String url) {
        return diskCachePath + getCacheKey(url);
    }

    private String getCacheKey(String url) {
        if (url == null) {
            throw new RuntimeException("Null url passed in");
        }
        String cacheKey = url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        return cacheKey;
    }

    public void putTileInfo(String nameTile, Context context, ArcGISTiledLayer tile) {
        Gson gson = new Gson();
        String json = gson.toJson(tile);
        // The key is nameTile plus "tileInfo"; commit writes synchronously.
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString(nameTile + "tileInfo", json).commit();
    }

    /**
     * A missing or empty value gives null, and a parse failure is caught, so it also gives null.
     */
    public ArcGISTiledLayer getTileInfo(String nameTile, Context context) {
        ArcGISTiledLayer tile = null;
        try {
            SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString(nameTile + "tileInfo", "");
            if (json.length() > 0)
                tile = gson.fromJson(json, ArcGISTiledLayer.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return tile;
    }

    public void putFullExtent(String nameTile, Context context, Envelope extent) {
        Gson gson = new Gson();
        String json = gson.toJson(extent);
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString(nameTile + "fullExtent", json).commit();
    }

    public void putInitialExtent(String nameTile, Context context, Envelope extent) {
        Gson gson = new Gson();
        String json = gson.toJson(extent);
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString(nameTile + "initalExtent", json).commit();
    }

    /**
     * Unlike getTileInfo there is no catch here, so a JSON parse error reaches the caller.
     */
    public Envelope getFullExtent(String nameTile, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(nameTile + "fullExtent", "");
        if (json.length() > 0)
            return gson.fromJson(json, Envelope.class);
        else
            return null;
    }


    /**
     * The key suffix "initalExtent" must stay spelled the same as in putInitialExtent.
     */
    public Envelope getInitialExtent(String nameTile, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(nameTile + "initalExtent", "");
        if (json.length() > 0)
            return gson.fromJson(json, Envelope.class);
        else
            return null;
    }

    public void putSpatialReferenceId(String nameTile, Context context, int id) {
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putInt(nameTile + "spId", id).commit();
    }

    /**
     * The id argument is the default, returned when nothing is stored under nameTile plus "spId".
     */
    public int getSpatialReferenceId(String nameTile, Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        return prefs.getInt(nameTile + "spId", id);
    }
}
