/*
 * Read-only wrapper over a native raster request handle that exposes its length and offset.
 * Instances come only from the factory, which returns null for handle 0 and otherwise adopts the
 * handle.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("JniMissingFunction")

public class CoreRasterRequest extends CoreRequest {
	public static CoreRasterRequest createCoreRasterRequestFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterRequest obj = new CoreRasterRequest();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private CoreRasterRequest() {
	}

	public int getLength() {
		return nativeGetLength(getHandle());
	}

	public long getOffset() {
		return nativeGetOffset(getHandle());
	}

	private static native int nativeGetLength(long handle);

	private static native long nativeGetOffset(long handle);
}
