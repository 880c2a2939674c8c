package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A camera controller for controlling the camera around an element.
 */
public class CoreOrbitGeoElementCameraController extends CoreCameraController
{

	/**
	 * Handle of the native registration for this callback. 0 means no callback is registered, and
	 * the dispose helpers test exactly that.
	 */
	private long mCameraDistanceChangedCallbackHandle;
	/**
	 * Held weakly, so this controller does not keep the listener alive. Once the listener is
	 * collected, notifications are dropped silently.
	 */
	private WeakReference<com.sytenix.internal.jni.CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;

	private long mCameraHeadingOffsetChangedCallbackHandle;
	private WeakReference<com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;

	private long mCameraPitchOffsetChangedCallbackHandle;
	private WeakReference<com.sytenix.internal.jni.CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
    /**
     * Used only by the handle factory, which installs the real handle afterwards.
     */
    private CoreOrbitGeoElementCameraController() { super(); }

/**
 * Returns null for handle 0. Otherwise the new wrapper owns the handle and will release it on
 * dispose.
 */
public static CoreOrbitGeoElementCameraController createCoreOrbitGeoElementCameraControllerFromHandle(long handle) {
        if (handle != 0)
        {
            CoreOrbitGeoElementCameraController coreOrbitGeoElementCameraController = new CoreOrbitGeoElementCameraController();
            // Destroys any handle already set during construction before the given one is adopted,
            // so that native object is not leaked.
            if (coreOrbitGeoElementCameraController.mHandle != 0) {
                nativeDestroy(coreOrbitGeoElementCameraController.mHandle);
            }
            coreOrbitGeoElementCameraController.mHandle = handle;
            return coreOrbitGeoElementCameraController;
        }
        else
        {
            return null;
        }
    }

	 
    private static native long nativeCreateWithTargetAndCameraDistance(long targetHandle, double cameraDistance);
    /**
     * Creates an orbit geoElement camera controller with a target element and initial camera distance.
     */
    public CoreOrbitGeoElementCameraController(CoreElement targetElement, double cameraDistance)
    {
        // A null target element is passed to native as handle 0.
        mHandle = nativeCreateWithTargetAndCameraDistance(targetElement != null ? targetElement.getHandle() : 0, cameraDistance);
    }

    // Property getCameraDistance
    private static native double nativeGetCameraDistance(long handle);
    
    /**
     * The distance the camera is from the target point.
     */
    public double getCameraDistance() {
        return nativeGetCameraDistance(getHandle());
    }
    
    /**
     * The distance the camera is from the target point.
     */
    public void setCameraDistance(double cameraDistance) {
        // No range check happens on the Java side; the value reaches native unchanged.
        nativeSetCameraDistance(getHandle(), cameraDistance);
    }
    private static native void nativeSetCameraDistance(long handle, double value);
    
    // Property getCameraHeadingOffset
    private static native double nativeGetCameraHeadingOffset(long handle);
    
    /**
     * The difference in heading between the target and the camera.
     */
    public double getCameraHeadingOffset() {
        return nativeGetCameraHeadingOffset(getHandle());
    }
    
    /**
     * The difference in heading between the target and the camera.
     */
    public void setCameraHeadingOffset(double cameraHeadingOffset) {
        nativeSetCameraHeadingOffset(getHandle(), cameraHeadingOffset);
    }
    private static native void nativeSetCameraHeadingOffset(long handle, double value);
    
    // Property getCameraPitchOffset
    private static native double nativeGetCameraPitchOffset(long handle);
    
    /**
     * The difference in pitch between the target and the camera.
     */
    public double getCameraPitchOffset() {
        return nativeGetCameraPitchOffset(getHandle());
    }
    
    /**
     * The difference in pitch between the target and the camera.
     */
    public void setCameraPitchOffset(double cameraPitchOffset) {
        nativeSetCameraPitchOffset(getHandle(), cameraPitchOffset);
    }
    private static native void nativeSetCameraPitchOffset(long handle, double value);
    
    // Property getIsAutoHeadingEnabled
    private static native boolean nativeGetIsAutoHeadingEnabled(long handle);
    
    /**
     * Whether the heading of the camera is automatically adjusted to the current element.
     */
    public boolean getIsAutoHeadingEnabled() {
        return nativeGetIsAutoHeadingEnabled(getHandle());
    }
    
    /**
     * Whether the heading of the camera is automatically adjusted to the current element.
     */
    public void setIsAutoHeadingEnabled(boolean isAutoHeadingEnabled) {
        nativeSetIsAutoHeadingEnabled(getHandle(), isAutoHeadingEnabled);
    }
    private static native void nativeSetIsAutoHeadingEnabled(long handle, boolean value);
    
