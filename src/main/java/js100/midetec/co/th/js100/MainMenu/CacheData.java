/*
 * Caches byte arrays keyed by URL in two tiers: soft references in memory and files under the app
 * cache directory in "/datatemp/". Reads try memory first, then disk, and copy a disk hit back
 * into memory. Writes go to memory at once and to disk on a single background thread, so a file
 * may not exist yet right after put. Both tiers use the same sanitised key from getCacheKey. The
 * rest of the class keeps map settings (tile info, extents, spatial reference id) as JSON or ints
 * in the "JS_APP_PREFERENCES" shared preferences, under the caller's key plus a fixed suffix.
 */
package js100.midetec.co.th.js100.MainMenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytenix.mapping.layers.TileInfo;
import com.sytenix.geometry.Envelope;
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

    /**
     * Soft references let the garbage collector free the arrays under memory pressure, so a key
     * can still be present while its data is gone; getDataFromMemory then yields null and get
     * falls through to disk.
     */
    private ConcurrentHashMap<String, SoftReference<byte[]>> memoryCache = new ConcurrentHashMap<String, SoftReference<byte[]>>();
    private static final String DISK_CACHE_PATH = "/datatemp/";
    /**
     * Ends in a slash, so getFilePath can append a key directly.
     */
    private String diskCachePath;
    /**
     * A single thread runs disk writes one at a time in submission order, so for two puts of the
     * same URL the later data ends up on disk.
     */
    private ExecutorService writeThread;
    /**
     * False when the directory could not be created; disk reads and writes are then skipped and
     * the cache is memory-only.
     */
    private boolean diskCacheEnabled = false;

    public CacheData(Context context) {
        diskCachePath = context.getApplicationContext().getCacheDir()
                .getAbsolutePath()
                + DISK_CACHE_PATH;
        File file = new File(diskCachePath);
        file.mkdirs();
        // The mkdirs result is not used; exists() is true whether the directory was just made or
        // was already there.
        diskCacheEnabled = file.exists();
        writeThread = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns null when neither tier has the entry; a null URL throws from getCacheKey.
     */
    public byte[] get(String url) {
        byte[] data = getDataFromMemory(url);
        if (data == null) {
            data = getDataFromDisk(url);
            if (data != null) {
                cacheDataToMemory(url, data); // Simply put data to memory
            }
        }
        return data;
    }

    /**
     * A get right after put is served from memory; if the soft reference is cleared before the
     * queued disk write runs, that get can return null.
     */
    public void put(String url, byte[] data) {
        cacheDataToMemory(url, data);
        cacheDataToDisk(url, data);
    }

    public void remove(String url) {
        // Unlike get and put, a null URL here returns quietly instead of throwing.
        if (url == null) {
            return;
        }
        memoryCache.remove(getCacheKey(url));
        File file = new File(diskCachePath, getCacheKey(url));
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes only plain files directly inside the cache directory; subdirectories are left in
     * place.
     */
    public void clear() {
        memoryCache.clear();
        File dir = new File(diskCachePath);
        if (dir.exists() && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                if (child.exists() && child.isFile()) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Counts disk bytes only; the memory tier is not included.
     */
    public long getSizeCache() {
        long size = 0;
        File dir = new File(diskCachePath);
        if (dir.exists() && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                if (child.exists() && child.isFile()) {
                    size += child.length();
                }
            }
        }
        return size;
    }

    private void cacheDataToMemory(String url, byte[] data) {
        memoryCache.put(getCacheKey(url), new SoftReference<byte[]>(data));
    }

    private void cacheDataToDisk(final String url, final byte[] data) {
        writeThread.execute(new Runnable() {
            @Override
            public void run() {
                if (diskCacheEnabled) {
                    BufferedOutputStream out = null;
                    try {
                        // The file is named by the sanitised key and written through a 2 KB
                        // buffer.
                        out = new BufferedOutputStream(new FileOutputStream(
                                new File(diskCachePath, getCacheKey(url))),
                                2 * 1024);
                        out.write(data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Flushing and closing sit in finally so the stream is released even after
                        // a failed write; errors on close are ignored.
                        if (out != null) {
                            try {
                                out.flush();
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        });
    }

    private byte[] getDataFromMemory(String url) {
        SoftReference<byte[]> data = memoryCache.get(getCacheKey(url));
        if (data != null) {
            return data.get();
        }
        return null;
    }

    /**
     * Returns null when disk caching is off, the file is missing, or any exception occurs while
     * reading.
     */
    private byte[] getDataFromDisk(String url) {
        if (diskCacheEnabled) {
            String path = getFilePath(url);
            File file = new File(path);
            if (file.exists()) {
                // The buffer is sized to the whole file so it can be read in one call.
                int dataLength = (int) file.length();
                byte[] bytes = new byte[dataLength];
                try {
                    BufferedInputStream buf = new BufferedInputStream(
                            new FileInputStream(file));
                    int read = buf.read(bytes, 0, bytes.length);
                    buf.close();
                    // A single read that fills less than the whole buffer counts as a miss, not as
                    // partial data.
                    return read == bytes.length ? bytes : null;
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
        return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
    }

  /*
  * Put/Get Tile info
  * */

    public void putTileInfo(String key, Context context, TileInfo tileInfo) {
        // Serialised with Gson and stored under key + "tileInfo"; commit() writes synchronously.
        Gson gson = new Gson();
        String json = gson.toJson(tileInfo);
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putString(key + "tileInfo", json).commit();
    }

    public TileInfo getTileInfo(String key, Context context) {
        TileInfo tileInfo = null;
        // A missing or empty stored string, or any exception while reading or parsing, gives null.
        try {
            Gson gson = new Gson();
            SharedPreferences setting = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
            String json = setting.getString(key + "tileInfo", "");
            if (json.length() > 0) {
                tileInfo = gson.fromJson(json, TileInfo.class);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return tileInfo;
    }

  /*
  * Put/Get FullExtent
  * */

    public void putFullExtent(String key, Context context, Envelope envelope) {
        // Stored under key + "fullExtent", the suffix getFullExtent reads.
        Gson gson = new Gson();
        String json = gson.toJson(envelope);
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putString(key + "fullExtent", json).commit();
    }

    public void putInitialExtent(String key, Context context, Envelope envelope) {
        Gson gson = new Gson();
        String json = gson.toJson(envelope);
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putString(key + "initalExtent", json).commit();
    }

    public Envelope getFullExtent(String key, Context context) {
        Envelope envelope = null;
        // There is no try/catch here as in getTileInfo, so malformed stored JSON makes Gson throw
        // to the caller.
        Gson gson = new Gson();
        SharedPreferences setting = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        String json = setting.getString(key + "fullExtent", "");
        if (json.length() > 0) {
            envelope = gson.fromJson(json, Envelope.class);
        }
        return envelope;
    }

    public Envelope getInitialExtent(String key, Context context) {
        Envelope envelope = null;
        Gson gson = new Gson();
        SharedPreferences setting = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        // The "initalExtent" suffix must match putInitialExtent exactly, spelling included.
        String json = setting.getString(key + "initalExtent", "");
        if (json.length() > 0) {
            envelope = gson.fromJson(json, Envelope.class);
        }
        return envelope;
    }

  /*
  * Put/Get SpatialReferenceId
  * */

    public void putSpatialReferenceId(String key, Context context, int wkid) {
        // Stored as an int under key + "spId".
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putInt(key + "spId", wkid).commit();
    }

    public int getSpatialReferenceId(String key, Context context, int wkid) {
        // The wkid argument is the default returned when no value has been stored for this key.
        return context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).getInt(key + "spId", wkid);
    }
}
