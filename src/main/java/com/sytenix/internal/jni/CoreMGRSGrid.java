/*
 * Wraps a native MGRS grid handle and exposes its label unit, passing the enum's integer code
 * across the native boundary.
 */
package com.sytenix.internal.jni;

public class CoreMGRSGrid extends CoreGrid {

    /**
     * Adopts a native handle and returns null for 0. The public constructor always allocates a
     * native grid, so that fresh grid is destroyed before the given handle replaces it.
     */
    public static CoreMGRSGrid createCoreMGRSGridFromHandle(long handle) {
        CoreMGRSGrid returnCoreMGRSGrid = null;

        if (handle != 0) {
            returnCoreMGRSGrid = new CoreMGRSGrid();
            if (returnCoreMGRSGrid.mHandle != 0) {
                nativeDestroy(returnCoreMGRSGrid.mHandle);
            }
            returnCoreMGRSGrid.mHandle = handle;
        }

        return returnCoreMGRSGrid;
    }

    public CoreMGRSGrid() {
        mHandle = nativeCreate();
    }

    public CoreMGRSGridLabelUnit getLabelUnit() {
        return CoreMGRSGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
    }

    /**
     * labelUnit must be non-null, because calling getValue on null throws NullPointerException
     * before the native call.
     */
    public void setLabelUnit(CoreMGRSGridLabelUnit labelUnit) {
        nativeSetLabelUnit(getHandle(), labelUnit.getValue());
    }

    private static native long nativeCreate();

    private static native int nativeGetLabelUnit(long instance);

    private static native void nativeSetLabelUnit(long instance, int labelUnit_value);

}
