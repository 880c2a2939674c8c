package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents image content to display as an overlay.
 * <ul>
 * <li>The displayed image and its extent are given by an image frame.</li>
 * </ul>
 */
public class CoreImageOverlay implements Closeable {
	
	static {
		// Runs once on first use, so the environment is initialized before any native call in this
		// class.
		ArcGISEnvironment.initialize();
	}

	/*
	 * Common internal method to initialize a new CoreImageOverlay from a native handle.
	 * Returns null if the handle is 0.
	 */
	public static CoreImageOverlay createCoreImageOverlayFromHandle(long nativeHandle)
	{
		// A zero handle yields null, not a wrapper around no native object.
		if (nativeHandle == 0) {
			return null;
		}
		CoreImageOverlay instance = new CoreImageOverlay();
		if (instance.mHandle != 0) {
			nativeDestroy(instance.mHandle);
		}
		// The new wrapper owns nativeHandle and destroys it on dispose, close or finalize.
		instance.mHandle = nativeHandle;
		return instance;
	}
	
	/**
	 * Makes the native object be destroyed at most once, whether dispose, close or finalize gets
	 * there first.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	// Handle to the underlying native implementation.
	protected long mHandle = 0;

	// Weak global reference helper for native callbacks.
	protected long mWeakGlobalReferenceHelper;
	
	
	/**
	 * Constructs an image overlay.
	 */
	public CoreImageOverlay() {
		mHandle = nativeCreate();
	}
	
	
	/**
	 * Constructs an image overlay with the specified image frame.
	 */
	public CoreImageOverlay(CoreImageFrame imageFrame) {
		// Only the frame's handle is passed. The CoreImageFrame wrapper stays owned by the caller,
		// who must still dispose it.
		mHandle = nativeCreateWithImageFrame((imageFrame != null ? imageFrame.getHandle() : 0));
	}
	
	
	// Returns the native handle for the CoreImageOverlay object.
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets the extent for the target image.
	 */
	public CoreEnvelope getExtent() {
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
	}
	
	
	/**
	 * The image and its extent.
	 */
	public CoreImageFrame getImageFrame() {
		// Each call builds a new CoreImageFrame that owns the returned handle, so the caller is
		// responsible for disposing every frame it gets.
		return CoreImageFrame.createCoreImageFrameFromHandle(nativeGetImageFrame(getHandle()));
	}
	
	

	/**
	 * Specifies a new image and extent for this ImageOverlay to display.
	 */
	public void setImageFrame(CoreImageFrame newValue) {
		// A null frame is passed to native code as handle 0.
		nativeSetImageFrame(getHandle(), (newValue != null ? newValue.getHandle() : 0));
	}
	
	
	/**
	 * Determines if the ImageOverlay can be seen by the user.
	 */
	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}
	
	

	/**
	 * Sets the visible state, where true = visible.
	 */
	public void setIsVisible(boolean newValue) {
		nativeSetIsVisible(getHandle(), newValue);
	}
	
	
	/**
	 * The opacity of the overlay.
	 */
	public float getOpacity() {
		return nativeGetOpacity(getHandle());
	}
	

	/**
	 * Sets the opacity of the overlay.
	 */
	public void setOpacity(float newValue) {
		nativeSetOpacity(getHandle(), newValue);
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreImageOverlay.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	
	/**
	 * The close method (which invokes the dispose method) is called
	 * automatically when using try-with-resources.
	 */
	@Override
	public void close() {
		dispose();
	}
	
	
	/**
	 * Explicitly disposes of all native pointers associated with the object.
	 */
	public void dispose() {
		disposeInner();
	}
	
	
	/**
	 * This class registers no callbacks, so only the native object itself is released.
	 */
	private void disposeInner() {
		// Note: this method can be called one or more times (by both the public
		// dispose() method as well as the protected finalize() method).
		// Only the first call disposes of the native pointers; later calls are ignored.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	
	private static native long nativeCreate();
	
	private static native long nativeCreateWithImageFrame(long imageFrameHandle);
	
	protected static native void nativeDestroy(long nativeHandle);
	
	private static native long nativeGetExtent(long handle);
	
	private static native long nativeGetImageFrame(long handle);
	
	private static native boolean nativeGetIsVisible(long handle);
	
	private static native float nativeGetOpacity(long handle);
	
	private static native void nativeSetImageFrame(long handle, long newValue);
	
	private static native void nativeSetIsVisible(long handle, boolean newValue);
	
	private static native void nativeSetOpacity(long handle, float newValue);
	
}
