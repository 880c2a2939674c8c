/*
 * Wraps a native export-tile-cache task object that is reached through a long handle. Each public
 * method passes that handle to a static native call and wraps any returned handle in the matching
 * Java wrapper type. Loading, size estimation and export start native work, and outcomes can come
 * back through three optional callbacks: done loading, load status changed and request required.
 * Native code reaches this object through one weak global reference helper, which is created on
 * first registration and shared by all three callbacks, while the listeners themselves are held
 * only weakly. dispose, close and the finalizer all lead to one guarded teardown that removes
 * callbacks, frees the helper and destroys the native object, in that order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportTileCacheTask implements Closeable, CoreAPIKeyResource, CoreLoadable {
    /**
     * Makes teardown run at most once, even when dispose and the finalizer run on different
     * threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native registration token for the done-loading callback; zero means nothing is registered,
     * and the dispose helpers test that value. The two other token fields below follow the same
     * rule.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Native pointer owned by this wrapper; it is zero after disposal and also in an instance made
     * by the protected constructor before a handle is assigned.
     */
    protected long mHandle;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    /**
     * Handed to native code in place of this object so callbacks can reach it; it is created on
     * the first callback registration, reused by later ones, and destroyed during teardown.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
        // Initializes the shared environment before any native method of this class can run.
        ArcGISEnvironment.initialize();
    }

    public CoreExportTileCacheTask(String url) {
        this.mHandle = nativeCreateWithURL(url);
    }

    /**
     * Adopts an existing native handle without copying it, and the returned wrapper then destroys
     * that handle on dispose. A zero handle gives null, so callers must check. The protected
     * constructor leaves mHandle at zero, so the destroy branch is not taken on this path.
     */
    public static CoreExportTileCacheTask createCoreExportTileCacheTaskFromHandle(long handle) {
        if (handle != 0) {
            CoreExportTileCacheTask h = new CoreExportTileCacheTask();
            if (h.mHandle != 0) {
                nativeDestroy(h.mHandle);
            }
            h.mHandle = handle;
            return h;
        }
        return null;
    }

    private static native long nativeCreateDefaultExportTileCacheParametersAsync(long j, long j2, double d, double d2);

    private static native long nativeCreateWithURL(String str);

    private static native void nativeDestroyExportTileCacheTaskDoneLoadingCallback(long j, long j2);

    private static native void nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(long j, long j2);

    private static native void nativeDestroyExportTileCacheTaskRequestRequiredCallback(long j, long j2);

    private static native long nativeEstimateTileCacheSize(long j, long j2);

    private static native long nativeExportTileCache(long j, long j2, String str);

    private static native void nativeRetryLoad(long j);

    private static native byte[] nativeGetAPIKey(long j);

    private static native long nativeGetLoadError(long j);

    private static native int nativeGetLoadStatus(long j);

    private static native long nativeGetMapServiceInfo(long j);

    private static native byte[] nativeGetURL(long j);

    protected static native void nativeDestroy(long j);

    private static native void nativeLoad(long j);

    private static native void nativeSetAPIKey(long j, String str);

    private static native long nativeSetDoneLoadingCallback(long j, long j2);

    private static native long nativeSetLoadStatusChangedCallback(long j, long j2);

    private static native long nativeSetRequestRequiredCallback(long j, long j2);

    private static native void nativeCancelLoad(long j);

    public long getHandle() {
        return this.mHandle;
    }

    protected CoreExportTileCacheTask() {
    }

    public String getAPIKey() {
        // Native code returns raw bytes, which are decoded as UTF-8; a null array maps to null,
        // not to an empty string.
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAPIKey(String value) {
        nativeSetAPIKey(getHandle(), value);
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * A null geometry is sent as handle zero and the two doubles pass through unchanged; the
     * parameters arrive later through the returned CoreTask, not from this call.
     */
    public CoreTask createDefaultExportTileCacheParametersAsync(CoreGeometry coreGeometry, double d, double d2) {
        long h;
        long handle = getHandle();
        if (coreGeometry != null) {
            h = coreGeometry.getHandle();
        } else {
            h = 0;
        }
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportTileCacheParametersAsync(handle, h, d, d2));
    }

    /**
     * A null parameters object is sent as handle zero; the result wraps the native job handle.
     */
    public CoreEstimateTileCacheSizeJob estimateTileCacheSize(
        CoreExportTileCacheParameters coreExportTileCacheParameters) {
        long h;
        long handle = getHandle();
        if (coreExportTileCacheParameters != null) {
            h = coreExportTileCacheParameters.getHandle();
        } else {
            h = 0;
        }
        return CoreEstimateTileCacheSizeJob
            .createCoreEstimateTileCacheSizeJobFromHandle(nativeEstimateTileCacheSize(handle, h));
    }

    /**
     * The string goes to native code unchanged, together with the task handle and the parameters
     * handle (zero for null).
     */
    public CoreExportTileCacheJob exportTileCache(CoreExportTileCacheParameters coreExportTileCacheParameters, String str) {
        long h;
        long handle = getHandle();
        if (coreExportTileCacheParameters != null) {
            h = coreExportTileCacheParameters.getHandle();
        } else {
            h = 0;
        }
        return CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(nativeExportTileCache(handle, h, str));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Called from native code with an error handle when loading ends. The error is wrapped first;
     * a live listener then takes ownership of it, and if no listener was set or it has been
     * garbage collected, the wrapper is disposed here so the native error is released.
     */
    protected void onDoneLoading(long coreErrorHandle) {
        CoreError coreError = CoreError.createCoreErrorFromHandle(coreErrorHandle);
        CoreDoneLoadingCallbackListener listener = null;
        WeakReference<CoreDoneLoadingCallbackListener> weakReference = this.mDoneLoadingCallbackListener;
        if (weakReference != null) {
            listener = weakReference.get();
        }
        if (listener != null) {
            listener.doneLoading(coreError);
        } else if (coreError != null) {
            coreError.dispose();
        }
    }

    /**
     * The int is a raw status value converted by CoreLoadStatus.fromValue; nothing needs releasing
     * when no listener is alive.
     */
    protected void onLoadStatusChanged(int loadStatusHandle) {
        CoreLoadStatusChangedCallbackListener listener = null;
        WeakReference<CoreLoadStatusChangedCallbackListener> weakReference = this.mLoadStatusChangedCallbackListener;
        if (weakReference != null) {
            listener = weakReference.get();
        }
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusHandle));
        }
    }

    /**
     * Follows the same ownership rule as onDoneLoading: a live listener receives the wrapped
     * request, and otherwise the request is disposed here.
     */
    protected void onRequestRequired(long coreRequestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(coreRequestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        WeakReference<CoreRequestRequiredCallbackListener> weakReference = this.mRequestRequiredCallbackListener;
        if (weakReference != null) {
            listener = weakReference.get();
        }
        if (listener != null) {
            listener.requestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Removes any earlier registration first, so at most one native done-loading callback exists;
     * passing null only clears it. Because the listener is held weakly, the caller must keep its
     * own strong reference, or callbacks stop reaching it once it is collected.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            this.mDoneLoadingCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Uses the same replace-then-register sequence as setDoneLoadingCallback, sharing the same
     * helper.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Uses the same replace-then-register sequence as setDoneLoadingCallback, sharing the same
     * helper.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Frees native resources when dispose was never called; exceptions are printed rather than
     * thrown, so super.finalize still runs.
     */
    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportTileCacheTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Callbacks are removed while mHandle is still valid, because their destroy calls take it.
     * Only then is the shared helper freed, and the native object is destroyed last.
     */
    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            long j = this.mWeakGlobalReferenceHelper;
            if (j != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(j);
                this.mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return zero instead of a freed
            // pointer.
            this.mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing when no registration exists, so it can run both before a new registration and
     * during teardown.
     */
    private void disposeDoneLoadingCallback() {
        if (this.mDoneLoadingCallbackHandle != 0) {
            nativeDestroyExportTileCacheTaskDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackHandle = 0;
            this.mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (this.mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyExportTileCacheTaskLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackHandle = 0;
            this.mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (this.mRequestRequiredCallbackHandle != 0) {
            nativeDestroyExportTileCacheTaskRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackHandle = 0;
            this.mRequestRequiredCallbackListener = null;
        }
    }
}
