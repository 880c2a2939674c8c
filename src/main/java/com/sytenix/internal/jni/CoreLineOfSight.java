/*
 * Extends the analysis wrapper with a line-of-sight target-visibility query and a
 * visibility-change callback. The getter and the callback both turn native int codes into
 * CoreLineOfSightTargetVisibility. Line width and the obstructed and visible colors are static and
 * pass no handle, so they are not tied to any one instance. Registering a callback stores the
 * listener weakly, builds a weak global reference helper for this object once, and keeps the
 * native registration handle. That handle is used to unregister on replacement or disposal, before
 * the base class disposes.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLineOfSight extends CoreAnalysis {

    /**
     * Non-zero only while a native callback is registered; disposeTargetVisibilityChangedCallback
     * uses it to unregister.
     */
    private long mTargetVisibilityChangedCallbackHandle;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener, or events
     * stop once the listener is collected.
     */
    private WeakReference<CoreTargetVisibilityChangedCallbackListener> mTargetVisibilityChangedCallbackListener;

    /**
     * Separate from any flag in the base class; it guards only the callback cleanup done here.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreLineOfSight() {
    }

    public static CoreLineOfSight createCoreLineOfSightFromHandle(long handle) {
        if (handle != 0) {
            CoreLineOfSight obj = new CoreLineOfSight();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreLineOfSightTargetVisibility getTargetVisibility() {
        return CoreLineOfSightTargetVisibility.fromValue(nativeGetTargetVisibility(getHandle()));
    }

    public static float getLineWidth() {
        return nativeGetLineWidth();
    }

    public static CoreColor getObstructedColor() {
        return CoreColor.createFromHandle(nativeGetObstructedColor());
    }

    public static CoreColor getVisibleColor() {
        return CoreColor.createFromHandle(nativeGetVisibleColor());
    }

    /**
     * Looks up the weakly held listener and forwards the converted visibility. If no listener is
     * set or it has been collected, the event is dropped.
     */
    protected void onTargetVisibilityChanged(int visibility) {
        CoreTargetVisibilityChangedCallbackListener listener = mTargetVisibilityChangedCallbackListener != null ? mTargetVisibilityChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.targetVisibilityChanged(CoreLineOfSightTargetVisibility.fromValue(visibility));
        }
    }

    public static void setLineWidth(float lineWidth) {
        nativeSetLineWidth(lineWidth);
    }

    public static void setObstructedColor(CoreColor color) {
        nativeSetObstructedColor(color != null ? color.getHandle() : 0);
    }

    public void setTargetVisibilityChangedCallback(CoreTargetVisibilityChangedCallbackListener callback) {
        // Removing the old registration first keeps at most one native callback active, and
        // passing null simply clears it.
        disposeTargetVisibilityChangedCallback();
        if (callback != null) {
            mTargetVisibilityChangedCallbackListener = new WeakReference<>(callback);
            // The helper is created on the first registration and reused by later ones.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTargetVisibilityChangedCallbackHandle = nativeSetTargetVisibilityChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public static void setVisibleColor(CoreColor color) {
        nativeSetVisibleColor(color != null ? color.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreLineOfSight.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are removed before super.dispose because the unregister call passes mHandle.
        // The finally makes the base cleanup run even if that removal throws.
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
        disposeTargetVisibilityChangedCallback();
    }

    private void disposeTargetVisibilityChangedCallback() {
        // Clears both the handle and the listener, so a second call, such as from the finalizer
        // after dispose, does nothing.
        if (mTargetVisibilityChangedCallbackHandle != 0) {
            nativeDestroyLineOfSightTargetVisibilityChangedCallback(mHandle, mTargetVisibilityChangedCallbackHandle);
            mTargetVisibilityChangedCallbackHandle = 0;
            mTargetVisibilityChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyLineOfSightTargetVisibilityChangedCallback(long mHandle, long mTargetVisibilityChangedCallbackHandle);

    private static native float nativeGetLineWidth();

    private static native long nativeGetObstructedColor();

    private static native int nativeGetTargetVisibility(long mHandle);

    private static native long nativeGetVisibleColor();

    private static native void nativeSetLineWidth(float width);

    private static native void nativeSetObstructedColor(long color);

    private static native long nativeSetTargetVisibilityChangedCallback(long handle, long weakGlobalReferenceHelper);

    private static native void nativeSetVisibleColor(long color);
}
