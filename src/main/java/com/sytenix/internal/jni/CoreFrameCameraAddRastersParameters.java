/*
 * Holds a native parameter object with two file path strings and a raster-info sharing flag,
 * reached through the handle field inherited from CoreAddRastersParameters. The file settings go
 * to native code as Java strings and come back as UTF-8 bytes that are decoded here. The flag
 * crosses as a plain boolean.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFrameCameraAddRastersParameters extends CoreAddRastersParameters {

    public static CoreFrameCameraAddRastersParameters createCoreFrameCameraAddRastersParametersFromHandle( long handle ) {
        if (handle == 0) return null;
        CoreFrameCameraAddRastersParameters coreFrameCameraAddRastersParameters = new CoreFrameCameraAddRastersParameters();
        // The public constructor has just allocated a native object, and destroying it before the
        // given handle is adopted keeps that object from leaking.
        if (coreFrameCameraAddRastersParameters.mHandle != 0) {
            nativeDestroy(coreFrameCameraAddRastersParameters.mHandle);
        }
        coreFrameCameraAddRastersParameters.mHandle = handle;
        return coreFrameCameraAddRastersParameters;
    }

    public CoreFrameCameraAddRastersParameters() {
        super();
        // Replaces whatever handle the superclass constructor left with a fresh native object
        // owned by this wrapper.
        this.mHandle = nativeCreate();
    }

    public String getCamerasFile() {
        byte[] jni = nativeGetCamerasFile(getHandle());
        // A null byte array from native code becomes a null string, not an empty one.
        if (jni == null) return null;
        return new String(jni, StandardCharsets.UTF_8);
    }

    public void setCamerasFile(String value) {
        nativeSetCamerasFile(getHandle(), value);
    }

    public String getFramesFile() {
        byte[] jni = nativeGetFramesFile(getHandle());
        if (jni == null) return null;
        return new String(jni, StandardCharsets.UTF_8);
    }

    public void setFramesFile(String value) {
        nativeSetFramesFile(getHandle(), value);
    }

    public boolean getShareRasterInfo() {
        return nativeGetShareRasterInfo(getHandle());
    }

    public void setShareRasterInfo(boolean value) {
        nativeSetShareRasterInfo(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native byte[] nativeGetCamerasFile(long handle);
    private static native void nativeSetCamerasFile(long handle, String value);
    private static native byte[] nativeGetFramesFile(long handle);
    private static native void nativeSetFramesFile(long handle, String value);
    private static native boolean nativeGetShareRasterInfo(long handle);
    private static native void nativeSetShareRasterInfo(long handle, boolean value);
}
