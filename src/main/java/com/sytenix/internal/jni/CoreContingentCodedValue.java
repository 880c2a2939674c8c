/*
 * Contingent-value subtype that carries one coded value. The value is read from native code as a
 * handle and wrapped through CoreCodedValue.createCoreCodedValueFromHandle, and the factory
 * returns null for handle 0.
 */
package com.sytenix.internal.jni;

public class CoreContingentCodedValue extends CoreContingentValue {
    public static CoreContingentCodedValue createCoreContingentCodedValueFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreContingentCodedValue instance = new CoreContingentCodedValue();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreContingentCodedValue() {
    }

    public CoreCodedValue getCodedValue() {
        return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetCodedValue(getHandle()));
    }

    private static native long nativeGetCodedValue(long handle);
}
