/*
 * Domain subtype whose only extra member reads its coded values, by wrapping the returned array
 * handle with CoreArray.createFromHandle. createCoreCodedValueDomainFromHandle turns a 0 handle
 * into null instead of a wrapper.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomain extends CoreDomain {
    public static CoreCodedValueDomain createCoreCodedValueDomainFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreCodedValueDomain instance = new CoreCodedValueDomain();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreCodedValueDomain() {
    }

    public CoreArray getCodedValues() {
        return CoreArray.createFromHandle(nativeGetCodedValues(getHandle()));
    }

    private static native long nativeGetCodedValues(long handle);
}
