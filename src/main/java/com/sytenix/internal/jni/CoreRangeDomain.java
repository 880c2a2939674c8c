/*
 * Read-only wrapper for a native range domain that can only be created by adopting a handle; its
 * two getters wrap the native minimum and maximum as CoreElement objects.
 */
package com.sytenix.internal.jni;

public class CoreRangeDomain extends CoreDomain {

    /**
     * Returns null for handle 0; otherwise it destroys any handle already present on the new
     * instance and adopts the given one.
     */
    public static CoreRangeDomain createCoreRangeDomainFromHandle(long handle) {
        if (handle != 0) {
            CoreRangeDomain ret = new CoreRangeDomain();
            if (ret.mHandle != 0) {
                CoreRangeDomain.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public CoreElement getMaxValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
    }

    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
    }

    private CoreRangeDomain() {
    }

	// native methods

    private static native long nativeGetMaxValue(long handle);

    private static native long nativeGetMinValue(long handle);
    
}
