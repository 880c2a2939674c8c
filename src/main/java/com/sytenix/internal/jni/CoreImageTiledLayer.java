package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents image content using a set of tiles.
 * <ul>
 * <li>Tiles are supplied on request through the tile request callback.</li>
 * </ul>
 */
public class CoreImageTiledLayer extends CoreImageAdjustmentLayer {
	
	
	/*
	 * Common internal method to initialize a new CoreImageTiledLayer from a native handle.
	 * Returns null if the handle is 0.
	 */
	public static CoreImageTiledLayer createCoreImageTiledLayerFromHandle(long nativeHandle)
	{
		// A zero handle yields null. Otherwise the wrapper owns the handle through the inherited
		// mHandle.
		if (nativeHandle == 0) {
			return null;
		}
		CoreImageTiledLayer instance = new CoreImageTiledLayer();
		if (instance.mHandle != 0) {
			nativeDestroy(instance.mHandle);
		}
		instance.mHandle = nativeHandle;
		return instance;
	}

	// Constructor for subclasses only (used internally) - does not perform any initialization.
	protected CoreImageTiledLayer() {}
	
	/**
	 * This flag is separate from any in the base class. It guards only this class's callback
	 * cleanup, while the base class's own disposal runs through super.dispose.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	// Handle to the native cancelTileRequest callback.
	private long mCancelTileRequestCallbackHandle;
	// Callback listener for the cancelTileRequest callback.
	private WeakReference<CoreTileCallbackListener> mCancelTileRequestCallbackListener;

	// Handle to the native tileRequest callback.
	private long mTileRequestCallbackHandle;
	// Callback listener for the tileRequest callback.
	private WeakReference<CoreTileCallbackListener> mTileRequestCallbackListener;

	
	/**
	 * Construct a CoreImageTiledLayer from the specified tiling scheme and full extent.
	 */
	public CoreImageTiledLayer(CoreTileInfo info, CoreEnvelope fullExtent) {
		// Only handles are passed. The tile info and extent wrappers stay owned by the caller.
		mHandle = nativeCreateWithInfoFullExtent((info != null ? info.getHandle() : 0), (fullExtent != null ? fullExtent.getHandle() : 0));
	}
	
	
	/**
	 * Gets a value indicating how the missing data for the layer will be handled.
	 */
	public CoreNoDataTileBehavior getNoDataTileBehavior() {
		return CoreNoDataTileBehavior.fromValue(nativeGetNoDataTileBehavior(getHandle()));
	}
	
	
	/**
	 * Sets a value indicating how the missing data for the layer will be handled.
	 */
	public void setNoDataTileBehavior(CoreNoDataTileBehavior noDataTileBehavior) {
		// noDataTileBehavior must not be null, because getValue() on null throws
		// NullPointerException before the native call.
		nativeSetNoDataTileBehavior(getHandle(), noDataTileBehavior.getValue());
	}
	
	
	/**
	 * Gets the tiling scheme.
	 */
	public CoreTileInfo getTileInfo() {
		return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
	}
	
	
	/*
	 * Common internal method invoked by the native callback 'CancelTileRequestCallback'.
	 */
	/* for internal use only */
	protected void onCancelTileRequest(long nativeHandle)
	{
		// The key goes to a live listener, which then owns it. Otherwise it is disposed here.
		CoreTileKey key = CoreTileKey.createCoreTileKeyFromHandle(nativeHandle);
		CoreTileCallbackListener cancelTileRequestCallbackListener = (this.mCancelTileRequestCallbackListener != null ? this.mCancelTileRequestCallbackListener.get() : null);
		if (cancelTileRequestCallbackListener != null) {
			cancelTileRequestCallbackListener.tile(key);
		} else {
			if (key != null) {
				key.dispose();
			}
		}
	}
	
	
	/*
	 * Common internal method invoked by the native callback 'TileRequestCallback'.
	 */
	/* for internal use only */
	protected void onTileRequest(long nativeHandle)
	{
		// Both tile callbacks take the same listener type, but they are separate registrations
		// with separate weak references and native handles.
		CoreTileKey key = CoreTileKey.createCoreTileKeyFromHandle(nativeHandle);
		CoreTileCallbackListener tileRequestCallbackListener = (this.mTileRequestCallbackListener != null ? this.mTileRequestCallbackListener.get() : null);
		if (tileRequestCallbackListener != null) {
			tileRequestCallbackListener.tile(key);
		} else {
			if (key != null) {
				key.dispose();
			}
		}
	}
	
	
	/**
	 * Sets the text attribution for this layer.
	 */
	public void setAttribution(String attribution) {
		nativeSetAttribution(getHandle(), attribution);
	}
	
	
	/**
	 * Set the callback listener for the cancelTileRequest callback.
	 */
	public void setCancelTileRequestCallback(CoreTileCallbackListener callbackListener) {

		// Clean-up any previously set callback listener.
		disposeCancelTileRequestCallback();

		if (callbackListener != null) {
			this.mCancelTileRequestCallbackListener = new WeakReference<>(callbackListener);
			// The helper field is inherited. It is created here only if no earlier registration on
			// this object already made one.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mCancelTileRequestCallbackHandle = nativeSetCancelTileRequestCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	
	
	/**
	 * Marks the tile for the given CoreTileKey as having no data.
	 */
	public void setNoDataTile(CoreTileKey key) {
		nativeSetNoDataTile(getHandle(), (key != null ? key.getHandle() : 0));
	}
	
	
	/**
	 * Set tile data for a tile address.
	 */
	public void setTile(CoreTileKey key, byte[] tileData) {
		// A null key is passed as handle 0. The tile bytes are passed to native code unchanged.
		nativeSetTile(getHandle(), (key != null ? key.getHandle() : 0), tileData);
	}
	
	
	/**
	 * Set the callback listener for the tileRequest callback.
	 */
	public void setTileRequestCallback(CoreTileCallbackListener callbackListener) {

		// Clean-up any previously set callback listener.
		disposeTileRequestCallback();

		if (callbackListener != null) {
			this.mTileRequestCallbackListener = new WeakReference<>(callbackListener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mTileRequestCallbackHandle = nativeSetTileRequestCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	
	
	/**
	 * Set the tile for a tile address from a response object.
	 */
	public void setTileWithResponse(CoreTileKey key, Object response) {
		// The response is passed as a plain Object, and its type is not checked on the Java side.
		nativeSetTileWithResponse(getHandle(), (key != null ? key.getHandle() : 0), response);
	}
	
	
	/**
	 * Releases only this class's callbacks, then defers to the base finalizer. Exceptions are
	 * printed rather than rethrown.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreImageTiledLayer.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	
	/**
	 * The callbacks are unregistered before super.dispose, while mHandle is still valid for their
	 * destroy calls. The finally makes sure the base disposal runs even if callback cleanup
	 * throws.
	 */
	@Override
	public void dispose() {
		try {
			disposeInner();
		} finally {
			super.dispose();
		}
	}
	
	
	private void disposeInner() {
		// Note: this method can be called one or more times (by both the public
		// dispose() method as well as the protected finalize() method).
		// Only the first call disposes of the callbacks; later calls are ignored.
		if (mDisposed.compareAndSet(false, true)) {
			// Only the callbacks belong to this class. The native layer handle is left for the
			// base class to destroy.
			disposeCallbacks();
		}
	}

	
	private void disposeCallbacks() {
		// Dispose the native callback for the callback listener, if a callback listener was set.
		disposeCancelTileRequestCallback();
		disposeTileRequestCallback();
	}

	/**
	 * Dispose the cancelTileRequest callback
	 */
	private void disposeCancelTileRequestCallback() {

		// Clean up the native callback listener and handle (if one was set).
		if (mCancelTileRequestCallbackHandle != 0) {
			// Clearing both fields makes repeated disposal a no-op and lets the setter register
			// again.
			nativeDestroyImageTiledLayerCancelTileRequestCallback(mHandle, mCancelTileRequestCallbackHandle);
			this.mCancelTileRequestCallbackHandle = 0;
			this.mCancelTileRequestCallbackListener = null;
		}
	}

	/**
	 * Dispose the tileRequest callback
	 */
	private void disposeTileRequestCallback() {

		// Clean up the native callback listener and handle (if one was set).
		if (mTileRequestCallbackHandle != 0) {
			nativeDestroyImageTiledLayerTileRequestCallback(mHandle, mTileRequestCallbackHandle);
			this.mTileRequestCallbackHandle = 0;
			this.mTileRequestCallbackListener = null;
		}
	}
	
	
	private static native long nativeCreateWithInfoFullExtent(long tileInfoHandle, long fullExtentHandle);
	
	private static native void nativeDestroyImageTiledLayerCancelTileRequestCallback(long handle, long callbackHandle);
	
	private static native void nativeDestroyImageTiledLayerTileRequestCallback(long handle, long callbackHandle);
	
	private static native int nativeGetNoDataTileBehavior(long handle);
	
	private static native long nativeGetTileInfo(long handle);
	
	private static native void nativeSetAttribution(long handle, String attribution);

	private static native long nativeSetCancelTileRequestCallback(long handle, long objectHandle);
	
	private static native void nativeSetNoDataTile(long handle, long keyHandle);
	
	private static native void nativeSetNoDataTileBehavior(long handle, int noDataTileBehaviorValue);
	
	private static native void nativeSetTile(long handle, long keyHandle, byte[] tileData);

	private static native long nativeSetTileRequestCallback(long handle, long objectHandle);
	
	private static native void nativeSetTileWithResponse(long handle, long keyHandle, Object response);
	
}
