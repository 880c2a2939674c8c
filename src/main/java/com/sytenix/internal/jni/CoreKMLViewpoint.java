/*
 * Holds a native KML viewpoint behind a long handle and exposes its heading, pitch, roll, range,
 * location, altitude mode and type. The three static factories call a native constructor and wrap
 * the returned handle through createCoreKMLViewpointFromHandle. Each getter passes the handle to a
 * native call and converts returned codes into enum constants. dispose, close and the finalizer
 * all go through disposeInner, which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLViewpoint implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreKMLViewpoint() {
    }

    /**
     * Wraps a handle without a native copy, and the wrapper then owns it: disposeInner will
     * destroy it. A zero handle yields null instead of an empty wrapper, so callers of the
     * factories below must check for null.
     */
    public static CoreKMLViewpoint createCoreKMLViewpointFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLViewpoint inst = new CoreKMLViewpoint();
            if (inst.mHandle != 0) {
                nativeDestroy(inst.mHandle);
            }
            inst.mHandle = handle;
            return inst;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    // ********* native method declarations ******************

    private static native long nativeCreateCameraViewpoint(long lookFromPoint, double heading, double pitch, double roll, int altitudeMode);

    private static native long nativeCreateLookAtViewpoint(long point, double heading, double pitch, double range, int altitudeMode);

    private static native long nativeCreateWithViewpoint(long coreViewpoint);

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetAltitudeMode(long handle);

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetLocation(long handle);

    private static native double nativeGetPitch(long handle);

    private static native double nativeGetRange(long handle);

    private static native double nativeGetRoll(long handle);

    private static native int nativeGetType(long handle);

    // ********* end native method declarations ******************



    public CoreKMLAltitudeMode getAltitudeMode() {
        // A native code with no matching constant makes fromValue throw
        // UnsupportedOperationException.
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(this.getHandle()));
    }

    public double getHeading() {
        return nativeGetHeading(this.getHandle());
    }

    public CorePoint getLocation() {
        // Returns null when the native call returns a zero handle.
        return CorePoint.createCorePointFromHandle(nativeGetLocation(this.getHandle()));
    }

    public double getPitch() {
        return nativeGetPitch(this.getHandle());
    }

    public double getRange() {
        return nativeGetRange(this.getHandle());
    }

    public double getRoll() {
        return nativeGetRoll(this.getHandle());
    }

    public CoreKMLViewpointType getType() {
        // A native code of -1 maps to UNKNOWN, not to an exception.
        return CoreKMLViewpointType.fromValue(nativeGetType(this.getHandle()));
    }

    /**
     * A null location is passed to native code as handle 0. A null altitudeMode throws
     * NullPointerException before any native call is made.
     */
    public static CoreKMLViewpoint createCameraViewpoint(CorePoint location, double heading, double pitch, double roll, CoreKMLAltitudeMode altitudeMode) {
        return createCoreKMLViewpointFromHandle(nativeCreateCameraViewpoint(location != null ? location.getHandle() : 0, heading, pitch, roll, altitudeMode.getValue()));
    }

    public static CoreKMLViewpoint createLookAtViewpoint(CorePoint location, double heading, double pitch, double range, CoreKMLAltitudeMode altitudeMode) {
        return createCoreKMLViewpointFromHandle(nativeCreateLookAtViewpoint(location != null ? location.getHandle() : 0, heading, pitch, range, altitudeMode.getValue()));
    }

    /**
     * A null viewpoint is sent as handle 0, and a zero handle returned by native code gives null.
     */
    public static CoreKMLViewpoint createWithViewpoint(CoreViewpoint viewpoint) {
        return createCoreKMLViewpointFromHandle(nativeCreateWithViewpoint(viewpoint != null ? viewpoint.getHandle() : 0));
    }

    // ********* boilerplate code ******************
    @Override
    protected void finalize() throws Throwable {
        // Acts as a fallback when close was never called. An exception is printed, not propagated,
        // so super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLViewpoint.\n" + e.getMessage());
            e.printStackTrace();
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
    /**
     * compareAndSet lets only the first of close, dispose or the finalizer free the handle, even
     * if they race or repeat.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        if (mDisposed.compareAndSet(false,true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // With the handle zeroed, later getters pass 0 to native code instead of a handle that
            // has already been destroyed.
            mHandle = 0;
        }
    }
}
