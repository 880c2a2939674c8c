/*
 * Holds a process-wide list of URLs that TpImpTask requested successfully. contains matches by
 * exact string equality, and the list lasts until clear is called.
 */
package jp.lanmenex.rfp.android.sdk.http;

import java.util.ArrayList;
import java.util.List;

public class TpImpTaskInfoCache {

    private static List<String> cache = new ArrayList<String>();

    public static boolean contains(String tpUrl) {
        return cache.contains(tpUrl);
    }

    public static void add(String tpUrl) {
        cache.add(tpUrl);
    }

    public static void clear() {
        cache.clear();
    }
}
