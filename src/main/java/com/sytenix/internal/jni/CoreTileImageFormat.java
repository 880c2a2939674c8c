/*
 * Maps native tile image format codes to Java constants and back, with UNKNOWN at -1.
 */
package com.sytenix.internal.jni;

/**
 *  Describes the image type used by the cache tiles.
 */
public enum CoreTileImageFormat {

    UNKNOWN(-1),
    PNG(0),
    PNG8(1),
    PNG24(2),
    PNG32(3),
    JPG(4),
    MIXED(5),
    LERC(6);

    private final int mValue;

    CoreTileImageFormat(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant in turn. For example, fromValue(4) returns JPG, while a code with no
     * constant, such as 7, throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTileImageFormat fromValue(int value) {
        CoreTileImageFormat format = null;
        for(CoreTileImageFormat entry : CoreTileImageFormat.values()) {
            if(value == entry.getValue()) {
                format = entry;
                break;
            }
        }

        if (format == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreTileImageFormat.values()");
        } else {
            return format;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
