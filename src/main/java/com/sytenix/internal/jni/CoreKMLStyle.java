package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is a helper class for CoreKMLStyle.
 */
public class CoreKMLStyle implements Closeable {

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native style object; zero means there is none, or it has already been
     * disposed.
     */
    protected long mHandle;

    /**
     * Ensures the native object is destroyed at most once, even if dispose, close and the
     * finalizer run concurrently or repeatedly.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

    /**
     * This is a factory method for creating instances of CoreKMLStyle.
     *
     * @exclude
     * @param handle Unique integer representing a CoreKMLStyle object.
     * @hide
     */
    public static CoreKMLStyle createCoreKMLStyleFromHandle(long handle) {
        // A zero handle means no native object, so callers get null instead of a wrapper around
        // nothing.
        if (handle == 0) {
            return null;
        }
        // The public constructor allocates its own native object, which is destroyed here so that
        // adopting the given handle does not leak it.
        CoreKMLStyle ret = new CoreKMLStyle();
        if (ret.mHandle != 0) {
            CoreKMLStyle.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
    }
    
    public CoreKMLStyle() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }
    private static native long nativeCreate();


    /**
     * Gets the icon style of the KMLStyle object.
     */
    public CoreKMLIconStyle getIconStyle() {
        return CoreKMLIconStyle.createCoreKMLIconStyleFromHandle(nativeGetIconStyle(getHandle()));
    }
    private static native long nativeGetIconStyle(long kmlStyleHandle);


    /**
     * Sets the icon style of the KMLStyle object.
     */
    public void setIconStyle(CoreKMLIconStyle value) {
        // A null style is passed to native code as handle 0.
        nativeSetIconStyle(getHandle(), ((value != null) ? value.getHandle() : 0));
    }
    private static native void nativeSetIconStyle(long kmlStyleHandle, long value);


    /**
     * Gets the label style of the KMLStyle object.
     */
    public CoreKMLLabelStyle getLabelStyle() {
        return CoreKMLLabelStyle.createCoreKMLLabelStyleFromHandle(nativeGetLabelStyle(getHandle()));
    }
    private static native long nativeGetLabelStyle(long kmlStyleHandle);


    /**
     * Sets the label style of the KMLStyle object.
     */
    public void setLabelStyle(CoreKMLLabelStyle value) {
        nativeSetLabelStyle(getHandle(), ((value != null) ? value.getHandle() : 0));
    }
    private static native void nativeSetLabelStyle(long kmlStyleHandle, long value);


    /**
     * Gets the line style of the KMLStyle object.
     */
    public CoreKMLLineStyle getLineStyle() {
        return CoreKMLLineStyle.createCoreKMLLineStyleFromHandle(nativeGetLineStyle(getHandle()));
    }
    private static native long nativeGetLineStyle(long kmlStyleHandle);


    /**
     * Sets the line style of the KMLStyle object.
     */
    public void setLineStyle(CoreKMLLineStyle value) {
        nativeSetLineStyle(getHandle(), ((value != null) ? value.getHandle() : 0));
    }
    private static native void nativeSetLineStyle(long kmlStyleHandle, long value);


    /**
     * Gets the polygon style of the KMLStyle object.
     */
    public CoreKMLPolygonStyle getPolygonStyle() {
        return CoreKMLPolygonStyle.createCoreKMLPolygonStyleFromHandle(nativeGetPolygonStyle(getHandle()));
    }
    private static native long nativeGetPolygonStyle(long kmlStyleHandle);


    /**
     * Sets the polygon style of the KMLStyle object.
     */
    public void setPolygonStyle(CoreKMLPolygonStyle value) {
        nativeSetPolygonStyle(getHandle(), ((value != null) ? value.getHandle() : 0));
    }
    private static native void nativeSetPolygonStyle(long kmlStyleHandle, long value);


    /**
     * @exclude
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLStyle.\n" + e.getMessage());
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
            // Skips the native call when no object was ever created or adopted.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes any later getHandle return 0 rather than a freed address.
            mHandle = 0;
        }
	}

    protected static native void nativeDestroy(long nativeHandle);
}
