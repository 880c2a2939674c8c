/*
 * Mutable wrapper for a native range domain description. The public constructor builds a native
 * object from a name, a field type and optional bounds, and the factory adopts an existing handle
 * instead. The min and max getters and setters pass CoreElement handles to and from the native
 * object.
 */
package com.sytenix.internal.jni;

public class CoreRangeDomainDescription extends CoreDomainDescription {

    /**
     * Returns null for handle 0; otherwise it destroys any handle already present on the new
     * instance and adopts the given one.
     */
    public static CoreRangeDomainDescription createCoreRangeDomainDescriptionFromHandle(long handle) {
        if (handle != 0) {
            CoreRangeDomainDescription ret = new CoreRangeDomainDescription();
            if (ret.mHandle != 0) {
                CoreRangeDomainDescription.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public CoreElement getMaxValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
    }

    public void setMaxValue(CoreElement value) {
        // A null bound is sent as handle 0, the same as in setMinValue and the constructor.
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetMaxValue(getHandle(), valueHandle);
    }

    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
    }

    public void setMinValue(CoreElement value) {
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetMinValue(getHandle(), valueHandle);
    }

    /**
     * Either bound may be null and is then sent as handle 0. fieldType is converted to its int
     * value by calling getValue directly, so it must not be null. The name goes to native code as
     * a Java String.
     */
    public CoreRangeDomainDescription(String name, CoreFieldType fieldType, CoreElement minValue, CoreElement maxValue) {
        long minValueHandle = 0;
        if (minValue != null) {
            minValueHandle = minValue.getHandle();
        }
        long maxValueHandle = 0;
        if (maxValue != null) {
            maxValueHandle = maxValue.getHandle();
        }
        mHandle = nativeCreateWithNameTypeAndRange(name, fieldType.getValue(), minValueHandle, maxValueHandle);
    }

    private CoreRangeDomainDescription() {
    }

	// native methods
    
	private static native long nativeCreateWithNameTypeAndRange(String name, int fieldType, long minValue, long maxValue);

    private static native long nativeGetMaxValue(long handle);

    private static native long nativeGetMinValue(long handle);

    private static native void nativeSetMaxValue(long handle, long value);

    private static native void nativeSetMinValue(long handle, long value);

}
