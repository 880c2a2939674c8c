/*
 * Lists the symbol-layer kinds by the integer codes that native code reports, with UNKNOWN at -1.
 * CoreSymbolLayer.createFromHandle switches on these constants to choose a wrapper class.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolLayerType {

	UNKNOWN(-1),
	SYMBOLLAYER(0),
	MARKERSYMBOLLAYER(1),
	VECTORMARKERSYMBOLLAYER(2),
	STROKESYMBOLLAYER(3),
	SOLIDSTROKESYMBOLLAYER(4),
	PICTUREMARKERSYMBOLLAYER(5),
	FILLSYMBOLLAYER(6),
	SOLIDFILLSYMBOLLAYER(7),
	PICTUREFILLSYMBOLLAYER(8),
	HATCHFILLSYMBOLLAYER(9),
	MATERIALFILLSYMBOLLAYER(10);

	private final int value;

	CoreSymbolLayerType(int value) {
		this.value = value;
	}
	/**
	 * Scans values() for the code, so 10 gives MATERIALFILLSYMBOLLAYER, while 11 throws
	 * UnsupportedOperationException.
	 */
	public static CoreSymbolLayerType fromValue(int v) {
    CoreSymbolLayerType result = null;
    for (CoreSymbolLayerType thisEnum: CoreSymbolLayerType.values()) {
	  if (v == thisEnum.value) {
      result = thisEnum;
      break;
	  }
    }
		if (result == null) {
			throw new UnsupportedOperationException("Value " + v + " not found in CoreSymbolLayerType.values()");
		}
    return result;
  }
	public int getValue() {
		return value;
	}
}
