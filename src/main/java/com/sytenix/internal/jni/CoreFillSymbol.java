/*
 * Wraps a native fill symbol behind a handle. Getters turn the handles returned by native calls
 * into wrapper objects, and setters pass the argument's handle, with null sent as 0L.
 */
package com.sytenix.internal.jni;

/** @nodoc */
public class CoreFillSymbol extends CoreSymbol
{
	/**
	 * Returns null for a zero handle; otherwise adopts the handle, first destroying any handle the
	 * new object already holds.
	 */
	public static CoreFillSymbol createCoreFillSymbolFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFillSymbol obj = new CoreFillSymbol();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	protected CoreFillSymbol() {}

	public CoreColor getColor() {
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	public void setColor(CoreColor color) {
		nativeSetColor(getHandle(), (color != null) ? color.getHandle() : 0L);
	}

	public CoreLineSymbol getOutline() {
		return (CoreLineSymbol) CoreLineSymbol.createFromHandle(nativeGetOutline(getHandle()));
	}

	public void setOutline(CoreLineSymbol outline) {
		nativeSetOutline(getHandle(), (outline != null) ? outline.getHandle() : 0L);
	}

	/**
	 * Tests fill symbols for equality.
	 * @param rhs the fill symbol to compare with
	 * @return result
	 */
	public boolean equals(CoreFillSymbol rhs) {
		// Equality is decided natively; a null rhs is sent as 0L. This overloads, not overrides,
		// Object.equals.
		return nativeEquals(getHandle(), (rhs != null) ? rhs.getHandle() : 0L);
	}

	private static native boolean nativeEquals(long jHandle, long jRhs);
	private static native long nativeGetColor(long jHandle);
	private static native long nativeGetOutline(long jHandle);
	private static native void nativeSetColor(long jHandle, long jColor);
	private static native void nativeSetOutline(long jHandle, long jOutline);
}
