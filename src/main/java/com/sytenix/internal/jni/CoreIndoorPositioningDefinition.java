/*
 * Wraps a native indoor positioning definition held as a long handle, and forwards each getter,
 * setter and load operation to a static native method with that handle. Load events reach Java
 * through three callback kinds. Each setter stores its listener weakly, creates one shared weak
 * global reference helper on first use and registers with native code. The protected on-methods
 * turn raw native values into wrappers and hand them to the listener if it is still reachable.
 * dispose, close and the finalizer all lead to one teardown that runs at most once: it unregisters
 * callbacks, then releases the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorPositioningDefinition implements Closeable, CoreLoadable {

    /**
     * Returns null for handle 0, so callers can treat a missing native object as absent; otherwise
     * the returned object owns the handle and releases it on dispose.
     */
    public static CoreIndoorPositioningDefinition createCoreIndoorPositioningDefinitionFromHandle(long handle)  {
        if (handle != 0L) {
            CoreIndoorPositioningDefinition coreindoorpositioningdefinition = new CoreIndoorPositioningDefinition();
            // release any handle the new object already holds before taking over the given one
            if (coreindoorpositioningdefinition.mHandle != 0L) {
                CoreIndoorPositioningDefinition.nativeDestroy(coreindoorpositioningdefinition.mHandle);
            }
            coreindoorpositioningdefinition.mHandle = handle;
            return coreindoorpositioningdefinition;
        } else {
            return null;
        }
    }

    /**
     * Native object pointer; 0 means no object or already disposed, and after disposal every
     * accessor passes 0 to native code.
     */
    protected long mHandle;
    public long getHandle() {
        return mHandle;
    }

    /**
     * Shared by all three callback registrations; stays 0 until the first listener is set, and is
     * destroyed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Lets the teardown in disposeInner run at most once, even if dispose, close and the finalizer
     * all run, possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    static {
        // Runs when the class is first initialized, so the environment is set up before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Instances come from the handle factory, which sets mHandle after construction.
     */
    protected CoreIndoorPositioningDefinition() {
    }

    public CoreIndoorsLocationDataSourceConfiguration getConfiguration() {
        CoreIndoorsLocationDataSourceConfiguration returnCoreIndoorsLocationDataSourceConfiguration = CoreIndoorsLocationDataSourceConfiguration.createCoreIndoorsLocationDataSourceConfigurationFromHandle(CoreIndoorPositioningDefinition.nativeGetConfiguration(this.getHandle()));
        return returnCoreIndoorsLocationDataSourceConfiguration;
    }

    public void setConfiguration(CoreIndoorsLocationDataSourceConfiguration value) {
        // A null configuration is sent to native code as handle 0.
        CoreIndoorPositioningDefinition.nativeSetConfiguration(this.getHandle(), value != null ? value.getHandle() : 0L);
    }

    public CoreIndoorPositioningDataOrigin getDataOrigin() {
        // The native integer code is mapped to the enum constant by fromValue.
        CoreIndoorPositioningDataOrigin value = CoreIndoorPositioningDataOrigin.fromValue(CoreIndoorPositioningDefinition.nativeGetDataOrigin(this.getHandle()));
        return value;
    }

    public boolean getIsBluetoothCapable() {
        boolean value = CoreIndoorPositioningDefinition.nativeGetIsBluetoothCapable(this.getHandle());
        return value;
    }

    public boolean getIsWifiCapable() {
        boolean value = CoreIndoorPositioningDefinition.nativeGetIsWifiCapable(this.getHandle());
        return value;
    }

    @Override
    public CoreError getLoadError() {
        CoreError returnCoreError = CoreError.createCoreErrorFromHandle(CoreIndoorPositioningDefinition.nativeGetLoadError(this.getHandle()));
        return returnCoreError;
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        CoreLoadStatus value = CoreLoadStatus.fromValue(CoreIndoorPositioningDefinition.nativeGetLoadStatus(this.getHandle()));
        return value;
    }

    public CoreIndoorPositioningTableInfo getPositioningTableInfo() {
        // The factory returns null when native code reports handle 0, so a definition without
        // table info yields null.
        CoreIndoorPositioningTableInfo returnCoreIndoorPositioningTableInfo = CoreIndoorPositioningTableInfo.createCoreIndoorPositioningTableInfoFromHandle(CoreIndoorPositioningDefinition.nativeGetPositioningTableInfo(this.getHandle()));
        return returnCoreIndoorPositioningTableInfo;
    }

    public String getServiceGeodatabaseURL() {
        // Native code hands back UTF-8 bytes; a null array is returned as null, not as an empty
        // string.
        byte[] tempString = CoreIndoorPositioningDefinition.nativeGetServiceGeodatabaseURL(this.getHandle());
        if (tempString != null) {
            String returnString = new String(tempString, StandardCharsets.UTF_8);
            return returnString;
        }
        return null;
    }

    @Override
    public void cancelLoad() {
        CoreIndoorPositioningDefinition.nativeCancelLoad(this.getHandle());
    }

    @Override
    public void load() {
        CoreIndoorPositioningDefinition.nativeLoad(this.getHandle());
    }

    protected void onDoneLoading(long listenerHandle) {
        // The error wrapper is built before the listener check so that, if nobody receives it, it
        // can still be disposed below.
        final CoreError varListenerReturnValue = CoreError.createCoreErrorFromHandle(listenerHandle);
        final WeakReference<CoreDoneLoadingCallbackListener> wr = mDoneLoadingCallbackListener;
        if (wr != null) {
            final CoreDoneLoadingCallbackListener listener = wr.get();
            if (listener != null) {
                // A delivered error belongs to the listener, so the early return skips the dispose
                // below.
                listener.doneLoading(varListenerReturnValue);
                return;
            }
        }
        // No listener was set, or it has been collected: the wrapper is disposed here so its
        // native object is released.
        if (varListenerReturnValue != null) {
            varListenerReturnValue.dispose();
        }
    }

    protected void onLoadStatusChanged(int listenerHandle) {
        // The status is a plain enum value, so there is nothing to release when no listener
        // receives it.
        final CoreLoadStatus varListenerReturnValue = CoreLoadStatus.fromValue(listenerHandle);
        final WeakReference<CoreLoadStatusChangedCallbackListener> wr = mLoadStatusChangedCallbackListener;
        if (wr != null) {
            final CoreLoadStatusChangedCallbackListener listener = wr.get();
            if (listener != null) {
                listener.loadStatusChanged(varListenerReturnValue);
                return;
            }
        }
    }

    protected void onRequestRequired(long listenerHandle) {
        // Follows the same ownership rule as onDoneLoading: the request goes to a reachable
        // listener or is disposed at the end.
        final CoreRequest varListenerReturnValue = CoreRequest.createFromHandle(listenerHandle);
        final WeakReference<CoreRequestRequiredCallbackListener> wr = mRequestRequiredCallbackListener;
        if (wr != null) {
            final CoreRequestRequiredCallbackListener listener = wr.get();
            if (listener != null) {
                listener.requestRequired(varListenerReturnValue);
                return;
            }
        }
        if (varListenerReturnValue != null) {
            varListenerReturnValue.dispose();
        }
    }

    @Override
    public void retryLoad() {
        CoreIndoorPositioningDefinition.nativeRetryLoad(this.getHandle());
    }

    /**
     * Held weakly, so a listener the caller no longer references can be collected; later events
     * are then not delivered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Nonzero only while a native registration exists; the dispose methods use it as the
     * registered flag.
     */
    private long mDoneLoadingCallbackHandle;

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Removes any earlier registration first, so at most one done-loading listener exists and
        // passing null only unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Created lazily and reused by all callback kinds, so setting several listeners
            // creates only one helper.
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Uses mHandle directly, so a call after dispose registers against handle 0.
            mDoneLoadingCallbackHandle = CoreIndoorPositioningDefinition.nativeSetDoneLoadingCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Replaces any previous status listener the same way; null leaves none registered.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = CoreIndoorPositioningDefinition.nativeSetLoadStatusChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Replaces any previous request listener the same way; null leaves none registered.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = CoreIndoorPositioningDefinition.nativeSetRequestRequiredCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the native object for instances never disposed explicitly; the
            // compareAndSet makes this a no-op otherwise.
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and swallowed so that super.finalize still runs in the
            // finally block.
            System.err.println("Error - exception thrown in finalizer of CoreIndoorPositioningDefinition.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegating to dispose lets try-with-resources release the native object.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because their native destroy calls take mHandle, which must still
            // point at a live object.
            disposeCallbacks();

            // The helper is released only after no registration uses it anymore.
            if (mWeakGlobalReferenceHelper != 0L) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0L;
            }
            if (this.getHandle() != 0L) {
                CoreIndoorPositioningDefinition.nativeDestroy(this.getHandle());
            }
            // Zeroed even if it was already 0, so getHandle reports 0 after dispose.
            mHandle = 0L;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0L) {
            // Clearing the listener means a later onDoneLoading call disposes the error instead of
            // delivering it.
            CoreIndoorPositioningDefinition.nativeDestroyIndoorPositioningDefinitionDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0L;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0L) {
            CoreIndoorPositioningDefinition.nativeDestroyIndoorPositioningDefinitionLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0L;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0L) {
            CoreIndoorPositioningDefinition.nativeDestroyIndoorPositioningDefinitionRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0L;
            mRequestRequiredCallbackListener = null;
        }
    }

    /* Native interface methods */
    protected static native void nativeDestroy(long handle);
    /**
     * Each native method takes this object's handle first; long results are handles that callers
     * wrap, and each callback setter returns a registration handle that the matching destroy call
     * consumes.
     */
    private static native long nativeGetConfiguration(long handle);
    private static native void nativeSetConfiguration(long handle, long value);
    private static native int nativeGetDataOrigin(long handle);
    private static native boolean nativeGetIsBluetoothCapable(long handle);
    private static native boolean nativeGetIsWifiCapable(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native long nativeGetPositioningTableInfo(long handle);
    private static native byte[] nativeGetServiceGeodatabaseURL(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, long listenerHandle);
    private static native void nativeDestroyIndoorPositioningDefinitionDoneLoadingCallback(long handle, long listenerHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long listenerHandle);
    private static native void nativeDestroyIndoorPositioningDefinitionLoadStatusChangedCallback(long handle, long listenerHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long listenerHandle);
    private static native void nativeDestroyIndoorPositioningDefinitionRequestRequiredCallback(long handle, long listenerHandle);
}
