/*
 * Builds and edits a native coded-value domain description from a name, a field type and an array
 * of coded values. The field type is passed as its integer code, and an absent array or vector is
 * passed as handle 0. getValues wraps the returned handle in a CoreVector, and setValues sends a
 * vector handle back.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomainDescription extends CoreDomainDescription{
    public static CoreCodedValueDomainDescription createCoreCodedValueDomainDescriptionFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreCodedValueDomainDescription instance = new CoreCodedValueDomainDescription();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreCodedValueDomainDescription() {
    }

    public CoreCodedValueDomainDescription(String name, CoreFieldType fieldType, CoreArray codedValues) {
        // fieldType must not be null, because getValue is called on it directly; only codedValues
        // is checked for null.
        mHandle = nativeCreateWithNameTypeAndValues(
            name,
            fieldType.getValue(),
            codedValues != null ? codedValues.getHandle() : 0
        );
    }

    private static native long nativeCreateWithNameTypeAndValues(String name, int fieldType, long codedValues);

    public CoreVector getValues() {
        return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
    }

    private static native long nativeGetValues(long handle);

    public void setValues(CoreVector values) {
        nativeSetValues(getHandle(), values != null ? values.getHandle() : 0);
    }

    private static native void nativeSetValues(long handle, long values);
}
