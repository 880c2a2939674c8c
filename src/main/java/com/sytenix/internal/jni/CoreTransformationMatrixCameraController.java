package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to manipulate the transformation matrix camera that is displayed in SceneView.
 **/
public class CoreTransformationMatrixCameraController extends CoreCameraController {
	/**
	* Creates a new instance of the CoreTransformationMatrixCameraController class.
	*/
	public CoreTransformationMatrixCameraController() {
		// This constructor allocates a native controller. That is why the FromHandle factory has
		// to destroy it before adopting a supplied handle.
		mHandle = nativeCreate();
	}

	/**
	* Constructs a transformation matrix camera controller using the given origin camera.
	* 
	* @param originCamera An origin of transformation.
	*/
	public CoreTransformationMatrixCameraController(CoreCamera originCamera) {
		// A null origin camera is passed to the native layer as handle 0.
		mHandle = nativeCreateWithOriginCamera(originCamera != null ? originCamera.getHandle() : 0);
	}
	
	/**
	 * Creates the Java wrapper from the underlying Java JNI native call.
	 */
	public static CoreTransformationMatrixCameraController createCoreTransformationMatrixCameraControllerFromHandle(long handle) {
		if (handle != 0) {
			CoreTransformationMatrixCameraController item = new CoreTransformationMatrixCameraController();
			// The no-argument constructor has just created a native controller. It is destroyed
			// here so only the supplied handle is kept and the first one does not leak.
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			item.mHandle = handle;
			return item;
		}
			
		return null;
	}
		
	/**
	* The distance from the camera to the near clipping plane.
	*/
	public double getClippingDistance() {
		return nativeGetClippingDistance(getHandle());
	}
	
	/**
	* The distance from the camera to the near clipping plane.
	*/
	public void setClippingDistance(double clippingDistance) {
		nativeSetClippingDistance(getHandle(), clippingDistance);
	}
	
	/**
	* The origin camera used by this camera controller.
	*/
	public CoreCamera getOriginCamera() {
		// Each call builds a new wrapper, or returns null when the native layer returns 0.
		return CoreCamera.createCoreCameraFromHandle(nativeGetOriginCamera(getHandle()));
	}
	
	/**
	* The origin camera used by this camera controller.
	*/
	public void setOriginCamera(CoreCamera originCamera) {
		// A null camera is passed as handle 0.
		nativeSetOriginCamera(getHandle(), originCamera != null ? originCamera.getHandle() : 0);
	}

	/**
	* The transformation matrix in use by this camera controller.
	*/
	public CoreTransformationMatrix getTransformationMatrix() {
		// Each call builds a new wrapper, or returns null when the native layer returns 0.
		return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
	}
	
	/**
	* The transformation matrix in use by this camera controller.
	*/
	public void setTransformationMatrix(CoreTransformationMatrix matrix) {
		// A null matrix is passed as handle 0.
		nativeSetTransformationMatrix(getHandle(), matrix != null ? matrix.getHandle() : 0);
	}

	/**
	* The translation factor of this camera controller.
	*/
	public double getTranslationFactor() {
		return nativeGetTranslationFactor(getHandle());
	}
	
	/**
	* The translation factor of this camera controller.
	*/
	public void setTranslationFactor(double factor) {
		nativeSetTranslationFactor(getHandle(), factor);
	}
	
	/**
	 * Notifies the registered listener, if still alive, that the origin camera changed.
	 */
	protected void onOriginCameraChanged() {
		// The field is read once into a local, so an unsubscribe between the check and the call
		// cannot cause a NullPointerException. The listener is held weakly, so once it has been
		// collected the notification is silently dropped.
		WeakReference<CoreOriginCameraChangedCallbackListener> listenerWeakReference = mOriginCameraChangedCallbackListener;
		CoreOriginCameraChangedCallbackListener originalListener = (listenerWeakReference != null ? listenerWeakReference.get() : null);
		if (originalListener != null)
			originalListener.originCameraChanged();
	}

	/**
	 * Notifies the registered listener, if still alive, that the translation factor changed.
	 */
	protected void onTranslationFactorChanged() {
		// Same single read as for the origin camera: a cleared reference or a collected listener
		// means nothing is called.
		WeakReference<CoreTranslationFactorChangedCallbackListener> listenerWeakReference = mTranslationFactorChangedCallbackListener;
		CoreTranslationFactorChangedCallbackListener originalListener = (listenerWeakReference != null ? listenerWeakReference.get() : null);
		if (originalListener != null)
			originalListener.translationFactorChanged();
	}
		
