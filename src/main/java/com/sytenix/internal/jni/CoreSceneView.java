/*
 * Forwards a native scene view's properties, camera control, gesture interaction and
 * screen-to-location conversion to static native methods keyed by the inherited handle. Object
 * values cross as handles, with null sent as 0 and results wrapped anew. Enum values cross as ints
 * via getValue and fromValue. It also manages two optional memory callbacks: registering one
 * removes the previous registration, holds the listener only weakly, shares a weak global
 * reference helper for this view, and stores a native registration handle. Disposal removes both
 * registrations at most once, then hands over to base disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSceneView extends CoreGeoView {


	/**
	 * Listeners are held weakly, so the caller must keep its own strong reference. Once a listener
	 * is collected, its callbacks are silently dropped.
	 */
	private  WeakReference<CoreTotalMemoryRequestCallbackCallbackListener> mTotalMemoryCallbackListener;
	private  WeakReference<CoreUsedMemoryRequestCallbackCallbackListener> mUsedMemoryCallbackListener;

	/**
	 * Native registration handles for each callback. 0 means none is registered, and teardown keys
	 * off these rather than off the listener fields.
	 */
	private  long mTotalMemoryCallbackHandle;
	private  long mUsedMemoryCallbackHandle;

	/**
	 * Guards the callback teardown in disposeInner so that dispose and finalize perform it at most
	 * once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false); 


	// Private Constructor for use by createCoreSceneViewFromHandle method.
	private CoreSceneView() { }

	// Static Factory method
	public static CoreSceneView createCoreSceneViewFromHandle(long handle){
	    // Returns null for 0. Otherwise it destroys any handle the bare instance already holds and
	    // adopts the given one.
	    if (handle != 0) {
	        CoreSceneView obj = new CoreSceneView();
			if (obj.mHandle != 0) nativeDestroy(obj.mHandle); 
	        obj.mHandle = handle;

	        return obj;
	    } else {
	        return null;
	    }
	}

	// Constructors
	public  CoreSceneView(int width, int height, float density, CorePulseThread thread) {
	    // A null thread throws NullPointerException before the native view is created. Density is
	    // passed as the native scale factor.
	    this.mHandle = nativeCreate(
	        width, height, density, thread.getValue()
	    );
	}

	// Properties
	public CoreColor getAmbientLightColor() {
	    return CoreColor.createFromHandle(nativeGetAmbientLightColor(getHandle()));
	}

	public void setAmbientLightColor(CoreColor value) {
	    // Object-valued setters send null as handle 0. Enum-valued setters such as
	    // setAtmosphereEffect throw NullPointerException on null instead.
	    nativeSetAmbientLightColor(getHandle(), value != null ? value.getHandle() : 0);
	}


	public CoreVector getAnalysisOverlays() {
	    return CoreVector.createCoreVectorFromHandle(nativeGetAnalysisOverlays(getHandle()));
	}

	public void setAnalysisOverlays(CoreVector value) {
	    nativeSetAnalysisOverlays(getHandle(), value != null ? value.getHandle() : 0);
	}


	public CoreAtmosphereEffect getAtmosphereEffect() {
	    return CoreAtmosphereEffect.fromValue(nativeGetAtmosphereEffect(getHandle()));
	}

	public void setAtmosphereEffect(CoreAtmosphereEffect value) {
	    nativeSetAtmosphereEffect(getHandle(), value.getValue());
	}


	public CoreCameraController getCameraController() {
	    return CoreCameraController.createFromHandle(nativeGetCameraController(getHandle()));
	}

	public void setCameraController(CoreCameraController value) {
	    nativeSetCameraController(getHandle(), value != null ? value.getHandle() : 0);
	}


	public boolean getEnableCaching() {
	    return nativeGetEnableCaching(getHandle());
	}

	public void setEnableCaching(boolean value) {
	    nativeSetEnableCaching(getHandle(), value);
	}


	/**
	 * Field of view has no paired property setter. It changes through setFieldOfView,
	 * setFieldOfViewAndDistortionRatio or setFieldOfViewFromLensIntrinsics.
	 */
	public double getFieldOfView() {
	    return nativeGetFieldOfView(getHandle());
	}

	public double getFieldOfViewDistortionRatio() {
	    return nativeGetFieldOfViewDistortionRatio(getHandle());
	}


	public CoreScene getScene() {
	    // Each non-zero result is wrapped in a fresh CoreScene and 0 comes back as null, so ==
	    // against the scene passed to setScene is false.
	    return CoreScene.createCoreSceneFromHandle(nativeGetScene(getHandle()));
	}

	public void setScene(CoreScene value) {
	    nativeSetScene(getHandle(), value != null ? value.getHandle() : 0);
	}


	public CoreSpaceEffect getSpaceEffect() {
	    return CoreSpaceEffect.fromValue(nativeGetSpaceEffect(getHandle()));
	}

	public void setSpaceEffect(CoreSpaceEffect value) {
	    nativeSetSpaceEffect(getHandle(), value.getValue());
	}


	public CoreLightingMode getSunLighting() {
	    return CoreLightingMode.fromValue(nativeGetSunLighting(getHandle()));
	}

	public void setSunLighting(CoreLightingMode value) {
	    nativeSetSunLighting(getHandle(), value.getValue());
	}


	public CoreDateTime getSunTime() {
	    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetSunTime(getHandle()));
	}

	public void setSunTime(CoreDateTime value) {
	    nativeSetSunTime(getHandle(), value != null ? value.getHandle() : 0);
	}



	// Public Instance Methods
	public CoreCamera getCurrentViewpointCamera() {
		return CoreCamera.createCoreCameraFromHandle(nativeGetCurrentViewpointCamera(
	        getHandle()
	    ));
	}

	public void interactionActivateFlick() {
	    nativeInteractionActivateFlick(
	        getHandle()
	    );
	}

	public void interactionCancelFlick() {
	    nativeInteractionCancelFlick(
	        getHandle()
	    );
	}

	/**
	 * The screen point array goes to native code unchanged, with no length or null check on the
	 * Java side.
	 */
	public void interactionSetOrigin(double[] screenPoint) {
	    nativeInteractionSetOrigin(
	        getHandle(), screenPoint
	    );
	}

	public void interactionUpdateHeadingAndPitch(double headingChange, double pitchChange) {
	    nativeInteractionUpdateHeadingAndPitch(
	        getHandle(), headingChange, pitchChange
	    );
	}

	public void interactionUpdatePanOrigin(double x, double y) {
	    nativeInteractionUpdatePanOrigin(
	        getHandle(), x, y
	    );
	}

	public void interactionUpdateRotateAroundOrigin(double rotationAngle, double pitchChange) {
	    nativeInteractionUpdateRotateAroundOrigin(
	        getHandle(), rotationAngle, pitchChange
	    );
	}

	public void interactionUpdateZoomToOrigin(double scaleFactor) {
	    nativeInteractionUpdateZoomToOrigin(
	        getHandle(), scaleFactor
	    );
	}

	public CoreLocationToScreenResult locationToScreen(CorePoint location) {
		// A null location is sent as handle 0, and the native result is wrapped through its handle
		// factory.
		return CoreLocationToScreenResult.createCoreLocationToScreenResultFromHandle(nativeLocationToScreen(
	        getHandle(), location != null ? location.getHandle() : 0
	    ));
	}

	/**  
	 * Callback for totalMemory request
	 */
	protected void onTotalMemory() {
		// Reads the weak reference at call time. If no listener was set, or it was cleared by
		// re-registration or disposal, or it has been collected, the request is ignored.
		CoreTotalMemoryRequestCallbackCallbackListener listener = null;
		if (this.mTotalMemoryCallbackListener != null) {
			listener = this.mTotalMemoryCallbackListener.get();
		}
		if (listener != null) {
			listener.totalMemoryRequestCallback();
		}
	}

	/**  
	 * Callback for usedMemory request
	 */
	protected void onUsedMemory() {
		// Same lookup as onTotalMemory, applied to the used-memory listener.
		CoreUsedMemoryRequestCallbackCallbackListener listener = null;
		if (this.mUsedMemoryCallbackListener != null) {
			listener = this.mUsedMemoryCallbackListener.get();
		}
		if (listener != null) {
			listener.usedMemoryRequestCallback();
		}
	}

	public CorePoint screenToBaseSurface(double[] screenPoint) {
		// Returns a point wrapper synchronously, whereas screenToLocationAsync returns a native
		// task wrapped as CoreTask.
		return CorePoint.createCorePointFromHandle(nativeScreenToBaseSurface(
	        getHandle(), screenPoint
	    ));
	}

	public CoreTask screenToLocationAsync(double[] screenPoint) {
		return CoreTask.createCoreTaskFromHandle(nativeScreenToLocationAsync(
	        getHandle(), screenPoint
	    ));
	}

	public void setFieldOfView(double fieldOfViewDegrees) {
	    nativeSetFieldOfView(
	        getHandle(), fieldOfViewDegrees
	    );
	}

	public void setFieldOfViewAndDistortionRatio(double fieldOfViewDegrees, double distortionRatio) {
	    nativeSetFieldOfViewAndDistortionRatio(
	        getHandle(), fieldOfViewDegrees, distortionRatio
	    );
	}

	public void setFieldOfViewFromLensIntrinsics(float horizontalFocalLength, float verticalFocalLength, float principalPointX, float principalPointY, float radialDistortion, float tangentialDistortion, CoreDeviceOrientation deviceOrientation) {
	    // All six lens values are forwarded as floats. A null deviceOrientation throws
	    // NullPointerException before the native call.
	    nativeSetFieldOfViewFromLensIntrinsics(
	        getHandle(), horizontalFocalLength, verticalFocalLength, principalPointX, principalPointY, radialDistortion, tangentialDistortion, deviceOrientation.getValue()
	    );
	}

	/**  
	 * Set total memory
	 */
	public void setTotalMemory(long bytes) {
	    nativeSetTotalMemory(
	        getHandle(), bytes
	    );
	}

	/**
	 * Set totalMemory callback
	 */
	public void setTotalMemoryCallback(CoreTotalMemoryRequestCallbackCallbackListener totalMemoryCallbackListener) {
		// Tears down any earlier registration first, so at most one native total-memory callback
		// exists at a time. Passing null therefore only unregisters.
		disposeTotalMemoryCallback();
		if (totalMemoryCallbackListener != null) {
			this.mTotalMemoryCallbackListener = new WeakReference<>(totalMemoryCallbackListener);
			// The weak global reference helper for this view is created on the first registration
			// of either callback and then reused by both.
			if (this.mWeakGlobalReferenceHelper == 0) {
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned handle is kept so that disposeTotalMemoryCallback can later destroy
			// exactly this registration.
			this.mTotalMemoryCallbackHandle = nativeSetTotalMemoryCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}
	}

	/**  
	 * Set used memory
	 */
	public void setUsedMemory(long bytes) {
	    nativeSetUsedMemory(
	        getHandle(), bytes
	    );
	}

	/**
	 * Set usedMemory callback
	 */
	public void setUsedMemoryCallback(CoreUsedMemoryRequestCallbackCallbackListener usedMemoryCallbackListener) {
		// Mirrors setTotalMemoryCallback: the prior registration is removed, null only
		// unregisters, and the helper is shared.
		disposeUsedMemoryCallback();
		if (usedMemoryCallbackListener != null) {
			this.mUsedMemoryCallbackListener = new WeakReference<>(usedMemoryCallbackListener);
			if (this.mWeakGlobalReferenceHelper == 0) {
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mUsedMemoryCallbackHandle = nativeSetUsedMemoryCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}
	}

	public void setViewpointCamera(CoreCamera camera) {
	    nativeSetViewpointCamera(
	        getHandle(), camera != null ? camera.getHandle() : 0
	    );
	}

	public CoreTask setViewpointCameraAsync(CoreCamera camera) {
		// Returns at once with a task wrapper. setViewpointCamera is the synchronous form, and the
		// duration variant also takes the transition length in seconds.
		return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraAsync(
	        getHandle(), camera != null ? camera.getHandle() : 0
	    ));
	}

	public CoreTask setViewpointCameraWithDurationAsync(CoreCamera camera, float durationSeconds) {
		return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraWithDurationAsync(
	        getHandle(), camera != null ? camera.getHandle() : 0, durationSeconds
	    ));
	}

	// Finalize

	@Override
	protected void finalize() throws Throwable { 
		try { 
			// Only the callback teardown runs here. Exceptions from it are printed to standard
			// error rather than propagated, and the superclass finalizer still runs.
			disposeInner(); 
		} catch (final Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreSceneView." + "\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize(); 
		} 
	}

	// Disposal

	@Override
	public void dispose() {
		try { 
			// Callbacks are removed before super.dispose(), so the native destroy calls run with
			// the handle as it stands before base disposal. The finally makes base disposal run
			// even if teardown throws.
			disposeInner();
		} finally { 
			super.dispose(); 
		}
	}

	/**
	 * Disposes the registered callbacks.
	 */
	private void disposeInner() {
    	// The first call wins, and later dispose or finalize calls skip the callback teardown
    	// entirely.
    	if (this.mDisposed.compareAndSet(false, true)) {
    		disposeCallbacks();
		}
	}

	private void disposeCallbacks() {
		disposeTotalMemoryCallback();
		disposeUsedMemoryCallback();
	}

	private void disposeTotalMemoryCallback() {
		// A zero handle means nothing is registered, so the listener field is left as it is.
		// Otherwise the native registration is destroyed and both fields are reset.
		if (this.mTotalMemoryCallbackHandle != 0) {
	    	nativeDestroySceneViewTotalMemoryCallback(this.mHandle, this.mTotalMemoryCallbackHandle);
	    	this.mTotalMemoryCallbackHandle = 0;
	    	this.mTotalMemoryCallbackListener = null;
	    }
	}

	private void disposeUsedMemoryCallback() {
		// Same rules, applied to the used-memory registration.
		if (this.mUsedMemoryCallbackHandle != 0) {
	    	nativeDestroySceneViewUsedMemoryCallback(this.mHandle, this.mUsedMemoryCallbackHandle);
	    	this.mUsedMemoryCallbackHandle = 0;
	    	this.mUsedMemoryCallbackListener = null;
	    }
	}


	// Native Methods
	private static native long nativeCreate(int mainWindowWidth, int mainWindowHeight, float scaleFactor, int thread);

	private static native long nativeGetAmbientLightColor(long handle);

	private static native void nativeSetAmbientLightColor(long handle, long value);


	private static native long nativeGetAnalysisOverlays(long handle);

	private static native void nativeSetAnalysisOverlays(long handle, long value);


	private static native int nativeGetAtmosphereEffect(long handle);

	private static native void nativeSetAtmosphereEffect(long handle, int value);


	private static native long nativeGetCameraController(long handle);

	private static native void nativeSetCameraController(long handle, long value);


	private static native boolean nativeGetEnableCaching(long handle);

	private static native void nativeSetEnableCaching(long handle, boolean value);


	private static native double nativeGetFieldOfView(long handle);

	private static native double nativeGetFieldOfViewDistortionRatio(long handle);


	private static native long nativeGetScene(long handle);

	private static native void nativeSetScene(long handle, long value);


	private static native int nativeGetSpaceEffect(long handle);

	private static native void nativeSetSpaceEffect(long handle, int value);


	private static native int nativeGetSunLighting(long handle);

	private static native void nativeSetSunLighting(long handle, int value);


	private static native long nativeGetSunTime(long handle);

	private static native void nativeSetSunTime(long handle, long value);





	private static native long nativeGetCurrentViewpointCamera(long handle);

	private static native void nativeInteractionActivateFlick(long handle);

	private static native void nativeInteractionCancelFlick(long handle);

	private static native void nativeInteractionSetOrigin(long handle, double[] screenPoint);

	private static native void nativeInteractionUpdateHeadingAndPitch(long handle, double headingChange, double pitchChange);

	private static native void nativeInteractionUpdatePanOrigin(long handle, double x, double y);

	private static native void nativeInteractionUpdateRotateAroundOrigin(long handle, double rotationAngle, double pitchChange);

	private static native void nativeInteractionUpdateZoomToOrigin(long handle, double scaleFactor);

	private static native long nativeLocationToScreen(long handle, long location);



	private static native long nativeScreenToBaseSurface(long handle, double[] screenPoint);

	private static native long nativeScreenToLocationAsync(long handle, double[] screenPoint);

	private static native void nativeSetFieldOfView(long handle, double fieldOfViewDegrees);

	private static native void nativeSetFieldOfViewAndDistortionRatio(long handle, double fieldOfViewDegrees, double distortionRatio);

	private static native void nativeSetFieldOfViewFromLensIntrinsics(long handle, float horizontalFocalLength, float verticalFocalLength, float principalPointX, float principalPointY, float radialDistortion, float tangentialDistortion, int deviceOrientation);

	private static native void nativeSetTotalMemory(long handle, long bytes);
	/**
	 * Takes the helper created from this view rather than the view itself, and returns the
	 * registration handle later passed to the matching destroy call.
	 */
	private static native long nativeSetTotalMemoryCallback(long handle, long nativeHelper);
	private static native void nativeDestroySceneViewTotalMemoryCallback(long handle, long callbackHandle);

	private static native void nativeSetUsedMemory(long handle, long bytes);
	private static native long nativeSetUsedMemoryCallback(long handle, long nativeHelper);
	private static native void nativeDestroySceneViewUsedMemoryCallback(long handle, long callbackHandle);

	private static native void nativeSetViewpointCamera(long handle, long camera);

	private static native long nativeSetViewpointCameraAsync(long handle, long camera);

	private static native long nativeSetViewpointCameraWithDurationAsync(long handle, long camera, float durationSeconds);



}