    // Property getIsAutoPitchEnabled
    private static native boolean nativeGetIsAutoPitchEnabled(long handle);
    
    /**
     * Whether the pitch angle of the camera is automatically adjusted to the current element.
     */
    public boolean getIsAutoPitchEnabled() {
        return nativeGetIsAutoPitchEnabled(getHandle());
    }
    
    /**
     * Whether the pitch angle of the camera is automatically adjusted to the current element.
     */
    public void setIsAutoPitchEnabled(boolean isAutoPitchEnabled) {
        nativeSetIsAutoPitchEnabled(getHandle(), isAutoPitchEnabled);
    }
    private static native void nativeSetIsAutoPitchEnabled(long handle, boolean value);
    
    // Property getIsAutoRollEnabled
    private static native boolean nativeGetIsAutoRollEnabled(long handle);
    
    /**
     * Whether the roll angle of the camera is automatically adjusted to the current element.
     */
    public boolean getIsAutoRollEnabled() {
        return nativeGetIsAutoRollEnabled(getHandle());
    }
    
    /**
     * Whether the roll angle of the camera is automatically adjusted to the current element.
     */
    public void setIsAutoRollEnabled(boolean isAutoRollEnabled) {
        nativeSetIsAutoRollEnabled(getHandle(), isAutoRollEnabled);
    }
    private static native void nativeSetIsAutoRollEnabled(long handle, boolean value);
    
    // Property getIsCameraDistanceInteractive
    private static native boolean nativeGetIsCameraDistanceInteractive(long handle);
    
    /**
     * Whether user interaction can modify the distance of the camera from the target.
     */
    public boolean getIsCameraDistanceInteractive() {
        return nativeGetIsCameraDistanceInteractive(getHandle());
    }
    
    /**
     * Whether user interaction can modify the distance of the camera from the target.
     */
    public void setIsCameraDistanceInteractive(boolean isCameraDistanceInteractive) {
        nativeSetIsCameraDistanceInteractive(getHandle(), isCameraDistanceInteractive);
    }
    private static native void nativeSetIsCameraDistanceInteractive(long handle, boolean value);
    
