/*
 * Wraps a native map image layer referenced by a long handle. The constructors and the handle
 * factory obtain that handle, and each accessor forwards it to a static native method and converts
 * the result, decoding UTF-8 byte arrays into strings and wrapping returned handles in Core
 * objects. Object arguments are passed as their handles, with null sent as 0. One
 * full-time-extent-changed listener can be registered at a time; it is held only weakly, and its
 * native registration is torn down by dispose or finalize, at most once per object because of the
 * mDisposed flag.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISMapImageLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware {

    /**
     * Adopts an existing native handle, and a 0 handle yields null instead of an empty wrapper.
     * The private constructor runs first, so if construction left a nonzero handle, that handle is
     * destroyed before being overwritten, and the new object owns only the given one.
     */
    public static CoreArcGISMapImageLayer createCoreArcGISMapImageLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreArcGISMapImageLayer obj = new CoreArcGISMapImageLayer();
            if (obj.mHandle != 0) {
                CoreArcGISMapImageLayer.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    private CoreArcGISMapImageLayer() {
    }

    public CoreArcGISMapImageLayer(CoreItem itemResource) {
        // A null item is sent to native code as handle 0.
        this.mHandle = nativeCreateWithItem(itemResource != null ? itemResource.getHandle() : 0);
    }

    public CoreArcGISMapImageLayer(String uri) {
        this.mHandle = nativeCreateWithURI(uri);
    }

    public String getURI() {
        // Native code returns the text as UTF-8 bytes, and a null array becomes a null string
        // rather than an empty one.
        final byte[] byteArray = nativeGetURI(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(this.getHandle()));
    }

    public String getGeodatabaseVersion() {
        final byte[] byteArray = nativeGetGeodatabaseVersion(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setGeodatabaseVersion(String geodatabaseVersion) {
        nativeSetGeodatabaseVersion(this.getHandle(), geodatabaseVersion);
    }

    public CoreMapServiceImageFormat getImageFormat() {
        return CoreMapServiceImageFormat.fromValue(nativeGetImageFormat(this.getHandle()));
    }

    public void setImageFormat(CoreMapServiceImageFormat format) {
        // format is dereferenced directly, so it must be non-null; a null argument throws
        // NullPointerException before native code is reached.
        nativeSetImageFormat(this.getHandle(), format.getValue());
    }

    public boolean getIsTimeFilteringEnabled() {
        return nativeGetIsTimeFilteringEnabled(this.getHandle());
    }

    public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
        nativeSetIsTimeFilteringEnabled(this.getHandle(), isTimeFilteringEnabled);
    }

    public CoreVector getMapImageSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetMapImageSublayers(this.getHandle()));
    }

    public void setMapImageSublayers(CoreVector mapImageSublayers) {
        nativeSetMapImageSublayers(this.getHandle(), mapImageSublayers != null ? mapImageSublayers.getHandle() : 0);
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        // Each call wraps the returned handle in a new CoreArcGISMapServiceInfo, which owns that
        // handle until it is closed or disposed; a 0 handle gives null.
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(this.getHandle()));
    }

    public long getRefreshInterval() {
        return nativeGetRefreshInterval(this.getHandle());
    }

    public void setRefreshInterval(long refreshInterval) {
        nativeSetRefreshInterval(this.getHandle(), refreshInterval);
    }

    public boolean getSupportsTimeFiltering() {
        return nativeGetSupportsTimeFiltering(this.getHandle());
    }

    public CoreArray getTables() {
        return CoreArray.createFromHandle(nativeGetTables(this.getHandle()));
    }

    public CoreTimeValue getTimeInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(this.getHandle()));
    }

    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(this.getHandle()));
    }

    public void setTimeOffset(CoreTimeValue timeOffset) {
        nativeSetTimeOffset(this.getHandle(), timeOffset != null ? timeOffset.getHandle() : 0);
    }

    public static CoreArcGISMapImageLayer fromJSON(String json) {
        // Parses the JSON in native code and adopts the resulting handle through the factory, so a
        // 0 result comes back as null.
        return createCoreArcGISMapImageLayerFromHandle(nativeFromJSON(json));
    }

    public CoreTask loadTablesAndLayers() {
        return CoreTask.createCoreTaskFromHandle(nativeLoadTablesAndLayers(this.getHandle()));
    }

    protected void onFullTimeExtentChanged() {
        // Resolves the weak reference at delivery time, so the notification is silently dropped if
        // no listener was set, if disposal cleared it, or if it has been garbage collected.
        CoreFullTimeExtentChangedCallbackListener listener = null;
        if (this.mFullTimeExtentChangedCallbackListener != null) {
            listener = this.mFullTimeExtentChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    public void resetSublayers() {
        nativeResetSublayers(this.getHandle());
    }

    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener fullTimeExtentChangedCallbackListener) {
        // Any previous native registration is removed first, so at most one callback is registered
        // per layer, and passing null just clears it.
        disposeFullTimeExtentChangedCallback();
        if (fullTimeExtentChangedCallbackListener != null) {
            // Only a weak reference is kept, so the caller must hold a strong reference to the
            // listener or notifications stop once it is collected.
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(fullTimeExtentChangedCallbackListener);
            // The helper is created lazily once per object and reused by later registrations.
            if (mWeakGlobalReferenceHelper == 0L) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned registration handle is kept so that
            // disposeFullTimeExtentChangedCallback can later remove exactly this registration.
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Teardown exceptions are logged instead of propagated, and super.finalize still runs
            // in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISMapImageLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            // super.dispose runs even if callback teardown throws, so superclass cleanup is not
            // skipped by a failure here.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller, among dispose, finalize or concurrent calls,
        // tear down callbacks; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeFullTimeExtentChangedCallback();
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A 0 handle means nothing is registered, and zeroing the handle and dropping the listener
        // afterwards makes repeated calls no-ops.
        if (mFullTimeExtentChangedCallbackHandle != 0L) {
            nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0L;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native registration handle for the time-extent callback, 0 while none is registered.
     */
    private long mFullTimeExtentChangedCallbackHandle;

    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

    private static native long nativeCreateWithItem(long itemResource);

    private static native long nativeCreateWithURI(String uri);

    private static native void nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(long classHandle, long fullTimeExtentChangedCallbackHandle);
    private static native long nativeFromJSON(String json);

    private static native long nativeGetFullTimeExtent(long classHandle);
    private static native byte[] nativeGetGeodatabaseVersion(long classHandle);
    private static native int nativeGetImageFormat(long classHandle);
    private static native boolean nativeGetIsTimeFilteringEnabled(long classHandle);
    private static native long nativeGetMapImageSublayers(long classHandle);
    private static native long nativeGetMapServiceInfo(long classHandle);
    private static native long nativeGetRefreshInterval(long classHandle);
    private static native boolean nativeGetSupportsTimeFiltering(long classHandle);
    private static native long nativeGetTables(long classHandle);
    private static native long nativeGetTimeInterval(long classHandle);
    private static native long nativeGetTimeOffset(long classHandle);
    private static native byte[] nativeGetURI(long classHandle);
    private static native long nativeLoadTablesAndLayers(long classHandle);
    private static native void nativeResetSublayers(long classHandle);
    private static native long nativeSetFullTimeExtentChangedCallback(long classHandle, long weakGlobalReferenceHelperHandle);
    private static native void nativeSetGeodatabaseVersion(long classHandle, String geodatabaseVersion);

    private static native void nativeSetImageFormat(long classHandle, int format);

    private static native void nativeSetIsTimeFilteringEnabled(long classHandle, boolean isTimeFilteringEnabled);

    private static native void nativeSetMapImageSublayers(long classHandle, long mapImageSublayers);

    private static native void nativeSetRefreshInterval(long classHandle, long refreshInterval);
    private static native void nativeSetTimeOffset(long classHandle, long timeOffset);
}
