/*
 * Wraps a native fill symbol layer handle: the factory returns null for a zero handle and
 * otherwise adopts the given handle.
 */
package com.sytenix.internal.jni;

/** @nodoc */
public class CoreFillSymbolLayer extends CoreSymbolLayer
{
	public static CoreFillSymbolLayer createCoreFillSymbolLayerFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFillSymbolLayer obj = new CoreFillSymbolLayer();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	protected CoreFillSymbolLayer() {}

}