	/**
	 * Subscribe to notification of the callback when the origin camera changes.
	 */
	public void setOriginCameraChangedCallback(CoreOriginCameraChangedCallbackListener listener) {
		// Any earlier registration is removed first, so at most one origin-camera callback is ever
		// registered. Passing null only unsubscribes.
		disposeOriginCameraChangedCallback();
		if (listener == null)
			return;
			
		// Only a weak reference is kept, so the caller must hold the listener strongly for as long
		// as it should receive calls.
		mOriginCameraChangedCallbackListener = new WeakReference<CoreOriginCameraChangedCallbackListener>(listener);
		// The weak global reference helper is created once and shared by both callback kinds.
		if (mWeakGlobalReferenceHelper == 0) // See if we've allocated/created the weak global reference helper.  If not, create it.
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		mOriginCameraChangedCallbackHandle = nativeSetOriginCameraChangedCallback(mHandle, mWeakGlobalReferenceHelper);
	}
		
	/**
	 * Subscribe to notification of the callback when the translation factor changes.
	 */
	public void setTranslationFactorChangedCallback(CoreTranslationFactorChangedCallbackListener listener) {
		// Any earlier translation-factor registration is removed first. Passing null only
		// unsubscribes.
		disposeTranslationFactorChangedCallback();
		if (listener == null)
			return;
			
		mTranslationFactorChangedCallbackListener = new WeakReference<CoreTranslationFactorChangedCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0) // See if we've allocated/created the weak global reference helper.  If not, create it.
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		mTranslationFactorChangedCallbackHandle = nativeSetTranslationFactorChangedCallback(mHandle, mWeakGlobalReferenceHelper);
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTransformationMatrixCameraController.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	@Override
	public void dispose() {
		try
		{
			// Callbacks are detached before super.dispose runs, while mHandle still names this
			// controller. The finally block makes super.dispose run even if detaching throws.
			disposeInner();
		}
		finally
		{
			super.dispose();
		}
	}
	
	private void disposeInner() {
		// compareAndSet makes callback teardown happen at most once across dispose and the
		// finalizer.
		if (mDisposed.compareAndSet(false, true))
			disposeCallbacks();
	}
		
	private void disposeCallbacks() {
		disposeOriginCameraChangedCallback();
		disposeTranslationFactorChangedCallback();
	}
		
	private void disposeOriginCameraChangedCallback() {
		// A zero callback handle means nothing is registered, so repeated calls do nothing.
		if (mOriginCameraChangedCallbackHandle != 0) {
			nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(mHandle, mOriginCameraChangedCallbackHandle);
			mOriginCameraChangedCallbackHandle = 0;
			mOriginCameraChangedCallbackListener = null;
		}
	}

	private void disposeTranslationFactorChangedCallback() {
		// A zero callback handle means nothing is registered, so repeated calls do nothing.
		if (mTranslationFactorChangedCallbackHandle != 0) {
			nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(mHandle, mTranslationFactorChangedCallbackHandle);
			mTranslationFactorChangedCallbackHandle = 0;
			mTranslationFactorChangedCallbackListener = null;
		}
	}
		
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	private long mOriginCameraChangedCallbackHandle;
	private long mTranslationFactorChangedCallbackHandle;
	private WeakReference<CoreOriginCameraChangedCallbackListener> mOriginCameraChangedCallbackListener;
	private WeakReference<CoreTranslationFactorChangedCallbackListener> mTranslationFactorChangedCallbackListener;

	// JNI native methods
	private static native long nativeCreate();
	private static native long nativeCreateWithOriginCamera(long originCameraHandle);
	private static native double nativeGetClippingDistance(long handle);
	private static native long nativeGetOriginCamera(long handle);
	private static native long nativeGetTransformationMatrix(long handle);
	private static native double nativeGetTranslationFactor(long handle);
	private static native void nativeSetClippingDistance(long handle, double clippingDistance);
	private static native void nativeSetOriginCamera(long handle, long originCamera);
	private static native void nativeSetTransformationMatrix(long handle, long matrix);
	private static native void nativeSetTranslationFactor(long handle, double factor);
	private static native void nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(long handle, long callbackHandle);
	private static native long nativeSetOriginCameraChangedCallback(long handle, long weakGlobalReferenceHandle);
	private static native void nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(long handle, long callbackHandle);
	private static native long nativeSetTranslationFactorChangedCallback(long handle, long weakGlobalReferenceHandle);
}
