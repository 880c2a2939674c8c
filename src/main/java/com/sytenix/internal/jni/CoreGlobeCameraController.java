package com.sytenix.internal.jni;

public class CoreGlobeCameraController extends CoreCameraController {
    /**
     * The default constructor creates a native controller, which is destroyed below before the
     * given handle replaces it. Zero yields null.
     */
    public static CoreGlobeCameraController createCoreGlobeCameraControllerFromHandle(long handle) {
        CoreGlobeCameraController wrapper = null;
        if(handle != 0) {
            wrapper = new CoreGlobeCameraController();
            // if object already has a handle, destroy the reference to the native object it points to.
            if (wrapper.mHandle != 0) nativeDestroy(wrapper.mHandle);
            wrapper.mHandle = handle;
        }
        return wrapper;
    }

    public CoreGlobeCameraController() {
        mHandle = nativeCreate();
    }

    private native static long nativeCreate();
}
