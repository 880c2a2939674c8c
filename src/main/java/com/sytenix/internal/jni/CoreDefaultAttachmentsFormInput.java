package com.sytenix.internal.jni;

/**
 * Adds no members beyond the factory. The constructor is private, so instances come only from
 * createCoreDefaultAttachmentsFormInputFromHandle.
 */
public class CoreDefaultAttachmentsFormInput extends CoreAttachmentsFormInput {
    /**
     * Creates a CoreDefaultAttachmentsFormInput from a native handle.
     *
     * @param handle The native handle for the CoreDefaultAttachmentsFormInput.
     * @return A new CoreDefaultAttachmentsFormInput instance, or null if the native handle is 0.
     */
    public static CoreDefaultAttachmentsFormInput createCoreDefaultAttachmentsFormInputFromHandle(long handle) {
        // A zero handle gives null. Otherwise the new wrapper owns the handle.
        if (handle != 0) {
            CoreDefaultAttachmentsFormInput coreDefaultAttachmentsFormInput = new CoreDefaultAttachmentsFormInput();
            if (coreDefaultAttachmentsFormInput.mHandle != 0) {
                nativeDestroy(coreDefaultAttachmentsFormInput.mHandle);
            }
            coreDefaultAttachmentsFormInput.mHandle = handle;
            return coreDefaultAttachmentsFormInput;
        }
        return null;
    }

    private CoreDefaultAttachmentsFormInput() {
    }
}
