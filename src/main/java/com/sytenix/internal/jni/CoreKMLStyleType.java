package com.sytenix.internal.jni;

/**
 * @exclude
 * Defines the types of KMLStyle objects.
 *
 * @hide
 */
public enum CoreKMLStyleType {
    /**
     * The KMLStyle is unknown.
     */
    UNKNOWN(-1),

    /**
     * The KMLStyle is a KMLLineStyle.
     */
    KMLLINESTYLE(0),

    /**
     * The KMLStyle is a KMLIconStyle.
     */
    KMLICONSTYLE(1),

    /**
     * The KMLStyle is a KMLPolygonStyle.
     */
    KMLPOLYGONSTYLE(2),

    /**
     * The KMLStyle is a KMLLabelStyle.
     */
    KMLLABELSTYLE(3);
    
    private final int mValue;
    
    CoreKMLStyleType(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Linear scan over the constants. A value with no match throws UnsupportedOperationException
     * instead of mapping to UNKNOWN; only -1 yields UNKNOWN.
     */
    public static CoreKMLStyleType fromValue(int value) {
        CoreKMLStyleType ret = null;
        for (CoreKMLStyleType val : CoreKMLStyleType.values()) {
            if (value == val.getValue()) {
                ret = val;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLStyleType.values()");
        }
        return ret;
    }
}
