/*
 * Wraps a native raster sublayer source that is either created natively from an id and a name or
 * adopted from an existing handle, after which its fields are read and written as a vector handle.
 * The string getters receive UTF-8 bytes from native code and decode them, returning null when no
 * array comes back.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

@SuppressWarnings("JniMissingFunction")

public class CoreRasterSublayerSource extends CoreSublayerSource {
	public static CoreRasterSublayerSource createCoreRasterSublayerSourceFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterSublayerSource obj = new CoreRasterSublayerSource();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private CoreRasterSublayerSource() {
	}

	public CoreRasterSublayerSource(String id, String name) {
		// The id and name go in as Java strings, while the getters read values back as UTF-8 byte
		// arrays.
		mHandle = nativeCreateWithIdAndName(id, name);
	}

	public String getDataSourceName() {
		byte[] result = nativeGetDataSourceName(getHandle());
		if (result != null) {
			return new String(result, StandardCharsets.UTF_8);
		}
		return null;
	}

	public CoreVector getFields() {
		return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
	}

	public void setFields(CoreVector fields) {
		// A null vector is passed to native code as handle 0.
		nativeSetFields(getHandle(), (fields != null) ? fields.getHandle() : 0l);
	}

	public String getWorkspaceId() {
		byte[] result = nativeGetWorkspaceId(getHandle());
		if (result != null) {
			return new String(result, StandardCharsets.UTF_8);
		}
		return null;
	}

	private static native long nativeCreateWithIdAndName(String id, String name);

	private static native byte[] nativeGetDataSourceName(long handle);

	private static native long nativeGetFields(long handle);

	private static native byte[] nativeGetWorkspaceId(long handle);

	private static native void nativeSetFields(long handle, long fields);
}
