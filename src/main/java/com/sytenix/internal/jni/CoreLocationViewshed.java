/*
 * Wraps a native viewshed placed at a point with a heading and pitch, and keeps its handle in the
 * inherited mHandle field. It can be built from a camera plus a distance range, from an explicit
 * point with angles, distances and fields of view, or adopted from an existing handle by the
 * static factory. Accessors pass getHandle() to native calls, and updateFromCamera passes a camera
 * handle to the existing native object.
 */
package com.sytenix.internal.jni;

public class CoreLocationViewshed extends CoreViewshed {

    public static CoreLocationViewshed createCoreLocationViewshedFromHandle(long nativeHandle) {
        // Zero yields null; a nonzero handle replaces whatever the private constructor set, and
        // that earlier handle is passed to nativeDestroy first.
        if(nativeHandle != 0){
            CoreLocationViewshed instance = new CoreLocationViewshed();
            if(instance.mHandle != 0)
                CoreLocationViewshed.nativeDestroy(instance.mHandle);
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }
  	private CoreLocationViewshed(){
    }

	public CoreLocationViewshed(CoreCamera camera, double minDistance, double maxDistance){
		// The native create call receives handle 0 when camera is null, and the distances are
		// passed as given, with no range check in Java.
		mHandle = CoreLocationViewshed.nativeCreateWithCameraMinDistances(camera!= null ? camera.getHandle() : 0, minDistance, maxDistance);
    }

	public CoreLocationViewshed(CorePoint location, double heading, double pitch, double minDistance, double maxDistance, double horizontalFieldOfView, double verticalFieldOfView){
		// Every angle and distance goes to native code unchecked, and a null location becomes
		// handle 0.
		mHandle = CoreLocationViewshed.nativeCreateWithLocation(location!= null ? location.getHandle() : 0, heading, pitch, minDistance, maxDistance, horizontalFieldOfView, verticalFieldOfView);
    }

public double getHeading(){
        return CoreLocationViewshed.nativeGetHeading(getHandle());
    }

public void setHeading(double value){
        CoreLocationViewshed.nativeSetHeading(getHandle(), value);
    }

public CorePoint getLocation(){
        return CorePoint.createCorePointFromHandle(CoreLocationViewshed.nativeGetLocation(getHandle()));
    }

public void setLocation(CorePoint value){
        // Only the point's handle is passed, and null is sent as 0.
        CoreLocationViewshed.nativeSetLocation(getHandle(), value!= null ? value.getHandle() : 0);
    }

public double getPitch(){
        return CoreLocationViewshed.nativeGetPitch(getHandle());
    }

public void setPitch(double value){
        CoreLocationViewshed.nativeSetPitch(getHandle(), value);
    }

public void updateFromCamera(CoreCamera cameraResult){
        CoreLocationViewshed.nativeUpdateFromCamera(getHandle(), cameraResult!= null ? cameraResult.getHandle() : 0);
    }

	private static native long nativeCreateWithCameraMinDistances(long camera, double minDistance, double maxDistance);

	private static native long nativeCreateWithLocation(long location, double heading, double pitch, double minDistance, double maxDistance, double horizontalFieldOfView, double verticalFieldOfView);

	private static native double nativeGetHeading(long handle);

	private static native long nativeGetLocation(long handle);

	private static native double nativeGetPitch(long handle);

	private static native void nativeSetHeading(long handle, double value);

	private static native void nativeSetLocation(long handle, long value);

	private static native void nativeSetPitch(long handle, double value);

	private static native void nativeUpdateFromCamera(long handle, long cameraResult);

}
