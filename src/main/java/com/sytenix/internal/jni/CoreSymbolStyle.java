/*
 * Wraps a native symbol style, held as a long handle in mHandle, and forwards every property read,
 * load control and search to static native methods that take that handle. Instances come from the
 * three creating constructors or from the handle factories; createFromHandle asks the native
 * object for its type and then picks either this class or the dictionary subclass. Native load and
 * request events arrive through onDoneLoading, onLoadStatusChanged and onRequestRequired. Those
 * methods reach listeners that are held only by weak references and registered through one shared
 * weak global reference helper. dispose, close and finalize all lead to disposeInner, which runs
 * once and unregisters callbacks before it frees the helper and the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyle implements Closeable, CoreLoadable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves mHandle at 0; the handle factories use this and then assign an existing native
     * handle.
     */
    protected CoreSymbolStyle() { }

    /**
     * A null portal item is sent to native code as handle 0. The returned native object becomes
     * this wrapper's handle, and disposeInner destroys it.
     */
    public CoreSymbolStyle(CorePortalItem portalItem) {
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }

    public CoreSymbolStyle(String styleLocation) {
        mHandle = nativeCreateWithStyleLocation(styleLocation);
    }

    /**
     * As with the portal item constructor, a null portal is sent as handle 0.
     */
    public CoreSymbolStyle(String styleName, CorePortal portal) {
        mHandle = nativeCreateWithStyleNameAndPortal(styleName, portal != null ? portal.getHandle() : 0);
    }

    /**
     * Create a Java wrapper for a symbol style
     */
    public static CoreSymbolStyle createFromHandle(long handle) {
        // Handle 0 yields null without any native call. Otherwise the native object type picks the
        // wrapper: a dictionary style gets the subclass wrapper, a plain style gets this class,
        // and any other type value throws UnsupportedOperationException naming that type.
        if (handle != 0) {
            final CoreSymbolStyleType symbolStyleType = CoreSymbolStyleType.fromValue(nativeGetObjectType(handle));
            switch (symbolStyleType) {
            case DICTIONARYSYMBOLSTYLE:
                return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(handle);
            case SYMBOLSTYLE:
                return CoreSymbolStyle.createCoreSymbolStyleFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: "
                        + symbolStyleType.toString());
            }
        }
        return null;
    }

    /**
     * Create a Java wrapper for a symbol style
     */
    public static CoreSymbolStyle createCoreSymbolStyleFromHandle(long handle) {
        if (handle != 0) {
            // The destroy below runs only if construction left a nonzero handle, so no native
            // object leaks when the handle is replaced. With the protected constructor, mHandle is
            // still 0 here.
            final CoreSymbolStyle coreSymbolStyle = new CoreSymbolStyle();
            if (coreSymbolStyle.mHandle != 0) {
                CoreSymbolStyle.nativeDestroy(coreSymbolStyle.mHandle);
            }
            // The wrapper now owns the given handle and destroys it in disposeInner, so the caller
            // must not destroy it separately.
            coreSymbolStyle.mHandle = handle;
            return coreSymbolStyle;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Native handle of the wrapped style; 0 means no object or already disposed, because
     * disposeInner resets it to 0.
     */
    protected long mHandle;

    public String getURL() {
        // Native code returns the text as UTF-8 bytes; a null array maps to null, not to an empty
        // string.
        final byte[] value = nativeGetURL(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreError getLoadError() {
        final long nativeHandle = nativeGetLoadError(getHandle());
        final CoreError value = CoreError.createCoreErrorFromHandle(nativeHandle);
        return value;
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        final int nativeInt = nativeGetLoadStatus(getHandle());
        final CoreLoadStatus value = CoreLoadStatus.fromValue(nativeInt);
        return value;
    }

    public CoreSymbolStyleType getObjectType() {
        final int nativeInt = nativeGetObjectType(getHandle());
        final CoreSymbolStyleType value = CoreSymbolStyleType.fromValue(nativeInt);
        return value;
    }

    public CorePortal getPortal() {
        final long nativeHandle = nativeGetPortal(getHandle());
        final CorePortal value = CorePortal.createCorePortalFromHandle(nativeHandle);
        return value;
    }

    public CorePortalItem getPortalItem() {
        final long nativeHandle = nativeGetPortalItem(getHandle());
        final CorePortalItem value = CorePortalItem.createCorePortalItemFromHandle(nativeHandle);
        return value;
    }

    public String getStyleLocation() {
        final byte[] value = nativeGetStyleLocation(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public String getStyleName() {
        final byte[] value = nativeGetStyleName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public static CoreSymbolStyle createSymbolStyleFromURL(String styleURL) {
        // Goes through createFromHandle, so the result may be the dictionary subclass. It is null
        // for a 0 handle and throws for an unsupported type.
        final long nativeHandle = nativeCreateSymbolStyleFromURL(styleURL);
        final CoreSymbolStyle value = CoreSymbolStyle.createFromHandle(nativeHandle);
        return value;
    }

    public CoreTask getDefaultSearchParametersAsync() {
        final long nativeHandle = nativeGetDefaultSearchParametersAsync(getHandle());
        final CoreTask value = CoreTask.createCoreTaskFromHandle(nativeHandle);
        return value;
    }

    public CoreTask getSymbolAsync(CoreVector symbolKeys) {
        // A null key vector is sent as handle 0; the returned native task handle is wrapped by the
        // task factory.
        final long nativeHandle = nativeGetSymbolAsync(getHandle(), symbolKeys != null ? symbolKeys.getHandle() : 0);
        final CoreTask value = CoreTask.createCoreTaskFromHandle(nativeHandle);
        return value;
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    // Called from native code
    protected void onDoneLoading(long errorHandle_) {
        // The error wrapper is built before the listener check so that it can be disposed here
        // when no live listener exists. When a listener exists, the error is passed to it and this
        // method does not dispose it.
        final CoreError error = CoreError.createCoreErrorFromHandle(errorHandle_);
        // Copied to a local so that a set or dispose replacing the field cannot change the
        // reference between the null check and get().
        final WeakReference<CoreDoneLoadingCallbackListener> weakListener = mDoneLoadingCallbackListener;
        // Only a weak reference is kept, so the listener may already have been garbage collected;
        // get() then returns null and the event is dropped.
        final CoreDoneLoadingCallbackListener listener = (weakListener != null) ? weakListener.get() : null;
        if (listener != null) {
            listener.doneLoading(error);
        }
        else if (error != null) {
            error.dispose();
        }
    }

    // Called from native code
    protected void onLoadStatusChanged(int status_) {
        final WeakReference<CoreLoadStatusChangedCallbackListener> weakListener = mLoadStatusChangedCallbackListener;
        final CoreLoadStatusChangedCallbackListener listener = (weakListener != null) ? weakListener.get() : null;
        if (listener != null) {
            // The int status is converted only when a listener will receive it.
            final CoreLoadStatus status = CoreLoadStatus.fromValue(status_);
            listener.loadStatusChanged(status);
        }
    }

    // Called from native code
    protected void onRequestRequired(long requestHandle_) {
        // Same ownership rule as onDoneLoading: the request goes to the live listener or, if there
        // is none, is disposed here.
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
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public CoreTask searchSymbolsAsync(CoreSymbolStyleSearchParameters params) {
        final long nativeHandle = nativeSearchSymbolsAsync(getHandle(), params != null ? params.getHandle() : 0);
        final CoreTask value = CoreTask.createCoreTaskFromHandle(nativeHandle);
        return value;
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener_) {
        // Any earlier done-loading registration is removed first, so at most one is active;
        // passing null only clears it.
        disposeDoneLoadingCallback();
        if (listener_ != null) {
            // Only a weak reference is stored, so the caller must keep the listener strongly
            // reachable for callbacks to keep arriving.
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener_);
            // The helper is created on the first registration of any of the three callbacks and is
            // then shared. For example, setting the done-loading callback and then the load-status
            // callback creates one helper, not two.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned registration handle is kept so that disposeDoneLoadingCallback can
            // unregister it later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener_) {
        disposeLoadStatusChangedCallback();
        if (listener_ != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener_);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener_) {
        disposeRequestRequiredCallback();
        if (listener_ != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener_);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Shared helper passed to every native callback registration; it is 0 until the first
     * registration and again after disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    @Override
    protected void finalize() throws Throwable {
        try {
            // Runs the same once-only teardown as dispose; if dispose already ran, the
            // compare-and-set fails and nothing is freed twice.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyle.\n" + e.getMessage());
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
        // compareAndSet lets exactly one caller through, so close, dispose and finalize, in any
        // order or on any thread, destroy the native handle at most once.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first, while mHandle is still valid, because each removal
            // passes mHandle to native code. The helper is destroyed only after no registration
            // uses it.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                CoreSymbolStyle.nativeDestroy(getHandle());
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
        // A 0 registration handle means nothing is registered, so repeated calls do nothing. The
        // listener is cleared together with the handle so the pair stays consistent.
        if (mDoneLoadingCallbackHandle != 0) {
            CoreSymbolStyle.nativeDestroySymbolStyleDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Registration handle from nativeSetDoneLoadingCallback; 0 when none is registered.
     */
    private long mDoneLoadingCallbackHandle;

    /**
     * Read by onDoneLoading; null when no listener is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            CoreSymbolStyle.nativeDestroySymbolStyleLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private long mLoadStatusChangedCallbackHandle;

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            CoreSymbolStyle.nativeDestroySymbolStyleRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private long mRequestRequiredCallbackHandle;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    // ------------------------------------------------------------------------------------------------
    // Native method declarations

    static {
        // Runs environment initialization when the class is initialized, before any native method
        // here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * The native methods are static and take the handle explicitly; those returning long give
     * handles that the Java factories wrap.
     */
    private static native void nativeCancelLoad(long nativeHandle);

    private static native long nativeCreateSymbolStyleFromURL(String styleURL);

    private static native long nativeCreateWithPortalItem(long portalItemHandle);

    private static native long nativeCreateWithStyleLocation(String styleLocation);

    private static native long nativeCreateWithStyleNameAndPortal(String styleName, long portalHandle);

    protected static native void nativeDestroy(long nativeHandle);

    private static native void nativeDestroySymbolStyleDoneLoadingCallback(long nativeHandle, long callbackHandle);

    private static native void nativeDestroySymbolStyleLoadStatusChangedCallback(long nativeHandle, long callbackHandle);

    private static native void nativeDestroySymbolStyleRequestRequiredCallback(long nativeHandle, long callbackHandle);
    
    private static native long nativeGetDefaultSearchParametersAsync(long nativeHandle);

    private static native long nativeGetLoadError(long nativeHandle);

    private static native int nativeGetLoadStatus(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

    private static native long nativeGetPortal(long nativeHandle);

    private static native long nativeGetPortalItem(long nativeHandle);

    private static native byte[] nativeGetStyleLocation(long nativeHandle);

    private static native byte[] nativeGetStyleName(long nativeHandle);

    private static native long nativeGetSymbolAsync(long nativeHandle, long styleSymbolReferenceVectorHandle);

    private static native byte[] nativeGetURL(long nativeHandle);

    private static native void nativeLoad(long nativeHandle);

    private static native void nativeRetryLoad(long nativeHandle);

    private static native long nativeSearchSymbolsAsync(long nativeHandle, long parametersHandle);

    private static native long nativeSetDoneLoadingCallback(long nativeHandle, long callbackHelper);

    private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long callbackHelper);

    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long callbackHelper);
}
