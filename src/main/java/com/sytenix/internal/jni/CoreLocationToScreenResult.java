/*
 * Owns a native handle for the result of projecting a location to the screen, and exposes its
 * screen point and visibility. Outside subclasses, instances come from the static factory, which
 * adopts a nonzero native handle. The handle is released at most once by disposeInner, which is
 * reached from close(), dispose() or the finalizer, whichever runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationToScreenResult implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static CoreLocationToScreenResult createCoreLocationToScreenResultFromHandle(long nativeHandle) {
        // A zero handle gives null; otherwise the new wrapper takes ownership of the handle.
        if(nativeHandle != 0){
            CoreLocationToScreenResult instance = new CoreLocationToScreenResult();
            if(instance.mHandle != 0)
                CoreLocationToScreenResult.nativeDestroy(instance.mHandle);
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }
    protected CoreLocationToScreenResult(){
    }

    public long getHandle() {
        return mHandle;
    }

    public double[] getScreenPoint(){
        return CoreLocationToScreenResult.nativeGetScreenPoint(getHandle());
    }

    public CoreSceneLocationVisibility getVisibility(){
        // The native int is turned into an enum constant through
        // CoreSceneLocationVisibility.fromValue.
        return CoreSceneLocationVisibility.fromValue(CoreLocationToScreenResult.nativeGetVisibility(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
	        disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationToScreenResult.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }


    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller, across threads and the finalizer, release the
        // handle, and later calls do nothing. Afterwards mHandle is 0, so getters pass handle 0 to
        // native code.
        if(mDisposed.compareAndSet(false, true)){
            if(getHandle() != 0)
        	    nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native double[] nativeGetScreenPoint(long handle);

    private static native int nativeGetVisibility(long handle);

}