    // Property getIsCameraHeadingOffsetInteractive
    private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long handle);
    
    /**
     * Whether user interaction can modify the difference in heading between the target and the camera.
     */
    public boolean getIsCameraHeadingOffsetInteractive() {
        return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
    }
    
    /**
     * Whether user interaction can modify the difference in heading between the target and the camera.
     */
    public void setIsCameraHeadingOffsetInteractive(boolean isCameraHeadingOffsetInteractive) {
        nativeSetIsCameraHeadingOffsetInteractive(getHandle(), isCameraHeadingOffsetInteractive);
    }
    private static native void nativeSetIsCameraHeadingOffsetInteractive(long handle, boolean value);
    
    // Property getIsCameraPitchOffsetInteractive
    private static native boolean nativeGetIsCameraPitchOffsetInteractive(long handle);
    
    /**
     * Whether user interaction can modify the difference in pitch between the target and the camera.
     */
    public boolean getIsCameraPitchOffsetInteractive() {
        return nativeGetIsCameraPitchOffsetInteractive(getHandle());
    }
    
    /**
     * Whether user interaction can modify the difference in pitch between the target and the camera.
     */
    public void setIsCameraPitchOffsetInteractive(boolean isCameraPitchOffsetInteractive) {
        nativeSetIsCameraPitchOffsetInteractive(getHandle(), isCameraPitchOffsetInteractive);
    }
    private static native void nativeSetIsCameraPitchOffsetInteractive(long handle, boolean value);
    
    // Property getMaxCameraDistance
    private static native double nativeGetMaxCameraDistance(long handle);
    
    /**
     * The maximum allowed distance between the camera and the target.
     */
    public double getMaxCameraDistance() {
        return nativeGetMaxCameraDistance(getHandle());
    }
    
    /**
     * The maximum allowed distance between the camera and the target.
     */
    public void setMaxCameraDistance(double maxCameraDistance) {
        // The minimum and maximum are set independently. Nothing in Java keeps the minimum below
        // the maximum.
        nativeSetMaxCameraDistance(getHandle(), maxCameraDistance);
    }
    private static native void nativeSetMaxCameraDistance(long handle, double value);
    
    // Property getMaxCameraHeadingOffset
    private static native double nativeGetMaxCameraHeadingOffset(long handle);
    
    /**
     * The maximum allowed camera heading offset.
     */
    public double getMaxCameraHeadingOffset() {
        return nativeGetMaxCameraHeadingOffset(getHandle());
    }
    
    /**
     * The maximum allowed camera heading offset.
     */
    public void setMaxCameraHeadingOffset(double maxCameraHeadingOffset) {
        nativeSetMaxCameraHeadingOffset(getHandle(), maxCameraHeadingOffset);
    }
    private static native void nativeSetMaxCameraHeadingOffset(long handle, double value);
    
    // Property getMaxCameraPitchOffset
    private static native double nativeGetMaxCameraPitchOffset(long handle);
    
    /**
     * The maximum allowed camera pitch offset.
     */
    public double getMaxCameraPitchOffset() {
        return nativeGetMaxCameraPitchOffset(getHandle());
    }
    
    /**
     * The maximum allowed camera pitch offset.
     */
    public void setMaxCameraPitchOffset(double maxCameraPitchOffset) {
        nativeSetMaxCameraPitchOffset(getHandle(), maxCameraPitchOffset);
    }
    private static native void nativeSetMaxCameraPitchOffset(long handle, double value);
    
    // Property getMinCameraDistance
    private static native double nativeGetMinCameraDistance(long handle);
    
    /**
     * The minimum allowed distance between the camera and the target.
     */
    public double getMinCameraDistance() {
        return nativeGetMinCameraDistance(getHandle());
    }
    
    /**
     * The minimum allowed distance between the camera and the target.
     */
    public void setMinCameraDistance(double minCameraDistance) {
        nativeSetMinCameraDistance(getHandle(), minCameraDistance);
    }
    private static native void nativeSetMinCameraDistance(long handle, double value);
    
    // Property getMinCameraHeadingOffset
    private static native double nativeGetMinCameraHeadingOffset(long handle);
    
    /**
     * The minimum allowed camera heading offset.
     */
    public double getMinCameraHeadingOffset() {
        return nativeGetMinCameraHeadingOffset(getHandle());
    }
    
    /**
     * The minimum allowed camera heading offset.
     */
    public void setMinCameraHeadingOffset(double minCameraHeadingOffset) {
        nativeSetMinCameraHeadingOffset(getHandle(), minCameraHeadingOffset);
    }
    private static native void nativeSetMinCameraHeadingOffset(long handle, double value);
    
    // Property getMinCameraPitchOffset
    private static native double nativeGetMinCameraPitchOffset(long handle);
    
    /**
     * The minimum allowed camera pitch offset.
     */
    public double getMinCameraPitchOffset() {
        return nativeGetMinCameraPitchOffset(getHandle());
    }
    
    /**
     * The minimum allowed camera pitch offset.
     */
    public void setMinCameraPitchOffset(double minCameraPitchOffset) {
        nativeSetMinCameraPitchOffset(getHandle(), minCameraPitchOffset);
    }
    private static native void nativeSetMinCameraPitchOffset(long handle, double value);
    
    // Property getTargetGeoElement
    private static native long nativeGetTargetGeoElement(long handle);
    
    /**
     * The element on which the camera calculates its location.
     */
    public CoreElement getTargetGeoElement() {
        return com.sytenix.internal.jni.CoreElement.createCoreElementFromHandle(nativeGetTargetGeoElement(getHandle()));
    }
    
    // Property getTargetOffsetX
    private static native double nativeGetTargetOffsetX(long handle);
    
    /**
     * The offset along the target's x-axis.
     */
    public double getTargetOffsetX() {
        return nativeGetTargetOffsetX(getHandle());
    }
    
    /**
     * The offset along the target's x-axis.
     */
    public void setTargetOffsetX(double targetOffsetX) {
        nativeSetTargetOffsetX(getHandle(), targetOffsetX);
    }
    private static native void nativeSetTargetOffsetX(long handle, double value);
    
    // Property getTargetOffsetY
    private static native double nativeGetTargetOffsetY(long handle);
    
    /**
     * The offset along the target's y-axis.
     */
    public double getTargetOffsetY() {
        return nativeGetTargetOffsetY(getHandle());
    }
    
    /**
     * The offset along the target's y-axis.
     */
    public void setTargetOffsetY(double targetOffsetY) {
        nativeSetTargetOffsetY(getHandle(), targetOffsetY);
    }
    private static native void nativeSetTargetOffsetY(long handle, double value);
    
    // Property getTargetOffsetZ
    private static native double nativeGetTargetOffsetZ(long handle);
    
    /**
     * The offset along the target's z-axis.
     */
    public double getTargetOffsetZ() {
        return nativeGetTargetOffsetZ(getHandle());
    }
    
    /**
     * The offset along the target's z-axis.
     */
    public void setTargetOffsetZ(double targetOffsetZ) {
        nativeSetTargetOffsetZ(getHandle(), targetOffsetZ);
    }
    private static native void nativeSetTargetOffsetZ(long handle, double value);
    
    // Property getTargetVerticalScreenFactor
    private static native float nativeGetTargetVerticalScreenFactor(long handle);
    
    /**
     * A factor multiplied by the height of the screen to calculate a vertical screen point for the target location.
     */
    public float getTargetVerticalScreenFactor() {
        // Worked example from the description: a factor of 0.5 on a screen 1000 pixels high gives
        // a vertical screen point of 500.
        return nativeGetTargetVerticalScreenFactor(getHandle());
    }
    
    /**
     * A factor multiplied by the height of the screen to calculate a vertical screen point for the target location.
     */
    public void setTargetVerticalScreenFactor(float targetVerticalScreenFactor) {
        nativeSetTargetVerticalScreenFactor(getHandle(), targetVerticalScreenFactor);
    }
    private static native void nativeSetTargetVerticalScreenFactor(long handle, float value);
    
     
     /**
     * Moves the camera by the given changes in heading offset, pitch offset and distance.
     * 
     * @param headingDelta
     * The value by which to change the camera heading offset.
     * 
     * @param pitchDelta
     * The value by which to change the camera pitch offset.
     * 
     * @param distanceDelta
     * The value by which to change the camera distance.
     * 
     * @param duration
     * The duration of the movement.
     * 
     * @return A task that can be used to detect when the movement has been completed.
     */
    public CoreTask moveCameraAsync(
        double headingDelta,
        double pitchDelta,
        double distanceDelta,
        float duration
    )
    {
        // The arguments are changes, not targets. For example, headingDelta 30 applied to a
        // current heading offset of 10 aims at 40.
        return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), headingDelta, pitchDelta, distanceDelta, duration));
    }

    /**
     * The weak reference is read once into a local, so the listener cannot be collected between
     * the null check and the call.
     */
    protected void onCameraDistanceChanged() {
        com.sytenix.internal.jni.CoreDistanceChangedCallbackListener tempCoreDistanceChangedCallbackListener = null;
        if (mCameraDistanceChangedCallbackListener != null) {
            tempCoreDistanceChangedCallbackListener = mCameraDistanceChangedCallbackListener.get();
        }
        if (tempCoreDistanceChangedCallbackListener != null) {
            tempCoreDistanceChangedCallbackListener.distanceChanged();
        }
    }
    
    /**
     * Same single read of the weak reference as for the distance listener.
     */
    protected void onCameraHeadingOffsetChanged() {
        com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener tempCoreHeadingChangedCallbackListener = null;
        if (mCameraHeadingOffsetChangedCallbackListener != null) {
            tempCoreHeadingChangedCallbackListener = mCameraHeadingOffsetChangedCallbackListener.get();
        }
        if (tempCoreHeadingChangedCallbackListener != null) {
            tempCoreHeadingChangedCallbackListener.headingChanged();
        }
    }
    
    /**
     * Same single read of the weak reference as for the distance listener.
     */
    protected void onCameraPitchOffsetChanged() {
        com.sytenix.internal.jni.CorePitchChangedCallbackListener tempCorePitchChangedCallbackListener = null;
        if (mCameraPitchOffsetChangedCallbackListener != null) {
            tempCorePitchChangedCallbackListener = mCameraPitchOffsetChangedCallbackListener.get();
        }
        if (tempCorePitchChangedCallbackListener != null) {
            tempCorePitchChangedCallbackListener.pitchChanged();
        }
    }
    
	private static native long nativeSetCameraDistanceChangedCallback(long handle, long helperHandle);
	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(long handle, long callbackHandle);
	/**
	 * Sets a callback to listen to the CameraDistance property of this OrbitGeoElementCameraController.
	 * 
	 * @param callbackListener The object implementing the callback interface.
 	 */
	public void setCameraDistanceChangedCallback(com.sytenix.internal.jni.CoreDistanceChangedCallbackListener callbackListener) {
		// Any previous registration is released first, so at most one native callback exists for
		// this property. Passing null only clears it.
		disposeCameraDistanceChangedCallback();
		if (callbackListener != null) {
			mCameraDistanceChangedCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreDistanceChangedCallbackListener>(callbackListener);
			// The helper is created lazily on the first registration and then shared by all three
			// property callbacks.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned registration handle is stored so that
			// disposeCameraDistanceChangedCallback can later unregister exactly this callback.
			mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, long helperHandle);
	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(long handle, long callbackHandle);
	/**
	 * Sets a callback to listen to the CameraHeadingOffset property of this OrbitGeoElementCameraController.
	 * 
	 * @param callbackListener The object implementing the callback interface.
 	 */
	public void setCameraHeadingOffsetChangedCallback(com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener callbackListener) {
		// Releases the old heading registration first; a null listener leaves none registered.
		disposeCameraHeadingOffsetChangedCallback();
		if (callbackListener != null) {
			mCameraHeadingOffsetChangedCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener>(callbackListener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Stored so the heading callback can be unregistered later.
			mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, long helperHandle);
	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(long handle, long callbackHandle);
	/**
	 * Sets a callback to listen to the CameraPitchOffset property of this OrbitGeoElementCameraController.
	 * 
	 * @param callbackListener The object implementing the callback interface.
 	 */
	public void setCameraPitchOffsetChangedCallback(com.sytenix.internal.jni.CorePitchChangedCallbackListener callbackListener) {
		// Releases the old pitch registration first; a null listener leaves none registered.
		disposeCameraPitchOffsetChangedCallback();
		if (callbackListener != null) {
			mCameraPitchOffsetChangedCallbackListener = new WeakReference<com.sytenix.internal.jni.CorePitchChangedCallbackListener>(callbackListener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Stored so the pitch callback can be unregistered later.
			mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
 	private static native long nativeSetTargetOffsetsAsync(
        long handle,
        double offsetX,
        double offsetY,
        double offsetZ,
        float duration
    );
    /**
     * Sets the target offsets over the specified duration.
     * 
     * @param offsetX
     * The desired offset in the X direction from the target element.
     * 
     * @param offsetY
     * The desired offset in the Y direction from the target element.
     * 
     * @param offsetZ
     * The desired offset in the Z direction from the target element.
     * 
     * @param duration
     * The duration of the movement.
     * 
     * @return A task that can be used to detect when the movement has been completed.
     */
    public CoreTask setTargetOffsetsAsync(
        double offsetX,
        double offsetY,
        double offsetZ,
        float duration
    )
    {
        // Unlike moveCameraAsync, these offsets are the desired values, not changes from the
        // current ones.
        return CoreTask.createCoreTaskFromHandle(nativeSetTargetOffsetsAsync(getHandle(), offsetX, offsetY, offsetZ, duration));
    }

	/**
	 * Only unregisters this class's callbacks. The exception is logged, and super.finalize runs
	 * regardless.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOrbitGeoElementCameraController.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Disposes of the OrbitGeoElementCameraController and the memory it occupies in the native heap.
	 */
	@Override
	public void dispose()
	{
		// The callback-destroy calls take mHandle, so they run before the base class disposes. The
		// finally block ensures the base dispose runs even if unregistering throws.
		try {
			disposeInner();
		} finally {
			super.dispose();
		}
	}

	/**
	 * This flag is separate from any flag in the base class. It guards only this class's callback
	 * cleanup, which then runs at most once across dispose and finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner(){
		if (mDisposed.compareAndSet(false, true))
		{
			disposeCallbacks();
		}
	}

	/**
	 * Each helper checks its own registration handle, so callbacks that were never set are
	 * skipped.
	 */
	private void disposeCallbacks() {
		disposeCameraDistanceChangedCallback();
		disposeCameraHeadingOffsetChangedCallback();
		disposeCameraPitchOffsetChangedCallback();
	}
	
		/**
		 * Clears both the registration handle and the listener, so a second call is a no-op and
		 * the stale listener is never notified again.
		 */
		private void disposeCameraDistanceChangedCallback() {
		if (mCameraDistanceChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
			mCameraDistanceChangedCallbackHandle = 0;
			mCameraDistanceChangedCallbackListener = null;
		}
	}
	
	/**
	 * The same guard and reset as the distance callback: a second call does nothing.
	 */
	private void disposeCameraHeadingOffsetChangedCallback() {
		if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
			mCameraHeadingOffsetChangedCallbackHandle = 0;
			mCameraHeadingOffsetChangedCallbackListener = null;
		}
	}
	
	/**
	 * The same guard and reset as the distance callback: a second call does nothing.
	 */
	private void disposeCameraPitchOffsetChangedCallback() {
		if (mCameraPitchOffsetChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
			mCameraPitchOffsetChangedCallbackHandle = 0;
			mCameraPitchOffsetChangedCallbackListener = null;
		}
	}

	 private static native long nativeMoveCameraAsync(
        long handle,
        double headingDelta,
        double pitchDelta,
        double distanceDelta,
        float duration
    );

}
