/*
 * Feature table backed by a shapefile. It is opened from a path by the public constructor, or
 * wrapped from an existing handle by the factory. Info, path and spatial-index state are read
 * through the native handle, and the path is decoded from UTF-8 bytes.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreShapefileFeatureTable extends CoreFeatureTable
{
    public CoreShapefileFeatureTable(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    public static CoreShapefileFeatureTable createCoreShapefileFeatureTableFromHandle(long handle) 
	{
		if (handle != 0) {
			// The private constructor sets no handle of its own here, so the adopted handle is the
			// one the table uses.
			CoreShapefileFeatureTable obj = new CoreShapefileFeatureTable();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private CoreShapefileFeatureTable() 
	{
	}

    public CoreShapefileInfo getInfo() {
        return CoreShapefileInfo.createCoreShapefileInfoFromHandle(nativeGetInfo(getHandle()));
    }

    public String getPath() {
        // A null byte array from native code gives a null path rather than an empty string.
        byte[] rawStr = nativeGetPath(getHandle());
        String result = null;
        if (rawStr != null) {
            result = new String(rawStr, StandardCharsets.UTF_8);
        }
        return result;
    }

    public boolean getSpatialIndexEnabled() {
        return nativeGetSpatialIndexEnabled(getHandle());
    }

    @Override
    public void close() {
        // Asks native code to close the table through its handle; this override does not call
        // dispose.
        nativeClose(getHandle());
    }

    private static native void nativeClose(long handle);
    private static native long nativeCreateWithPath(String path);
    private static native long nativeGetInfo(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native boolean nativeGetSpatialIndexEnabled(long handle);
}
