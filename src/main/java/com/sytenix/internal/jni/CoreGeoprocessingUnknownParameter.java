/*
 * Wraps a native geoprocessing parameter of unknown kind as a CoreGeoprocessingParameter subclass,
 * adopting a non-zero handle through its factory.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingUnknownParameter extends com.sytenix.internal.jni.CoreGeoprocessingParameter {
    public static CoreGeoprocessingUnknownParameter createCoreGeoprocessingUnknownParameterFromHandle(
            long handle) {
        if (handle != 0) {
            CoreGeoprocessingUnknownParameter result = new CoreGeoprocessingUnknownParameter();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }
    
    /**
     * Private, so instances can only come from the handle factory.
     */
    private CoreGeoprocessingUnknownParameter() {
    }
}
