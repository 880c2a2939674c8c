package com.sytenix.internal.jni;

/**
 * Scene Symbol Anchor Position
 */
public enum CoreSceneSymbolAnchorPosition {

    /**
     * Symbol anchors to top.
     */
    TOP(0),
    /**
     * Symbol anchors to bottom.
     */
    BOTTOM(1),
    /**
     * Symbol anchors to center.
     */
    CENTER(2),
    /**
     * Symbol anchors to origin.
     */
    ORIGIN(3);

    /**
     * The code sent to and read back from native code; renumbering a constant changes what native
     * code receives.
     */
    private final int mValue;

    private CoreSceneSymbolAnchorPosition(int value) {
        this.mValue = value;
    }

    /**
     * Matches codes 0 to 3 only; any other value throws UnsupportedOperationException rather than
     * returning null.
     */
    public static CoreSceneSymbolAnchorPosition fromValue(int value) {
        CoreSceneSymbolAnchorPosition enumValue = null;
        for (CoreSceneSymbolAnchorPosition item : CoreSceneSymbolAnchorPosition.values()) {
            if (value == item.getValue()) {
                enumValue = item;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneSymbolAnchorPosition.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
