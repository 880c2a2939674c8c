/*
 * Contingent-value subtype with no members of its own. Its factory returns null for handle 0 and
 * otherwise wraps the given handle as this type.
 */
package com.sytenix.internal.jni;

public class CoreContingentAnyValue extends CoreContingentValue{
    public static CoreContingentAnyValue createCoreContingentAnyValueFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreContingentAnyValue instance = new CoreContingentAnyValue();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreContingentAnyValue() {
    }
}
