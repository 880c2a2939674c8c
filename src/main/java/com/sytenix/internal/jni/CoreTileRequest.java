/*
 * Wraps a native tile request that inherits its handle and destruction from CoreRequest. Instances
 * come only from createCoreTileRequestFromHandle, and the accessors forward the handle to native
 * functions.
 */
package com.sytenix.internal.jni;

public class CoreTileRequest extends CoreRequest {

    private native static boolean nativeGetIsNoDataTile(long handle);
    public boolean getIsNoDataTile() {
        boolean nativeResult = nativeGetIsNoDataTile(getHandle());
        return nativeResult;
    }

    private native static long nativeGetTileKey(long handle);
    public CoreTileKey getTileKey() {
        // Each call builds a new CoreTileKey that owns the returned handle. It is null when native
        // code returns 0.
        CoreTileKey nativeResult = CoreTileKey.createCoreTileKeyFromHandle(nativeGetTileKey(getHandle()));
        return nativeResult;
    }

    private static native void nativeHandleResponseNoDataTile(long handle);
    public void handleResponseNoDataTile()  {
        nativeHandleResponseNoDataTile(getHandle());
    }

    public static CoreTileRequest createCoreTileRequestFromHandle(long handle) {
        CoreTileRequest result = null;

        if ( handle != 0) {
            result = new CoreTileRequest();

            if (result.mHandle != 0) {
                // Calls the nativeDestroy inherited from CoreRequest, because this class declares
                // none.
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    /**
     * Private, so the factory is the only way to get an instance.
     */
    private CoreTileRequest() {
        super();
    }

}
