/*
 * Wraps a native line-of-sight object defined by an observer point and a target point, and keeps
 * its native handle in the inherited mHandle field. Instances come either from the public
 * constructor, which asks native code to create the object, or from the static factory, which
 * adopts an existing handle. Each getter and setter passes getHandle() and a point handle to a
 * native call, so points cross the boundary only as handles.
 */
package com.sytenix.internal.jni;

public class CoreLocationLineOfSight extends CoreLineOfSight {

    public static CoreLocationLineOfSight createCoreLocationLineOfSightFromHandle(long nativeHandle) {
        // A zero handle yields null instead of a wrapper.
        if(nativeHandle != 0){
            CoreLocationLineOfSight instance = new CoreLocationLineOfSight();
            // Any handle the constructor left behind is passed to nativeDestroy before the given
            // one is adopted, so it is not simply overwritten.
            if(instance.mHandle != 0)
                CoreLocationLineOfSight.nativeDestroy(instance.mHandle);
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }
  	private CoreLocationLineOfSight(){
    }

	public CoreLocationLineOfSight(CorePoint observerLocation, CorePoint targetLocation){
		// A null point is sent to native code as handle 0.
		mHandle = CoreLocationLineOfSight.nativeCreateWithLocations(observerLocation!= null ? observerLocation.getHandle() : 0, targetLocation!= null ? targetLocation.getHandle() : 0);
    }

public CorePoint getObserverLocation(){
        return CorePoint.createCorePointFromHandle(CoreLocationLineOfSight.nativeGetObserverLocation(getHandle()));
    }

public void setObserverLocation(CorePoint value){
        CoreLocationLineOfSight.nativeSetObserverLocation(getHandle(), value!= null ? value.getHandle() : 0);
    }

public CorePoint getTargetLocation(){
        return CorePoint.createCorePointFromHandle(CoreLocationLineOfSight.nativeGetTargetLocation(getHandle()));
    }

public void setTargetLocation(CorePoint value){
        CoreLocationLineOfSight.nativeSetTargetLocation(getHandle(), value!= null ? value.getHandle() : 0);
    }

	private static native long nativeCreateWithLocations(long observerLocation, long targetLocation);

	private static native long nativeGetObserverLocation(long handle);

	private static native long nativeGetTargetLocation(long handle);

	private static native void nativeSetObserverLocation(long handle, long value);

	private static native void nativeSetTargetLocation(long handle, long value);

}
