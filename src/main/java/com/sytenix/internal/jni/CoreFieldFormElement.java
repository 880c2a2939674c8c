package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presents a Field and its constraint within a form.
 */

public class CoreFieldFormElement extends CoreFormElement {

    /**
     * Listeners are held weakly, so this element does not keep them alive. Once a listener is
     * collected, its events are dropped.
     */
    private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;
    /**
     * Nonzero only while a native callback is registered for this event. The dispose methods use
     * it to decide whether to unregister.
     */
    private long mIsEditableChangedCallbackHandle;

    private WeakReference<CoreIsRequiredChangedCallbackListener> mIsRequiredChangedCallbackListener;
    private long mIsRequiredChangedCallbackHandle;

    private WeakReference<CoreFieldFormElementValidationErrorsChangedCallbackListener> mValidationErrorsChangedCallbackListener;
    private long mValidationErrorsChangedCallbackHandle;

    private WeakReference<CoreValueChangedCallbackListener> mValueChangedCallbackListener;
    private long mValueChangedCallbackHandle;

    /**
     * This flag guards only the callback teardown here. Releasing the native object is left to the
     * superclass.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreFieldFormElement() {

    }

    /**
     * CoreFieldFormElement factory method. Creates an CoreFieldFormElement from a native handle.
     *
     * @param handle A handle to a native CoreFieldFormElement.
     * @return Initialized CoreFieldFormElement, or null if the handle is 0.
     */
    public static CoreFieldFormElement createCoreFieldFormElementFromHandle(long handle) {
        if (handle != 0) {
            CoreFieldFormElement coreFieldFormElement = new CoreFieldFormElement();
            if (coreFieldFormElement.mHandle != 0) {
                nativeDestroy(coreFieldFormElement.mHandle);
            }
            coreFieldFormElement.mHandle = handle;
            return coreFieldFormElement;
        } else {
            return null;
        }
    }

    /**
     * The CoreDomain associated with the field.
     */
    public CoreDomain getDomain() {
        return CoreDomain.createFromHandle(nativeGetDomain(getHandle()));
    }

