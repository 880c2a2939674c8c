/*
 * Gives the two symbol size units their native integer codes and converts a code back, throwing on
 * any code other than 0 or 1.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolSizeUnits {

	DIPS(0),
	METERS(1);

	private final int value;

	CoreSymbolSizeUnits(int value) {
		this.value = value;
	}
	/**
	 * Loops over values() and returns the first match, so 0 yields DIPS, while -1 throws
	 * UnsupportedOperationException.
	 */
	public static CoreSymbolSizeUnits fromValue(int v) {
    CoreSymbolSizeUnits result = null;
    for (CoreSymbolSizeUnits thisEnum: CoreSymbolSizeUnits.values()) {
	  if (v == thisEnum.value) {
      result = thisEnum;
      break;
	  }
    }
		if (result == null) {
			throw new UnsupportedOperationException("Value " + v + " not found in CoreSymbolSizeUnits.values()");
		}
    return result;
  }
	public int getValue() {
		return value;
	}
}
