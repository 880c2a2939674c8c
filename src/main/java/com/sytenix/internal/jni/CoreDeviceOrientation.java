package com.sytenix.internal.jni;

/**
 * Orientation of the device in portrait or landscape mode.
 */
public enum CoreDeviceOrientation
{
		/**
		 * No rotation of device
		 */
		PORTRAIT(0),

		/**
		 * Rotate to landscape left
		 */
		LANDSCAPELEFT(1),

		/**
		 * Rotate to reverse portrait
		 */
		REVERSEPORTRAIT(2),

		/**
		 * Rotate to landscape right
		 */
		LANDSCAPERIGHT(3);


		/**
		 * Each constant keeps the int exchanged with native code; fromValue maps that int back to
		 * the constant.
		 */
		private CoreDeviceOrientation(int value)
		{
				mValue = value;
		}
    /**
    * Convert from int to CoreDeviceOrientation
    */
    public static CoreDeviceOrientation fromValue(int value)
    {
        // Linear scan over the constants. An int with no matching constant throws instead of
        // returning null, so callers never get null back.
        CoreDeviceOrientation valObj = null;
        for(CoreDeviceOrientation eVal: CoreDeviceOrientation.values())
        {
            if(value == eVal.getValue())
            {
                valObj = eVal;
                break;
            }
        }
        if (valObj == null) {
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in " + "CoreDeviceOrientation" + ".values()");
        }
        return valObj;
    }

		public int getValue()
		{
				return mValue;
		}

		private final int mValue;
}
