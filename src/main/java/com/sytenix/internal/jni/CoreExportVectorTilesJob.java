/*
 * Extends CoreJob with accessors for a vector-tile export job and one optional callback that asks
 * for a portal item to get a request handler. The getters pass the handle inherited from CoreJob
 * to static native calls; they decode paths as UTF-8 and wrap the parameter, portal item and
 * result handles in their own wrapper types. The callback uses a weakly held listener, a weak
 * global reference helper created on first use and passed to native code, and a registration token
 * that is cleared on replacement or dispose. Teardown removes the callback here and then passes
 * control to CoreJob's dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesJob extends CoreJob {
    /**
     * Covers only the removal of this class's callback; it is separate from any teardown state in
     * CoreJob.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private long mEnsurePortalItemHasRequestHandlerCallbackHandle;
    private WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> mEnsurePortalItemHasRequestHandlerCallbackListener;

    private static native void nativeDestroyExportVectorTilesJobEnsurePortalItemHasRequestHandlerCallback(long j, long j2);

    private static native byte[] nativeGetItemResourceCachePath(long j);

    private static native long nativeGetParameters(long j);

    private static native long nativeGetPortalItem(long j);

    private static native long nativeGetResult(long j);

    private static native byte[] nativeGetVectorTileCachePath(long j);

    private static native long nativeSetEnsurePortalItemHasRequestHandlerCallback(long j, long j2);

    /**
     * Private, so instances come only from the handle factory below.
     */
    private CoreExportVectorTilesJob() {
    }

    /**
     * Wraps an existing native job handle, and a zero handle gives null. mHandle and nativeDestroy
     * are not declared here and come from CoreJob.
     */
    public static CoreExportVectorTilesJob createCoreExportVectorTilesJobFromHandle(long handle) {
        if (handle != 0) {
            CoreExportVectorTilesJob h = new CoreExportVectorTilesJob();
            if (h.mHandle != 0) {
                nativeDestroy(h.mHandle);
            }
            h.mHandle = handle;
            return h;
        }
        return null;
    }

    public String getItemResourceCachePath() {
        // Bytes are decoded as UTF-8 and a null array gives null; getVectorTileCachePath does the
        // same.
        byte[] bytes = nativeGetItemResourceCachePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreExportVectorTilesParameters getParameters() {
        return CoreExportVectorTilesParameters
            .createCoreExportVectorTilesParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public CoreExportVectorTilesResult getResult() {
        return CoreExportVectorTilesResult.createCoreExportVectorTilesResultFromHandle(nativeGetResult(getHandle()));
    }

    public String getVectorTileCachePath() {
        byte[] bytes = nativeGetVectorTileCachePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * No handle arrives from native code, so nothing needs releasing when the listener is gone;
     * the call is simply dropped.
     */
    protected void onEnsurePortalItemHasRequestHandler() {
        CoreEnsurePortalItemHasRequestHandlerCallbackListener listener = null;
        WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> weakReference = this.mEnsurePortalItemHasRequestHandlerCallbackListener;
        if (weakReference != null) {
            listener = weakReference.get();
        }
        if (listener != null) {
            listener.ensurePortalItemHasRequestHandler();
        }
    }

    /**
     * Clears any earlier registration before making a new one, and null only clears. The inherited
     * helper field is created once and then reused. The listener is held weakly, so the caller
     * must keep a strong reference to it.
     */
    public void setEnsurePortalItemHasRequestHandlerCallback(CoreEnsurePortalItemHasRequestHandlerCallbackListener listener) {
        disposeEnsurePortalItemHasRequestHandlerCallback();
        if (listener != null) {
            this.mEnsurePortalItemHasRequestHandlerCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mEnsurePortalItemHasRequestHandlerCallbackHandle = nativeSetEnsurePortalItemHasRequestHandlerCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override // com.sytenix.internal.jni.CoreJob
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesJob.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * The callback is removed before CoreJob's dispose runs, while the handle is still set; the
     * finally block makes the superclass dispose run even if that removal throws.
     */
    @Override // com.sytenix.internal.jni.CoreJob
    public void dispose() {
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeEnsurePortalItemHasRequestHandlerCallback();
    }

    private void disposeEnsurePortalItemHasRequestHandlerCallback() {
        if (this.mEnsurePortalItemHasRequestHandlerCallbackHandle != 0) {
            nativeDestroyExportVectorTilesJobEnsurePortalItemHasRequestHandlerCallback(this.mHandle, this.mEnsurePortalItemHasRequestHandlerCallbackHandle);
            this.mEnsurePortalItemHasRequestHandlerCallbackHandle = 0;
            this.mEnsurePortalItemHasRequestHandlerCallbackListener = null;
        }
    }
}
