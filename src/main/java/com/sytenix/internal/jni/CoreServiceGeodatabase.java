/*
 * Wraps a native service geodatabase held as a long handle, forwarding getters, setters and async
 * operations to static native methods that return either plain values, handles wrapped in Java
 * objects, or task handles wrapped as CoreTask. Native code can call back into onDoneLoading,
 * onLoadStatusChanged and onRequestRequired. Those callbacks only arrive after the matching set
 * method has registered them, using a weak global reference helper to this object. Each callback
 * passes its event on to a listener that is held only weakly. Teardown runs once, whether it is
 * reached through close, dispose or the finalizer: it unregisters the callbacks, then destroys the
 * helper, then destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceGeodatabase implements Closeable, CoreInstanceId, CoreLoadable, CoreSharedTemplateSource {

    /**
     * Zero means no native object. It is set back to zero after disposal, so later forwarded calls
     * pass 0.
     */
    protected long mHandle;
    /**
     * Flipped exactly once by disposeInner, so teardown cannot run twice even if close, dispose
     * and finalize are all called.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Lazily cached instance id. It is volatile so a value written by one thread is visible to the
     * others.
     */
    private volatile Long mInstanceId;

    /**
     * A nonzero callback handle means that kind of callback is registered natively. The handle is
     * needed to unregister it.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;
    /**
     * A single helper is shared by all three callbacks. It is created on the first registration
     * and destroyed only during disposal.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * The listeners are held weakly, so this object does not keep them reachable. If the caller
     * drops a listener, the callback finds null and does nothing more than release what it was
     * given.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    static {
        // Runs once when the class is initialized, before any constructor or native method of this
        // class is used.
        ArcGISEnvironment.initialize();
    }

    protected CoreServiceGeodatabase() {
    }

    /**
     * A handle of 0 gives null. Otherwise the new wrapper takes over the given handle, and any
     * handle it already held is destroyed first.
     */
    public static CoreServiceGeodatabase createCoreServiceGeodatabaseFromHandle(long handle) {
        CoreServiceGeodatabase result = null;
        if (handle != 0) {
            result = new CoreServiceGeodatabase();

            if (result.getHandle() != 0) {
                nativeDestroy(result.getHandle());
            }

            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each constructor stores the handle returned by its native create call. Portal items are
     * passed as their handles, with null sent as 0.
     */
    public CoreServiceGeodatabase(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    public CoreServiceGeodatabase(String url, String version) {
        mHandle = nativeCreateWithURLAndVersion(url, version);
    }

    public CoreServiceGeodatabase(CorePortalItem item) {
        mHandle = nativeCreateWithPortalItem(
                item != null ? item.getHandle() : 0
        );
    }

    public CoreServiceGeodatabase(CorePortalItem item, String version) {
        mHandle = nativeCreateWithPortalItemAndVersion(
                item != null ? item.getHandle() : 0,
                version
        );
    }

    /**
     * Session types are passed as integers, so a null sessionType throws NullPointerException at
     * getValue in this and the other session-type constructors.
     */
    public CoreServiceGeodatabase(String url, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithURLAndSessionType(url, sessionType.getValue());
    }

    public CoreServiceGeodatabase(String url, String version, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithURLVersionAndSessionType(url, version, sessionType.getValue());
    }

    public CoreServiceGeodatabase(CorePortalItem item, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithPortalItemAndSessionType(
                item != null ? item.getHandle() : 0,
                sessionType.getValue()
        );
    }

    public CoreServiceGeodatabase(CorePortalItem item, String version, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithPortalItemAndVersionAndSessionType(
                item != null ? item.getHandle() : 0,
                version,
                sessionType.getValue()
        );
    }

    public String getURL() {
        String result = null;

        // A null byte array gives null. Otherwise the bytes are decoded as UTF-8, and the
        // version-name getters follow the same pattern.
        byte[] data = nativeGetURL(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    /**
     * The native collection handle of connected tables is wrapped as a CoreArrayObservable.
     */
    public CoreArrayObservable getConnectedTables() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(
                nativeGetConnectedTables(getHandle())
        );
    }

    public String getDefaultVersionName() {
        String result = null;

        byte[] data = nativeGetDefaultVersionName(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    @Override
    public Long getInstanceId() {
        // The id is fetched from native code on the first call and cached. Later calls return the
        // cached Long even after disposal. Two threads calling at the same moment may both fetch
        // it, and the later write wins.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // The native integer status is mapped back to the enum with fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public CoreArcGISFeatureServiceInfo getServiceInfo() {
        return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
    }

    public CoreFeatureServiceSessionType getSessionType() {
        return CoreFeatureServiceSessionType.fromValue(nativeGetSessionType(getHandle()));
    }

    public void setSessionType(CoreFeatureServiceSessionType value) {
        nativeSetSessionType(
                getHandle(),
                value.getValue()
        );
    }

    public boolean getSupportsBranchVersioning() {
        return nativeGetSupportsBranchVersioning(getHandle());
    }

    public String getVersionName() {
        String result = null;

        byte[] data = nativeGetVersionName(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    /**
     * Like the other async methods, this returns at once with a task that reports the result.
     */
    public CoreTask applyEditsAsync() {
        return CoreTask.createCoreTaskFromHandle(
                nativeApplyEditsAsync(getHandle())
        );
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreTask closeAsync() {
        return CoreTask.createCoreTaskFromHandle(
                nativeCloseAsync(getHandle())
        );
    }

    public CoreTask createVersionAsync(CoreServiceVersionParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(
                nativeCreateVersionAsync(
                        getHandle(),
                        parameters != null ? parameters.getHandle() : 0
                )
        );
    }

    public CoreTask fetchVersionsAsync() {
        return CoreTask.createCoreTaskFromHandle(
                nativeFetchVersionsAsync(getHandle())
        );
    }

    /**
     * Looks up a table by layer id. When native code returns 0 for the id, the factory turns that
     * into null.
     */
    public CoreServiceFeatureTable getTable(long layerId) {
        return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(
                nativeGetTable(
                        getHandle(),
                        layerId
                )
        );
    }

    public boolean hasLocalEdits() {
        return nativeHasLocalEdits(getHandle());
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Called from native code with an error handle, which is wrapped first. A live listener
     * receives the wrapper. With no listener, the wrapper is disposed here so the native error is
     * still released.
     */
    protected void onDoneLoading(long error) {
        CoreError e = CoreError.createCoreErrorFromHandle(error);
        CoreDoneLoadingCallbackListener obj = null;
        if (mDoneLoadingCallbackListener != null) {
            obj = mDoneLoadingCallbackListener.get();
        }

        if (obj != null) {
            obj.doneLoading(e);
        } else {
            // The wrapper can be null, so it is checked before dispose is called.
            if (e != null) {
                e.dispose();
            }
        }
    }

    /**
     * The integer status is converted to the enum only when a live listener exists, and nothing
     * needs releasing otherwise.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener obj = null;
        if (mLoadStatusChangedCallbackListener != null) {
            obj = mLoadStatusChangedCallbackListener.get();
        }

        if (obj != null) {
            obj.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    /**
     * Follows the same pattern as onDoneLoading. A live listener receives the wrapped request, and
     * otherwise the wrapper is disposed here.
     */
    protected void onRequestRequired(long request) {
        CoreRequest r = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener obj = null;
        if (mRequestRequiredCallbackListener != null) {
            obj = mRequestRequiredCallbackListener.get();
        }

        if (obj != null) {
            obj.requestRequired(r);
        } else {
            if (r != null) {
                r.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is removed first, so at most one native callback of each kind
        // exists. Passing null just clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
            // The helper is created once and then reused by the other two callback kinds.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Native code returns a handle for this registration, and it is kept so that
            // disposeDoneLoadingCallback can remove it.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(
                    mHandle,
                    mWeakGlobalReferenceHelper
            );
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(
                    mHandle,
                    mWeakGlobalReferenceHelper
            );
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(
                    mHandle,
                    mWeakGlobalReferenceHelper
            );
        }
    }

    public CoreTask switchVersionAsync(String versionName) {
        return CoreTask.createCoreTaskFromHandle(
                nativeSwitchVersionAsync(
                        getHandle(),
                        versionName
                )
        );
    }

    public CoreTask undoLocalEditsAsync() {
        return CoreTask.createCoreTaskFromHandle(
                nativeUndoLocalEditsAsync(getHandle())
        );
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs the normal teardown if the caller never closed the object. Exceptions are printed
        // rather than rethrown so super.finalize still runs in the finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceGeodatabase.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets the geodatabase be used with try-with-resources by delegating to dispose.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller wins the compare-and-set, and every later close, dispose or
        // finalize does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first because their destroy calls still need the live
            // mHandle.
            disposeCallbacks();

            // The helper is destroyed only after the callbacks that reference it have been
            // removed.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // A zero handle means nothing is registered. Clearing the handle and listener makes a
        // repeat call a no-op.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyServiceGeodatabaseDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyServiceGeodatabaseRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native long nativeCreateWithURL(String url);

    private static native long nativeCreateWithURLAndVersion(String url, String version);

    private static native long nativeCreateWithPortalItem(long portalItem);

    private static native long nativeCreateWithPortalItemAndVersion(long portalItem, String version);

    private static native long nativeCreateWithURLAndSessionType(String url, int sessionType);

    private static native long nativeCreateWithURLVersionAndSessionType(String url, String version, int sessionType);

    private static native long nativeCreateWithPortalItemAndSessionType(long portalItem, int sessionType);

    private static native long nativeCreateWithPortalItemAndVersionAndSessionType(long portalItem, String version, int sessionType);

    /**
     * Protected rather than private because the factory method and disposeInner both call it.
     */
    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native long nativeGetConnectedTables(long handle);

    private static native byte[] nativeGetDefaultVersionName(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetPortalItem(long handle);

    private static native long nativeGetServiceInfo(long handle);

    private static native int nativeGetSessionType(long handle);

    private static native void nativeSetSessionType(long handle, int sessionType);

    private static native boolean nativeGetSupportsBranchVersioning(long handle);

    private static native byte[] nativeGetVersionName(long handle);

    private static native long nativeApplyEditsAsync(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCloseAsync(long handle);

    private static native long nativeCreateVersionAsync(long handle, long parameters);

    private static native long nativeFetchVersionsAsync(long handle);

    private static native long nativeGetTable(long handle, long layerId);

    private static native boolean nativeHasLocalEdits(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    /**
     * The registration natives take the weak reference helper and return the callback handle that
     * the matching destroy native later needs.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

    private static native long nativeSwitchVersionAsync(long handle, String versionName);

    private static native long nativeUndoLocalEditsAsync(long handle);

    private static native void nativeDestroyServiceGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyServiceGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);
}
