package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude
 * The KMLTrackElement is a wrapper for the values in a track element in a KML document.  It contains the time, coordinate and angle.
 *
 * This is a helper class for CoreKMLTrackElement.
 */
public class CoreKMLTrackElement implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native track element; zero means none or disposed.
     */
    protected long mHandle;

    /**
     * Ensures the native object is destroyed at most once across dispose, close and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

    /**
     * This is a factory method for creating instances of CoreKMLTrackElement.
     *
     * @exclude
     * @param handle Unique integer representing a CoreKMLTrackElement object.
     * @hide
     */
    public static CoreKMLTrackElement createCoreKMLTrackElementFromHandle(long handle) {
        // A zero handle yields null rather than a wrapper around nothing.
        if (handle == 0) {
            return null;
        }
        CoreKMLTrackElement ret = new CoreKMLTrackElement();
        if (ret.mHandle != 0) {
            CoreKMLTrackElement.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
    }
    
    /**
     * Leaves mHandle at 0, so the destroy check in the factory does nothing for this class itself;
     * subclasses use this constructor too.
     */
    protected CoreKMLTrackElement() {
    }

    /**
     * Creates a KMLTrackElement object.
     */
    public CoreKMLTrackElement(CoreDateTime when, CorePoint coordinate, CoreKMLOrientation angle) {
        // Any null argument is passed to native code as handle 0.
        mHandle = nativeCreate(((when != null) ? when.getHandle() : 0), ((coordinate != null) ? coordinate.getHandle() : 0), ((angle != null) ? angle.getHandle() : 0));
    }
    private static native long nativeCreate( long nativeWhenHandle, long nativeCoordinateHandle, long nativeAngleHandle);

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the steering angle at the current point in time.
     */
    public CoreKMLOrientation getAngle() {
        return CoreKMLOrientation.createCoreKMLOrientationFromHandle(nativeGetAngle(getHandle()));
    }
    private static native long nativeGetAngle(long kmlTrackElementHandle);


    /**
     * Gets the coordinate at the current point in time.
     */
    public CorePoint getCoordinate() {
        return CorePoint.createCorePointFromHandle(nativeGetCoordinate(getHandle()));
    }
    private static native long nativeGetCoordinate(long kmlTrackElementHandle);


    /**
     * Whether the angle is an interpolated value.
     */
    public boolean getIsAngleInterpolated() {
        return nativeGetIsAngleInterpolated(getHandle());
    }
    private static native boolean nativeGetIsAngleInterpolated(long kmlTrackElementHandle);


    /**
     * Whether the coordinate is an interpolated value.
     */
    public boolean getIsCoordinateInterpolated() {
        return nativeGetIsCoordinateInterpolated(getHandle());
    }
    private static native boolean nativeGetIsCoordinateInterpolated(long kmlTrackElementHandle);


    /**
     * Gets the DateTime when this track element occurs.
     */
    public CoreDateTime getWhen() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetWhen(getHandle()));
    }
    private static native long nativeGetWhen(long kmlTrackElementHandle);


    /**
     * Whether the provided object is equal to this object.
     *
     * @param other  Another object to compare against.
     */
    public boolean equals(CoreKMLTrackElement other) {
        // Compares native values, not identity. A null other is passed as 0. This overloads rather
        // than overrides Object.equals, so collections fall back to reference equality.
        return nativeEquals(getHandle(), ((other != null) ? other.getHandle() : 0));
    }
    private static native boolean nativeEquals(long kmlTrackElementHandle, long otherHandle);


    /**
     * Hashcode, based on the interior values of the class.
     *
     * @return A long containing the hashcode.
     */
    public long hash() {
        // Returns a long from native code. It is not hashCode(), so hash-based collections do not
        // use it.
        return nativeHash(getHandle());
    }
    private static native long nativeHash(long kmlTrackElementHandle);


    /**
     * @exclude
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLTrackElement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * @exclude
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * @exclude
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Skips the native call when no object was created or adopted.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing makes later getHandle calls return 0 instead of a freed address.
            mHandle = 0;
        }
	}

    protected static native void nativeDestroy(long nativeHandle);
}
