/*
 * Extends the form element wrapper with a text value, a text format and a single text changed
 * listener. The listener is stored weakly and reached from native code through the inherited weak
 * global reference helper, which is created on first registration. This class keeps its own
 * dispose flag, separate from the base class. Its teardown only unregisters the listener, and
 * dispose then hands over to the base class for the rest of the cleanup.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTextFormElement extends CoreFormElement {
    /**
     * Guards only the callback teardown in this class, so unregistering happens at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private long mTextChangedCallbackHandle;

    private WeakReference<CoreTextChangedCallbackListener> mTextChangedCallbackListener;

    //--------------------------------------------------------------------------

    private CoreTextFormElement() {
    }

    public static CoreTextFormElement createCoreTextFormElementFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTextFormElement c = new CoreTextFormElement();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------
    public CoreFormTextFormat getFormat() {
        // Maps the native integer onto a constant through CoreFormTextFormat.fromValue.
        return CoreFormTextFormat.fromValue(nativeGetFormat(getHandle()));
    }

    /**
     * Gets the current value of the text element.
     */
    public String getText() {
        byte[] bs = nativeGetText(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    protected void onTextChanged(byte[] text) {
        // The new text arrives as UTF-8 bytes and is decoded before being passed on; nothing
        // happens if the listener is unset or already collected.
        CoreTextChangedCallbackListener listenerInstance = mTextChangedCallbackListener != null ? mTextChangedCallbackListener.get() : null;
        if (listenerInstance != null) {
            listenerInstance.textChanged(new String(text, StandardCharsets.UTF_8));
        }
    }

    /**
     * A callback that is notified when text becomes changed in this element.
     */
    public void setTextChangedCallback(CoreTextChangedCallbackListener listener) {
        // Removes any earlier registration, so at most one listener is active; passing null only
        // clears.
        disposeTextChangedCallback();
        if (listener != null) {
            mTextChangedCallbackListener = new WeakReference<>(listener);
            // Reuses the helper when this wrapper already has one, so a second registration
            // creates no extra reference.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTextChangedCallbackHandle = nativeSetTextChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    //--------------------------------------------------------------------------

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTextFormElement.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            disposeInner();
        } finally {
            // Placed in finally so the base class cleanup runs even if unregistering the callback
            // throws.
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeTextChangedCallback();
    }

    private void disposeTextChangedCallback() {
        // Clears the token and the listener, so a repeated call makes no further native call.
        if (mTextChangedCallbackHandle != 0) {
            nativeDestroyTextFormElementTextChangedCallback(mHandle, mTextChangedCallbackHandle);
            mTextChangedCallbackHandle = 0;
            mTextChangedCallbackListener = null;
        }
    }

    //--------------------------------------------------------------------------

    private static native void nativeDestroyTextFormElementTextChangedCallback(long handle, long callback);

    private static native int nativeGetFormat(long handle);

    private static native byte[] nativeGetText(long handle);

    private static native long nativeSetTextChangedCallback(long handle, long weakGlobalReferenceHelper);
}
