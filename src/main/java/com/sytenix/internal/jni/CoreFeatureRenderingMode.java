package com.sytenix.internal.jni;

///
/// Configures whether a feature layer is rendered statically or dynamically.
///
public enum CoreFeatureRenderingMode {

    ///
    /// The rendering mode is chosen automatically.
    ///
    AUTOMATIC(0),
    ///
    /// The features are rendered statically.
    ///
    STATIC(1),
    ///
    /// The features are rendered dynamically.
    ///
    DYNAMIC(2);

    /**
     * @exclude
     */
    private final int mValue;

    /**
     * The ints 0, 1 and 2 cross to native code through getValue() and come back through
     * fromValue(). Reordering the constants changes nothing, but changing a number breaks that
     * mapping.
     */
    CoreFeatureRenderingMode(int value){
        mValue = value;
    }

    /**
     * @exclude
     */
    public static CoreFeatureRenderingMode fromValue(int value) {
        // Any other int, such as 3 or -1, throws UnsupportedOperationException.
        CoreFeatureRenderingMode instance = null;
        for (CoreFeatureRenderingMode item : CoreFeatureRenderingMode.values()) {
            if (value == item.mValue) {
                instance = item;
                break;
            }
        }
        if (instance == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureRenderingMode.values()");
        }
        return instance;
    }

    /**
     * @exclude
     */
    public int getValue() {
        return mValue;
    }
}