    /**
     * The name of the field.
     */
    public String getFieldName() {
        byte[] outBuf = nativeGetFieldName(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The type of the field.
     */
    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    /**
     * The result of applying formatting to the FieldFormElement's value.
     */
    public String getFormattedValue() {
        byte[] outBuf = nativeGetFormattedValue(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Indicates if the element has a value expression associated.
     *
     * @return true if it has an expression.
     */
    public boolean getHasValueExpression() {
        return nativeGetHasValueExpression(getHandle());
    }

    /**
     * The hint the display field can use to give the user instructions.
     */
    public String getHint() {
        byte[] outBuf = nativeGetHint(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * A CoreFormInput representing the Field's CoreFormElement.
     */
    public CoreFormInput getInput() {
        return CoreFormInput.createFromHandle(nativeGetInput(getHandle()));
    }

    /**
     * Indicates if the field value can be changed.
     *
     * @return true if the field value can be changed.
     */
    public boolean getIsEditable() {
        return nativeGetIsEditable(getHandle());
    }

    /**
     * Indicates if the field value is required.
     *
     * @return true if the field value is required.
     */
    public boolean getIsRequired() {
        return nativeGetIsRequired(getHandle());
    }

    /**
     * The current validation errors of the field.
     */
    public CoreArray getValidationErrors() {
        return CoreArray.createFromHandle(nativeGetValidationErrors(getHandle()));
    }

    /**
     * The current value of the field.
     */
    public CoreElement getValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
    }

    /**
     * Called on callback.
     *
     * @param isEditable the new editable state
     */
    protected void onIsEditableChanged(boolean isEditable) {
        // The listener may never have been set, or may already be collected. In either case the
        // event is ignored.
        CoreIsEditableChangedCallbackListener callbackListener =
                mIsEditableChangedCallbackListener != null ? mIsEditableChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.isEditableChanged(isEditable);
        }
    }

    /**
     * Called on callback.
     *
     * @param isRequired the new required state
     */
    protected void onIsRequiredChanged(boolean isRequired) {
        CoreIsRequiredChangedCallbackListener callbackListener =
                mIsRequiredChangedCallbackListener != null ? mIsRequiredChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.isRequiredChanged(isRequired);
        }
    }

    /**
     * Called on callback. Disposes the errors array if no listener takes it.
     *
     * @param handle a handle to the native array of validation errors
     */
    protected void onValidationErrorsChanged(long handle) {
        // The native array is wrapped before the listener check, so it is released even when
        // nobody receives it. A listener that is present takes ownership of it.
        CoreArray CoreValidationErrors = CoreArray.createFromHandle(handle);
        CoreFieldFormElementValidationErrorsChangedCallbackListener callbackListener =
                mValidationErrorsChangedCallbackListener != null ? mValidationErrorsChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.validationErrorsChanged(CoreValidationErrors);
        } else {
            if (CoreValidationErrors != null) {
                CoreValidationErrors.dispose();
            }
        }
    }

    /**
     * Called on callback. Disposes the value if no listener takes it.
     *
     * @param handle a handle to the native value element
     */
    protected void onValueChanged(long handle) {
        // Wrapped first so the native value is disposed when there is no listener. A listener that
        // is present owns the element.
        CoreElement coreElement = CoreElement.createCoreElementFromHandle(handle);
        CoreValueChangedCallbackListener callbackListener =
                mValueChangedCallbackListener != null ? mValueChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.valueChanged(coreElement);
        } else {
            if (coreElement != null) {
                coreElement.dispose();
            }
        }
    }

    /**
     * Sets a callback using a {@code CoreIsEditableChangedCallbackListener}.
     */
    public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener isEditableChangedCallback) {
        // Any earlier registration is removed first, so at most one native callback exists for
        // this event. Passing null only unregisters.
        disposeIsEditableChangedCallback();
        if (isEditableChangedCallback != null) {
            mIsEditableChangedCallbackListener = new WeakReference<>(isEditableChangedCallback);
            // The weak global reference helper is created lazily once and then shared by all four
            // callback registrations.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so the registration can be destroyed later. A value of 0
            // means nothing is registered.
            mIsEditableChangedCallbackHandle = nativeSetIsEditableChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Sets a callback using a {@code CoreIsRequiredChangedCallbackListener}.
     */
    public void setIsRequiredChangedCallback(CoreIsRequiredChangedCallbackListener isRequiredChangedCallback) {
        disposeIsRequiredChangedCallback();
        if (isRequiredChangedCallback != null) {
            mIsRequiredChangedCallbackListener = new WeakReference<>(isRequiredChangedCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mIsRequiredChangedCallbackHandle = nativeSetIsRequiredChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Sets a callback using a {@code CoreFieldFormElementValidationErrorsChangedCallbackListener}.
     */
    public void setValidationErrorsChangedCallback(CoreFieldFormElementValidationErrorsChangedCallbackListener validationErrorsChangedCallback) {
        disposeValidationErrorsChangedCallback();
        if (validationErrorsChangedCallback != null) {
            mValidationErrorsChangedCallbackListener = new WeakReference<>(validationErrorsChangedCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mValidationErrorsChangedCallbackHandle = nativeSetValidationErrorsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Sets a callback using a {@code CoreValueChangedCallbackListener}.
     */
    public void setValueChangedCallback(CoreValueChangedCallbackListener valueChangedCallback) {
        disposeValueChangedCallback();
        if (valueChangedCallback != null) {
            mValueChangedCallbackListener = new WeakReference<>(valueChangedCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mValueChangedCallbackHandle = nativeSetValueChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Sets the current value of the field.
     */
    public void updateValue(CoreElement element) {
        // A null element is passed to native code as handle 0.
        nativeUpdateValue(getHandle(), element != null ? element.getHandle() : 0);
    }

    /**
     * Releases the callbacks of this CoreFieldFormElement.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged and swallowed so super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFieldFormElement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Releases the callbacks and the native object held by this CoreFieldFormElement.
     */
    @Override
    public void dispose() {
        // Callbacks are torn down before super.dispose, because unregistering needs mHandle. The
        // finally block runs super.dispose even if the teardown throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // Callbacks are torn down only once, even if dispose and the finalizer both run.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeIsEditableChangedCallback();
        disposeIsRequiredChangedCallback();
        disposeValidationErrorsChangedCallback();
        disposeValueChangedCallback();
    }

    private void disposeIsEditableChangedCallback() {
        if (mIsEditableChangedCallbackHandle != 0) {
            // The handle is cleared right after destruction, so a repeat call or a later set call
            // does not unregister twice. The listener reference is dropped with it.
            nativeDestroyFieldFormElementIsEditableChangedCallback(mHandle, mIsEditableChangedCallbackHandle);
            mIsEditableChangedCallbackHandle = 0;
            mIsEditableChangedCallbackListener = null;
        }
    }

    private void disposeIsRequiredChangedCallback() {
        if (mIsRequiredChangedCallbackHandle != 0) {
            nativeDestroyFieldFormElementIsRequiredChangedCallback(mHandle, mIsRequiredChangedCallbackHandle);
            mIsRequiredChangedCallbackHandle = 0;
            mIsRequiredChangedCallbackListener = null;
        }
    }

    private void disposeValidationErrorsChangedCallback() {
        if (mValidationErrorsChangedCallbackHandle != 0) {
            nativeDestroyFieldFormElementValidationErrorsChangedCallback(mHandle, mValidationErrorsChangedCallbackHandle);
            mValidationErrorsChangedCallbackHandle = 0;
            mValidationErrorsChangedCallbackListener = null;
        }
    }

    private void disposeValueChangedCallback() {
        if (mValueChangedCallbackHandle != 0) {
            nativeDestroyFieldFormElementValueChangedCallback(mHandle, mValueChangedCallbackHandle);
            mValueChangedCallbackHandle = 0;
            mValueChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyFieldFormElementIsEditableChangedCallback(long handle, long callback);
    private static native void nativeDestroyFieldFormElementIsRequiredChangedCallback(long handle, long callback);
    private static native void nativeDestroyFieldFormElementValidationErrorsChangedCallback(long handle, long callback);
    private static native void nativeDestroyFieldFormElementValueChangedCallback(long handle, long callback);
    private static native long nativeGetDomain(long handle);
    private static native byte[] nativeGetFieldName(long handle);
    private static native int nativeGetFieldType(long handle);
    private static native byte[] nativeGetFormattedValue(long handle);
    private static native boolean nativeGetHasValueExpression(long handle);
    private static native byte[] nativeGetHint(long handle);
    private static native long nativeGetInput(long handle);
    private static native boolean nativeGetIsEditable(long handle);
    private static native boolean nativeGetIsRequired(long handle);
    private static native long nativeGetValidationErrors(long handle);
    private static native long nativeGetValue(long handle);
    private static native long nativeSetIsEditableChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native long nativeSetIsRequiredChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native long nativeSetValidationErrorsChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native long nativeSetValueChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeUpdateValue(long handle, long CoreElement);
}
