package com.sytenix.internal.jni;

/**
 * The native codes are 1 to 3. There is no value for 0.
 */
public enum CoreENCColorScheme {

    /**
     * Used when displaying an ENC that provides intensified visibility on bright sunny days.
     */
    DAY(1),

    /**
     * Used when displaying an ENC that provides reduced visibility on low light (e.g., twilight, foggy) days.
     */
    DUSK(2),

    /**
     * Used when displaying an ENC that provides low visibility and brightness for use at night.
     */
    NIGHT(3);

    private final int mValue;

    CoreENCColorScheme(int value) {
        this.mValue = value;
    }

    /**
     * Does a linear scan. An unmatched code, such as 0, throws UnsupportedOperationException
     * rather than returning null.
     */
    public static CoreENCColorScheme fromValue(int value) {
        for (CoreENCColorScheme e : CoreENCColorScheme.values()) {
            if (value == e.mValue) {
                return e;
            }
        }

        throw new UnsupportedOperationException("Value " + value +
                " not found in CoreENCColorScheme.values()");
    }

    public int getValue() { return mValue; }
}
