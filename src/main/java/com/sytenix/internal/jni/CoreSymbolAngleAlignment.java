/*
 * Maps the two angle-alignment choices to the integer codes passed to native code, and turns a
 * code back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolAngleAlignment {

	MAP(0),
	SCREEN(1);

	private final int value;

	CoreSymbolAngleAlignment(int value) {
		this.value = value;
	}
	/**
	 * Scans values() for a match, so 1 yields SCREEN, while 2 throws UnsupportedOperationException
	 * instead of returning null.
	 */
	public static CoreSymbolAngleAlignment fromValue(int v) {
    CoreSymbolAngleAlignment result = null;
    for (CoreSymbolAngleAlignment thisEnum: CoreSymbolAngleAlignment.values()) {
	  if (v == thisEnum.value) {
      result = thisEnum;
      break;
	  }
    }
		if (result == null) {
			throw new UnsupportedOperationException("Value " + v + " not found in CoreSymbolAngleAlignment.values()");
		}
    return result;
  }
	public int getValue() {
		return value;
	}
}
