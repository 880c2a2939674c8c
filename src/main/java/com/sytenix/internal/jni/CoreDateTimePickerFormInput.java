package com.sytenix.internal.jni;

public class CoreDateTimePickerFormInput extends CoreFormInput {
    /**
     * Creates a CoreDateTimePickerFormInput from a native handle.
     *
     * @param handle The native handle for the CoreDateTimePickerFormInput.
     * @return A new CoreDateTimePickerFormInput instance, or null if the native handle is 0.
     */
    public static CoreDateTimePickerFormInput createCoreDateTimePickerFormInputFromHandle(long handle) {
        if (handle != 0) {
            // The constructor is private, so instances come only from this factory. It returns
            // null for handle 0 and otherwise owns the handle.
            CoreDateTimePickerFormInput coreDateTimePickerFormInput = new CoreDateTimePickerFormInput();
            if (coreDateTimePickerFormInput.mHandle != 0) {
                nativeDestroy(coreDateTimePickerFormInput.mHandle);
            }
            coreDateTimePickerFormInput.mHandle = handle;
            return coreDateTimePickerFormInput;
        }
        return null;
    }

    private CoreDateTimePickerFormInput() {
    }

    /**
     * If true, then both date and time will be included. If false, only date will
     * be included.
     */
    public boolean getIncludeTime() {
        return nativeGetIncludeTime(getHandle());
    }

    /**
     * The maximum date that will be selectable by the user.
     */
    public CoreDateTime getMax() {
        // Returns a new wrapper on each call, or null when the native side returns 0.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetMax(getHandle()));
    }

    /**
     * The minimum date that will be selectable by the user.
     */
    public CoreDateTime getMin() {
        // Returns a new wrapper on each call, or null when the native side returns 0.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetMin(getHandle()));
    }

    private static native boolean nativeGetIncludeTime(long nativeHandle);

    private static native long nativeGetMax(long nativeHandle);

    private static native long nativeGetMin(long nativeHandle);
}
