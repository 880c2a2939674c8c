/*
 * Extends a form-element wrapper so it can read association filters, filter results and
 * editability from native code, start an asynchronous fetch of results, and report editability
 * changes. Registering a listener stores it weakly, creates the weak global reference helper for
 * this object if it is still 0, and keeps the native callback handle. onIsEditableChanged passes a
 * value on only while the listener is still reachable. dispose releases the callback once and then
 * runs the base class's dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociationsFormElement extends CoreFormElement {
    /**
     * Handle of the registered native callback; 0 means none is registered.
     */
    private long mIsEditableChangedCallbackHandle;

    /**
     * Held weakly, so this element does not keep the listener alive; once the listener is
     * collected, notifications stop.
     */
    private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;

    /**
     * A guard separate from the base class's, so the callback here is released once, whatever the
     * base class does.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreUtilityAssociationsFormElement() {
    }

    public static CoreUtilityAssociationsFormElement createCoreUtilityAssociationsFormElementFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityAssociationsFormElement returnValue = new CoreUtilityAssociationsFormElement();
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        // mHandle is inherited from CoreFormElement.
        returnValue.mHandle = handle;
        return returnValue;
    }

    public CoreArray getAssociationFilters() {
        return CoreArray.createFromHandle(nativeGetAssociationFilters(getHandle()));
    }

    private static native long nativeGetAssociationFilters(long handle);

    public CoreArray getAssociationsFilterResults() {
        return CoreArray.createFromHandle(nativeGetAssociationsFilterResults(getHandle()));
    }

    private static native long nativeGetAssociationsFilterResults(long handle);

    public boolean getIsEditable() {
        return nativeGetIsEditable(getHandle());
    }

    private static native boolean nativeGetIsEditable(long handle);

    public CoreTask fetchAssociationsFilterResultsAsync() {
        // Returns a new task wrapper around the native task handle.
        return CoreTask.createCoreTaskFromHandle(nativeFetchAssociationsFilterResultsAsync(getHandle()));
    }

    private static native long nativeFetchAssociationsFilterResultsAsync(long handle);

    /**
     * If no listener was set, or the listener has been collected, the notification is dropped
     * without error.
     */
    protected void onIsEditableChanged(boolean isEditable) {
        CoreIsEditableChangedCallbackListener listener = null;
        if (mIsEditableChangedCallbackListener != null) {
            listener = mIsEditableChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.isEditableChanged(isEditable);
        }
    }

    public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener listener) {
        // Any earlier registration is removed first, so at most one callback exists; passing null
        // only unregisters.
        disposeIsEditableChangedCallback();

        if (listener != null) {

            mIsEditableChangedCallbackListener = new WeakReference<>(listener);

            // Created on the first registration and reused by later ones.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so that disposeIsEditableChangedCallback can destroy
            // this callback later.
            mIsEditableChangedCallbackHandle = nativeSetIsEditableChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetIsEditableChangedCallback(long handle, long weakGlobalReferenceHelper);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFormElement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // The finally block makes the base class's dispose run even if releasing the callback
        // throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeIsEditableChangedCallback();
    }

    private void disposeIsEditableChangedCallback() {
        // Does nothing when no callback is registered, so repeated calls, including the one in
        // setIsEditableChangedCallback, do no harm.
        if (mIsEditableChangedCallbackHandle != 0) {
            // dispose calls this before the base class's dispose, and it passes the element handle
            // together with the callback handle.
            nativeDestroyUtilityAssociationsFormElementIsEditableChangedCallback(mHandle, mIsEditableChangedCallbackHandle);
            mIsEditableChangedCallbackHandle = 0;
            mIsEditableChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyUtilityAssociationsFormElementIsEditableChangedCallback(long handle, long isEditableChangedCallbackHandle);
}
