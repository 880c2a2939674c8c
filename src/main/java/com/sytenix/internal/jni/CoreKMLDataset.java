/*
 * Java wrapper around a native KML dataset, addressed by the handle in mHandle, which every getter
 * and load operation forwards to a static native function. A dataset comes from a URI, from a root
 * node, or from an existing handle. It can register up to six kinds of native event callbacks.
 * Each registration stores a native callback handle and a weakly held listener, and all of them
 * share one helper built from this object. dispose, close or the finalizer tears everything down
 * exactly once: callbacks first, then the helper, then the native dataset. After that mHandle is
 * 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLDataset implements Closeable, CoreInstanceId, CoreLoadable {

    /**
     * Leaves mHandle at 0; createCoreKMLDatasetFromHandle uses it and then assigns the handle
     * itself.
     */
    protected CoreKMLDataset() {
    }

    /**
     * Native dataset handle; 0 means none or already disposed.
     */
    protected long mHandle;
    /**
     * Starts at 0 and is created by the first callback setter that runs. It is then reused by
     * every later registration and destroyed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Each listener field is paired with the callback handle after it. The handle is 0 while
     * nothing is registered, and the listener is held weakly, so the caller must keep its own
     * strong reference or events stop arriving.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreOnKMLNetworkLinkMessageReceivedCallbackListener> mKMLNetworkLinkMessageReceivedCallbackListener;
    private long mKMLNetworkLinkMessageReceivedCallbackHandle;
    private WeakReference<CoreOnKMLNodeBalloonVisibilityChangedCallbackListener> mKMLNodeBalloonVisibilityChangedCallbackListener;
    private long mKMLNodeBalloonVisibilityChangedCallbackHandle;
    private WeakReference<CoreOnKMLNodeRefreshStatusChangedCallbackListener> mKMLNodeRefreshStatusChangedCallbackListener;
    private long mKMLNodeRefreshStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Cached instance id; null until getInstanceId first asks native code for it.
     */
    private volatile Long mInstanceId;

    /**
     * Returns null for handle 0. Otherwise the new wrapper adopts the handle, so a later dispose
     * or finalization calls nativeDestroy on it.
     */
    public static CoreKMLDataset createCoreKMLDatasetFromHandle(long handle) {
        if (handle == 0)
            return null;
        else {
            CoreKMLDataset coreKMLDataset = new CoreKMLDataset();
            if (coreKMLDataset.mHandle != 0) {
                nativeDestroy(coreKMLDataset.mHandle);
            }
            coreKMLDataset.mHandle = handle;
            return coreKMLDataset;
        }
    }

    /**
     * The URI string is passed to native code unchanged.
     */
    public CoreKMLDataset(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

    public CoreKMLDataset(CoreKMLNode rootNode) {
        // A null root node is sent as handle 0.
        mHandle = nativeCreateWithRootNode(rootNode != null ? rootNode.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public String getURI() {
        byte[] nativeValue = nativeGetURI(getHandle());
        // Native code returns UTF-8 bytes; a null array gives a null string.
        return nativeValue != null ? new String(nativeValue, StandardCharsets.UTF_8) : null;
    }

    public Long getInstanceId() {
        // The first call fetches the id from native code and stores it in the volatile field, so
        // later calls return the cached Long without a native call.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreArray getRootNodes() {
        return CoreArray.createFromHandle(nativeGetRootNodes(getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Wraps the error handle for the done-loading callback. If the weak listener is unset or has
     * been collected, the wrapper is disposed here so the native error is released. Otherwise the
     * listener receives it and is responsible for it.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            listener.doneLoading(error);
        } else {
            if (error != null) error.dispose();
        }
    }

    /**
     * Same pattern as onDoneLoading. The network link wrapper goes to the listener or is disposed.
     * The message bytes are decoded as UTF-8 with no null check, so a null array would throw
     * NullPointerException.
     */
    protected void onKMLNetworkLinkMessageReceived(long networkLinkHandle, byte[] message) {
        CoreKMLNetworkLink networkLink = CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(networkLinkHandle);
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener = mKMLNetworkLinkMessageReceivedCallbackListener != null ? mKMLNetworkLinkMessageReceivedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNetworkLinkMessageReceived(networkLink, new String(message, StandardCharsets.UTF_8));
        } else {
            if (networkLink != null) networkLink.dispose();
        }
    }

    /**
     * The node wrapper is handed to the listener together with the visibility flag, or is disposed
     * when no listener is reachable.
     */
    protected void onKMLNodeBalloonVisibilityChanged(long treeNodeHandle, boolean visible) {
        CoreKMLNode treeNode = CoreKMLNode.createFromHandle(treeNodeHandle);
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener = mKMLNodeBalloonVisibilityChangedCallbackListener != null ? mKMLNodeBalloonVisibilityChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNodeBalloonVisibilityChanged(treeNode, visible);
        } else {
            if (treeNode != null) treeNode.dispose();
        }
    }

    /**
     * The int status is turned into CoreKMLRefreshStatus only when a listener exists. Without one,
     * the node wrapper is disposed.
     */
    protected void onKMLNodeRefreshStatusChanged(long nodeHandle, int refreshStatus) {
        CoreKMLNode node = CoreKMLNode.createFromHandle(nodeHandle);
        CoreOnKMLNodeRefreshStatusChangedCallbackListener listener = mKMLNodeRefreshStatusChangedCallbackListener != null ? mKMLNodeRefreshStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNodeRefreshStatusChanged(node, CoreKMLRefreshStatus.fromValue(refreshStatus));
        } else {
            if (node != null) node.dispose();
        }
    }

    /**
     * Only a plain int arrives, so there is nothing to release when no listener is reachable; the
     * event is simply dropped.
     */
    protected void onLoadStatusChanged(int newStatus) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(newStatus));
        }
    }

    /**
     * With no reachable listener, the request wrapper is disposed and the request goes unanswered
     * from the Java side.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(request);
        } else {
            if (request != null) request.dispose();
        }
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Removes any earlier done-loading registration first, so at most one exists. Passing null
     * just clears it. The native call returns the callback handle that disposeDoneLoadingCallback
     * later needs.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener l) {
        disposeDoneLoadingCallback();
        if (l != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Replaces any existing network-link message registration; null only removes it.
     */
    public void setKMLNetworkLinkMessageReceivedCallback(CoreOnKMLNetworkLinkMessageReceivedCallbackListener l) {
        disposeKMLNetworkLinkMessageReceivedCallback();
        if (l != null) {
            mKMLNetworkLinkMessageReceivedCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mKMLNetworkLinkMessageReceivedCallbackHandle = nativeSetKMLNetworkLinkMessageReceivedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Replaces any existing balloon-visibility registration; null only removes it.
     */
    public void setKMLNodeBalloonVisibilityChangedCallback(CoreOnKMLNodeBalloonVisibilityChangedCallbackListener l) {
        disposeKMLNodeBalloonVisibilityChangedCallback();
        if (l != null) {
            mKMLNodeBalloonVisibilityChangedCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mKMLNodeBalloonVisibilityChangedCallbackHandle = nativeSetKMLNodeBalloonVisibilityChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Replaces any existing refresh-status registration; null only removes it.
     */
    public void setKMLNodeRefreshStatusChangedCallback(CoreOnKMLNodeRefreshStatusChangedCallbackListener l) {
        disposeKMLNodeRefreshStatusChangedCallback();
        if (l != null) {
            mKMLNodeRefreshStatusChangedCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mKMLNodeRefreshStatusChangedCallbackHandle = nativeSetKMLNodeRefreshStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Replaces any existing load-status registration; null only removes it.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener l) {
        disposeLoadStatusChangedCallback();
        if (l != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Replaces any existing request-required registration; null only removes it.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener l) {
        disposeRequestRequiredCallback();
        if (l != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(l);
            if (mWeakGlobalReferenceHelper == 0) {
                // keep one global weak reference helper for all callbacks
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreKMLDataset.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Can be called any number of times and from any thread; only the first call reaches the
     * teardown in disposeInner.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Flips to true on the first disposal. compareAndSet ensures only one caller runs the
     * teardown, even if dispose and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // The order matters. Callback removal passes mHandle to native code, so it must run before
        // nativeDestroy. The helper is destroyed only after no registration refers to it.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later getHandle calls return 0 and no second destroy is attempted.
            mHandle = 0;
        }
    }

    /**
     * Calls each of the six dispose methods; any that have no registration do nothing.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeKMLNetworkLinkMessageReceivedCallback();
        disposeKMLNodeBalloonVisibilityChangedCallback();
        disposeKMLNodeRefreshStatusChangedCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing while the handle is 0. Otherwise it unregisters in native code and clears both
     * the handle and the listener reference.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyKMLDatasetDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Same as disposeDoneLoadingCallback for the network-link message registration.
     */
    private void disposeKMLNetworkLinkMessageReceivedCallback() {
        if (mKMLNetworkLinkMessageReceivedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(mHandle, mKMLNetworkLinkMessageReceivedCallbackHandle);
            mKMLNetworkLinkMessageReceivedCallbackHandle = 0;
            mKMLNetworkLinkMessageReceivedCallbackListener = null;
        }
    }

    /**
     * Same as disposeDoneLoadingCallback for the balloon-visibility registration.
     */
    private void disposeKMLNodeBalloonVisibilityChangedCallback() {
        if (mKMLNodeBalloonVisibilityChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(mHandle, mKMLNodeBalloonVisibilityChangedCallbackHandle);
            mKMLNodeBalloonVisibilityChangedCallbackHandle = 0;
            mKMLNodeBalloonVisibilityChangedCallbackListener = null;
        }
    }

    /**
     * Same as disposeDoneLoadingCallback for the refresh-status registration.
     */
    private void disposeKMLNodeRefreshStatusChangedCallback() {
        if (mKMLNodeRefreshStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(mHandle, mKMLNodeRefreshStatusChangedCallbackHandle);
            mKMLNodeRefreshStatusChangedCallbackHandle = 0;
            mKMLNodeRefreshStatusChangedCallbackListener = null;
        }
    }

    /**
     * Same as disposeDoneLoadingCallback for the load-status registration.
     */
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Same as disposeDoneLoadingCallback for the request-required registration.
     */
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyKMLDatasetRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    static {
        // Runs when the class is initialized, before any of its native methods can be called.
        ArcGISEnvironment.initialize();
    }
    protected static native void nativeDestroy(long handle);
    private static native long nativeCreateWithRootNode(long rootNodeHandle);
    private static native long nativeCreateWithURI(String uri);
    private static native byte[] nativeGetURI(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native long nativeGetRootNodes(long handle);
    private static native void nativeLoad(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle,long weakGlobalReferenceHelper);
    private static native long nativeSetKMLNetworkLinkMessageReceivedCallback(long handle,long weakGlobalReferenceHelper);
    private static native long nativeSetKMLNodeBalloonVisibilityChangedCallback(long handle,long weakGlobalReferenceHelper);
    private static native long nativeSetKMLNodeRefreshStatusChangedCallback(long handle,long weakGlobalReferenceHelper);
    private static native long nativeSetLoadStatusChangedCallback(long handle,long weakGlobalReferenceHelper);
    private static native long nativeSetRequestRequiredCallback(long handle,long weakGlobalReferenceHelper);
    private static native void nativeDestroyKMLDatasetDoneLoadingCallback(long handle,long doneLoadingCallbackHandle);
    private static native void nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(long handle,long kMLNetworkLinkMessageReceivedCallbackHandle);
    private static native void nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(long handle,long kMLNodeBalloonVisibilityChangedCallbackHandle);
    private static native void nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(long handle,long kMLNodeRefreshStatusChangedCallbackHandle);
    private static native void nativeDestroyKMLDatasetLoadStatusChangedCallback(long handle,long loadStatusChangedCallbackHandle);
    private static native void nativeDestroyKMLDatasetRequestRequiredCallback(long handle,long requestRequiredCallbackHandle);
}
