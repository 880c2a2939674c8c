package com.sytenix.internal.jni;

/**
 * Mirrors the native integer codes. getValue and fromValue convert in each direction.
 */
public enum CoreOfflineMapParametersType
{
    /**
     * Unknown.
     */

    UNKNOWN	(-1),

    /**
     * The parameters are for generating an offline geodatabase.
     */

    GENERATEGEODATABASE	(0),

    /**
     * The parameters are for exporting vector tiles.
     */

    EXPORTVECTORTILES	(1),

    /**
     * The parameters are for exporting a tile cache.
     */

    EXPORTTILECACHE	(2);

    private final int mValue;

    CoreOfflineMapParametersType(int v) {
        mValue = v;
    }

    /**
     * Retrieve type associated to an enumeration value.
     * @param s
     * @throws UnsupportedOperationException
     */
    public static CoreOfflineMapParametersType fromValue(int s) {
        // This is a linear scan over values(). For example, fromValue(2) gives EXPORTTILECACHE,
        // while 3 or any other unlisted code throws. Only -1 selects UNKNOWN.
        CoreOfflineMapParametersType wrapper = null;
        for (CoreOfflineMapParametersType type : CoreOfflineMapParametersType.values()) {
            if (s == type.getValue()) {
                wrapper = type;
                break;
            }
        }
        if (wrapper == null) {
            throw new UnsupportedOperationException("Value " + s + " not found in CoreOfflineMapParametersType.values()");
        }
        return wrapper;
    }

    /**
     * Retrieve the enumeration value associated to a type.
     * @&#160;return enumeration value
     */
    public int getValue() {
        return mValue;
    }
}
