/*
 * Wraps one native symbol style search result as a read-only view: category, key, name, symbol
 * class, tags and symbol all come from native getters called with mHandle. The only constructor is
 * protected and leaves mHandle at 0, so outside subclasses instances come from the handle factory,
 * which fills it in. getSymbol returns a wrapped symbol from one native call, while getSymbolAsync
 * returns a task wrapper. Native request events reach a weakly held listener through
 * onRequestRequired. disposeInner unregisters that callback before it destroys the helper and the
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyleSearchResult implements Closeable, CoreRequestable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves mHandle at 0 so the factory can assign the adopted handle.
     */
    protected CoreSymbolStyleSearchResult() { }

    /**
     * Create a Java wrapper for a symbol style search result
     */
    public static CoreSymbolStyleSearchResult createCoreSymbolStyleSearchResultFromHandle(long handle) {
        // Handle 0 yields null. Otherwise the new wrapper takes ownership and destroys the handle
        // on dispose.
        if (handle != 0) {
            final CoreSymbolStyleSearchResult coreSymbolStyleSearchResult = new CoreSymbolStyleSearchResult();
            // With the protected constructor, mHandle is still 0 here, so this destroy runs only
            // if construction left a handle.
            if (coreSymbolStyleSearchResult.mHandle != 0) {
                CoreSymbolStyleSearchResult.nativeDestroy(coreSymbolStyleSearchResult.mHandle);
            }
            coreSymbolStyleSearchResult.mHandle = handle;
            return coreSymbolStyleSearchResult;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Native handle of the result; 0 after disposeInner.
     */
    protected long mHandle;

    public String getCategory() {
        // UTF-8 bytes from native code become a String; a null array stays null.
        final byte[] value = nativeGetCategory(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public String getKey() {
        final byte[] value = nativeGetKey(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        final byte[] value = nativeGetName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public CoreSymbol getSymbol() {
        final long nativeHandle = nativeGetSymbol(getHandle());
        final CoreSymbol value = CoreSymbol.createFromHandle(nativeHandle);
        return value;
    }

    public String getSymbolClass() {
        final byte[] value = nativeGetSymbolClass(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getTags() {
        final long nativeHandle = nativeGetTags(getHandle());
        // Tags come back as an array handle wrapped by CoreArray, not as a vector as in the search
        // parameters.
        final CoreArray value = CoreArray.createFromHandle(nativeHandle);
        return value;
    }

    public CoreTask getSymbolAsync() {
        // The native task handle is wrapped by the task factory and returned.
        final long nativeHandle = nativeGetSymbolAsync(getHandle());
        final CoreTask value = CoreTask.createCoreTaskFromHandle(nativeHandle);
        return value;
    }

    // Called from native code
    protected void onRequestRequired(long requestHandle_) {
        // The request goes to the live listener; if the weak reference is empty or unset, the
        // request is disposed here instead.
        final CoreRequest request = CoreRequest.createFromHandle(requestHandle_);
        final WeakReference<CoreRequestRequiredCallbackListener> weakListener = mRequestRequiredCallbackListener;
        final CoreRequestRequiredCallbackListener listener = (weakListener != null) ? weakListener.get() : null;
        if (listener != null) {
            listener.requestRequired(request);
        }
        else if (request != null) {
            request.dispose();
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener_) {
        // Any earlier registration is removed first, so at most one is active; passing null only
        // clears it.
        disposeRequestRequiredCallback();
        if (listener_ != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener_);
            // The helper is created on the first registration and kept until disposeInner, so
            // registering again reuses it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The registration handle is kept so that disposeRequestRequiredCallback can
            // unregister it.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Helper passed to the native registration; 0 until the first registration and again after
     * disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchResult.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Runs once. The callback is unregistered while mHandle is still valid, then the helper
        // and the handle are freed and mHandle is reset to 0.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                CoreSymbolStyleSearchResult.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeRequestRequiredCallback();
    }

    private void disposeRequestRequiredCallback() {
        // 0 means nothing is registered, so repeated calls do nothing.
        if (mRequestRequiredCallbackHandle != 0) {
            CoreSymbolStyleSearchResult.nativeDestroySymbolStyleSearchResultRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private long mRequestRequiredCallbackHandle;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    // ------------------------------------------------------------------------------------------------
    // Native method declarations

    static {
        // Initializes the native environment before this class's native methods run.
        ArcGISEnvironment.initialize();
    }

    protected static native void nativeDestroy(long nativeHandle);

    private static native void nativeDestroySymbolStyleSearchResultRequestRequiredCallback(long nativeHandle, long callbackHandle);

    private static native byte[] nativeGetCategory(long nativeHandle);

    private static native byte[] nativeGetKey(long nativeHandle);

    private static native byte[] nativeGetName(long nativeHandle);

    private static native long nativeGetSymbol(long nativeHandle);

    private static native long nativeGetSymbolAsync(long nativeHandle);

    private static native byte[] nativeGetSymbolClass(long nativeHandle);

    private static native long nativeGetTags(long nativeHandle);

    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long callbackHelper);
}
