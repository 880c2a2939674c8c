package com.sytenix.internal.jni;

/**
 * The type of network directions supported by a network datasource.
 */
public enum CoreNetworkDirectionsSupport {

    /** Whether the network datasource has directions is unknown. */
    UNKNOWN(-1),

    /** Network directions are not supported. */
    UNSUPPORTED(0),

    /** Network directions are supported. */
    SUPPORTED(1);


    private final int mValue;

    /**
     * Values match the native integers. UNKNOWN is -1, not 0.
     */
    CoreNetworkDirectionsSupport(int value) {
        this.mValue = value;
    }

    /**
     * -1, 0 and 1 map to UNKNOWN, UNSUPPORTED and SUPPORTED. Any other value throws
     * UnsupportedOperationException.
     */
    public static CoreNetworkDirectionsSupport fromValue(int value) {
        CoreNetworkDirectionsSupport enumValue = null;
        CoreNetworkDirectionsSupport[] values = CoreNetworkDirectionsSupport.values();

        for (CoreNetworkDirectionsSupport i : values) {
            if (value == i.getValue()) {
                enumValue = i;
                break;
            }
        }

        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreNetworkDirectionsSupport.values()");
        }

        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

}
