/*
 * Wraps a native tiled image layer and hands tile-generation requests from native code to a Java
 * listener. The native handle comes either from the constructor taking tile info and a full
 * extent, or from an existing handle adopted by the factory. Registering a listener stores it
 * weakly, creates a weak global reference helper for this object once, and keeps the callback
 * handle that native code returns. Native code then calls onGenerateRequest with tile key handles.
 * setRequest passes a tile key, a data string and a metadata dictionary to the layer. Disposal
 * removes the callback registration once, then defers to the base class.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceImageTiledLayer extends CoreImageTiledLayer {
	protected CoreServiceImageTiledLayer() {
	}

    public CoreServiceImageTiledLayer(CoreTileInfo info, CoreEnvelope fullExtent) {
        // A null info or extent is passed to native code as handle 0.
        long infoHandle = info != null ? info.getHandle() : 0;
        long fullExtentHandle = fullExtent != null ? fullExtent.getHandle() : 0;
        mHandle = nativeCreateWithInfoFullExtent(infoHandle, fullExtentHandle);
    }

    /**
     * Returns null for handle 0. Otherwise it destroys any handle the no-arg construction left
     * set, then adopts the given one.
     */
    public static CoreServiceImageTiledLayer createCoreServiceImageTiledLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreServiceImageTiledLayer obj = new CoreServiceImageTiledLayer();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

	// Called from native code; disposes the tile key when no listener is left to take it.
	@SuppressWarnings("unused")
	protected void onGenerateRequest(long key) {
		CoreTileKey t = CoreTileKey.createCoreTileKeyFromHandle(key);
		// The listener is held only weakly and may already have been collected, in which case c is
		// null and the key is disposed below.
		CoreTileCallbackListener c = mGenerateRequestCallbackListener != null ? mGenerateRequestCallbackListener.get() : null;
		if (c != null) {
			c.tile(t);
		} else {
			if (t != null) {
				t.dispose();
			}
		}
	}

	/**
	 * Held weakly so registering does not keep the listener alive; it is cleared together with the
	 * callback handle.
	 */
	private WeakReference<CoreTileCallbackListener> mGenerateRequestCallbackListener;

	/**
	 * Handle of the native callback registration. A value of 0 means none is registered, and
	 * disposeGenerateRequestCallback uses that to skip.
	 */
	private long mGenerateRequestCallbackHandle;

	public void setGenerateRequestCallback(CoreTileCallbackListener callback) {
		// Removes any earlier registration first, so at most one native callback exists; passing
		// null therefore just unregisters.
		disposeGenerateRequestCallback();
		if (callback != null) {
			mGenerateRequestCallbackListener = new WeakReference<CoreTileCallbackListener>(callback);
			// The helper is created on the first registration and reused by later ones.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mGenerateRequestCallbackHandle = nativeSetGenerateRequestCallback(this.mHandle, mWeakGlobalReferenceHelper);
		}
	}

    public void setRequest(CoreTileKey key, String data, CoreDictionary metadata) {
        long keyHandle = key != null ? key.getHandle() : 0;
        long metadataHandle = metadata != null ? metadata.getHandle() : 0;
        nativeSetRequest(getHandle(), keyHandle, data, metadataHandle);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceImageTiledLayer.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets the callback teardown run once even when both dispose and finalize
        // reach here.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeGenerateRequestCallback();
    }

    private void disposeGenerateRequestCallback() {
        if (mGenerateRequestCallbackHandle != 0) {
            // Native code receives the layer handle as well as the callback handle. dispose runs
            // this before super.dispose.
            nativeDestroyServiceImageTiledLayerGenerateRequestCallback(mHandle, mGenerateRequestCallbackHandle);
            mGenerateRequestCallbackHandle = 0;
            mGenerateRequestCallbackListener = null;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private static native long nativeCreateWithInfoFullExtent(long info, long fullExtent);

    private static native void nativeDestroyServiceImageTiledLayerGenerateRequestCallback(long handle, long callbackHandle);

    private static native long nativeSetGenerateRequestCallback(long handle, long weakReferenceHandle);

    private static native void nativeSetRequest(long handle, long key, String data, long metadata);
}
