package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles a websocket connection.
 */
public class CoreWebSocketConnection implements Closeable {

    static {
        // Runs on class initialization, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Disposal state for this object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Get internal ID number for this native pointer.
     *
     * @return handle
     */
    public long getHandle() {
        return mHandle;
    }

    /** Internal ID number for the underlying native object. */
    protected long mHandle;

    /** Helper id for creating a weak global reference of this object. */
    protected long mWeakGlobalReferenceHelper;

    protected CoreWebSocketConnection() {
    }

    /**
     * Wraps the native handle passed up by the core; zero gives null. The wrapper owns the handle.
     */
    public static CoreWebSocketConnection createCoreWebSocketConnectionFromHandle(long nativeHandle) {
        if (nativeHandle == 0) {
            return null;
        }
        CoreWebSocketConnection connection = new CoreWebSocketConnection();
        connection.mHandle = nativeHandle;
        return connection;
    }

    /**
     * The URI for the connection.
     */
    public String getURI() {
        final byte[] r = nativeGetURI(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Sets the callback used to cancel the connection. Any previous callback is released.
     */
    public void setCancelConnectCallback(CoreCancelCallbackListener callback) {
        // Unregisters any previous callback first, so at most one native cancel-connect
        // registration exists at a time. Passing null only clears it.
        disposeCancelConnectCallback();
        if (callback != null) {
            // Held weakly. The caller must keep its own reference to the listener, or the callback
            // does nothing once the listener is collected.
            mCancelConnectCallbackListener = new WeakReference<>(callback);
            // Created once and shared by both callbacks. It lets native code reach this object's
            // handlers without holding a strong reference to it.
            if (this.mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCancelConnectCallbackHandle = nativeSetCancelConnectCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    // Callback handler for CancelConnect
    protected void onCancelConnect() {
        // The listener may never have been set or may already be collected. In either case the
        // call is ignored.
        final CoreCancelCallbackListener listener = (mCancelConnectCallbackListener != null) ? mCancelConnectCallbackListener.get() : null;
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Sets the callback used when disconnecting. Any previous callback is released.
     */
    public void setDisconnectCallback(CoreDisconnectCallbackListener callback) {
        // Same rule as the cancel callback: the old registration is released before a new one is
        // made.
        disposeDisconnectCallback();
        if (callback != null) {
            mDisconnectCallbackListener = new WeakReference<>(callback);
            if (this.mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDisconnectCallbackHandle = nativeSetDisconnectCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    // Callback handler for Disconnect
    protected void onDisconnect() {
        final CoreDisconnectCallbackListener listener = (mDisconnectCallbackListener != null) ? mDisconnectCallbackListener.get() : null;
        if (listener != null) {
            listener.disconnect();
        }
    }

    /**
     * Pass data received from the websocket to the native connection.
     */
    public void pushData(byte[] data) {
        nativePushData(getHandle(), data);
    }

    /**
     * Pass a string received from the websocket to the native connection.
     */
    public void pushString(String data) {
        nativePushString(getHandle(), data);
    }

    /**
     * Call this when a failure occurs in setting up the connection.
     *
     * @param UID The unique identifier for the connection.
     * @param data Error message.
     */
    public void reportConnectionFailure(long UID, Object data) {
        nativeReportConnectionFailure(getHandle(), UID, data);
    }

    /**
     * Call this after a request to connect has completed successfully.
     *
     * @param UID The unique identifier for the connection.
     * @param data Connection result.
     */
    public void setConnectCompleted(long UID, Object data) {
        nativeSetConnectCompleted(getHandle(), UID, data);
    }

    /**
     * Call this after a request to disconnect has completed successfully or failed.
     *
     * @param data Disconnect result.
     */
    public void setDisconnectCompleted(Object data) {
        nativeSetDisconnectCompleted(getHandle(), data);
    }


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWebSocketConnection.\n" + e.getMessage());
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
     * Clean up native memory and destroy the native object.
     * After calling this function, future calls to native functions will fail.
     */
    public void dispose() { disposeInner(); }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first because their destroy calls take mHandle, which
            // must still name the live native object.
            disposeCallbacks();
            // The helper is destroyed exactly once, after the callbacks that used it as their
            // anchor are gone.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            final long nativeHandle = getHandle();
            if (nativeHandle != 0) {
                nativeDestroy(nativeHandle);
            }
            // Zeroed so that later calls pass 0 instead of a destroyed handle.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeCancelConnectCallback();
        disposeDisconnectCallback();
    }

    private void disposeCancelConnectCallback() {
        // A zero handle means nothing is registered, so repeated calls do nothing.
        if (mCancelConnectCallbackHandle != 0) {
            nativeDestroyWebSocketConnectionCancelConnectCallback(mHandle, mCancelConnectCallbackHandle);
            mCancelConnectCallbackHandle = 0;
            mCancelConnectCallbackListener = null;
        }
    }
    private long mCancelConnectCallbackHandle;
    private WeakReference<CoreCancelCallbackListener> mCancelConnectCallbackListener;

    private void disposeDisconnectCallback() {
        if (mDisconnectCallbackHandle != 0) {
            nativeDestroyWebSocketConnectionDisconnectCallback(mHandle, mDisconnectCallbackHandle);
            mDisconnectCallbackHandle = 0;
            mDisconnectCallbackListener = null;
        }
    }
    private long mDisconnectCallbackHandle;
    private WeakReference<CoreDisconnectCallbackListener> mDisconnectCallbackListener;

    // Native methods
    protected static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetURI(long nativeHandle);
    private static native long nativeSetCancelConnectCallback(long nativeHandle, long anchor);
    private static native void nativeDestroyWebSocketConnectionCancelConnectCallback(long nativeHandle, long callbackHandle);
    private static native long nativeSetDisconnectCallback(long nativeHandle, long anchor);
    private static native void nativeDestroyWebSocketConnectionDisconnectCallback(long nativeHandle, long callbackHandle);
    private static native void nativePushData(long nativeHandle, byte[] data);
    private static native void nativePushString(long nativeHandle, String text);
    private static native void nativeReportConnectionFailure(long nativeHandle, long UID, Object data);
    private static native void nativeSetConnectCompleted(long nativeHandle, long UID, Object data);
    private static native void nativeSetDisconnectCompleted(long nativeHandle, Object data);
}
