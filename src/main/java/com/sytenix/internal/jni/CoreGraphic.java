package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native graphic held in mHandle and owns it, so dispose, close or finalization destroy it
 * once. Unlike CoreGeotriggersInfo it registers no callbacks, so mWeakGlobalReferenceHelper is
 * never set here.
 */
public class CoreGraphic implements Closeable, CoreGeoElement, CoreInstanceId {
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Ensures the native graphic is destroyed only once across close, dispose and the finalizer,
     * even from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    public CoreGraphic() {
        mHandle = nativeCreate();
    }

    public CoreGraphic(CoreDictionary attributes) {
        // A null argument goes to native code as handle 0. The other constructors, setters and
        // methods follow the same rule for each object argument.
        mHandle = nativeCreateWithAttributes((attributes != null) ? attributes.getHandle() : 0);
    }

    public CoreGraphic(CoreGeometry geometry) {
        mHandle = nativeCreateWithGeometry((geometry != null) ? geometry.getHandle() : 0);
    }

    public CoreGraphic(CoreGeometry geometry, CoreDictionary attributes) {
        mHandle = nativeCreateWithGeometryAndAttributes((geometry != null) ? geometry.getHandle() : 0, (attributes != null) ? attributes.getHandle() : 0);
    }

    public CoreGraphic(CoreGeometry geometry, CoreDictionary attributes, CoreSymbol symbol) {
        mHandle = nativeCreateWithGeometryAttributesAndSymbol((geometry != null) ? geometry.getHandle() : 0, (attributes != null) ? attributes.getHandle() : 0, (symbol != null) ? symbol.getHandle() : 0);
    }

    public CoreGraphic(CoreGeometry geometry, CoreSymbol symbol) {
        mHandle = nativeCreateWithGeometryAndSymbol((geometry != null) ? geometry.getHandle() : 0, (symbol != null) ? symbol.getHandle() : 0);
    }

    /**
     * Takes ownership of handle. Zero yields null.
     */
    public static CoreGraphic createCoreGraphicFromHandle(long handle) {
        CoreGraphic wrapper = null;
        if(handle != 0) {
            // This constructor has already created a native graphic, so the check below destroys
            // it before the given handle takes its place. Otherwise that graphic would never be
            // released.
            wrapper = new CoreGraphic();
            // if object already has a handle, destroy the reference to the native object it points to.
            if (wrapper.mHandle != 0) nativeDestroy(wrapper.mHandle);
            wrapper.mHandle = handle;
        }
        return wrapper;
    }

    public long getHandle() {
        return this.mHandle;
    }

    /** The attributes of a graphic. */
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    /** The geometry object that defines the shape and position of the graphic. */
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    /** The geometry object that defines the shape and position of the graphic. */
    public void setGeometry(CoreGeometry value) {
        nativeSetGeometry(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    /** The GraphicsOverlay instance to which this Graphic is a member. */
    public CoreGraphicsOverlay getGraphicsOverlay() {
        return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
    }

    /**
     * Cached after the first read, so later calls do not cross into native code. Two threads
     * reading for the first time may both call nativeGetInstanceId; volatile makes the stored
     * value visible to every thread.
     */
    private volatile Long mInstanceId;
    public Long getInstanceId() {
        if(mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId; }

    /** Indicates whether this graphic is selected. */
    public boolean getIsSelected() {
        return nativeGetIsSelected(getHandle());
    }

    /** Indicates whether this graphic is selected. */
    public void setIsSelected(boolean value) {
        nativeSetIsSelected(getHandle(), value);
    }

    /** Indicates whether this graphic is visible. */
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    /** Indicates whether this graphic is visible. */
    public void setIsVisible(boolean value) {
        nativeSetIsVisible(getHandle(), value);
    }

    /** The graphic symbol. */
    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    /** The graphic symbol. */
    public void setSymbol(CoreSymbol value) {
        nativeSetSymbol(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    /** The z-order of the graphic. */
    public int getZIndex() {
        return nativeGetZIndex(getHandle());
    }

    /** The z-order of the graphic. */
    public void setZIndex(int value) {
        nativeSetZIndex(getHandle(), value);
    }

    public CorePoint computeCalloutLocation(CorePoint calloutPlacement, CoreMapView mapView) {
        long returnVal = nativeComputeCalloutLocation(getHandle(), (calloutPlacement != null) ? calloutPlacement.getHandle() : 0, (mapView != null) ? mapView.getHandle() : 0);
        return CorePoint.createCorePointFromHandle(returnVal);
    }

    /**
     * This overloads Object.equals rather than overriding it, so collections and equals(Object)
     * still compare wrapper identity; the native comparison happens only through this method. A
     * null other is sent as handle 0.
     */
    public boolean equals(CoreGraphic other) {
        return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
    }

    public void setPointGeometry(double x, double y, double z, double measure, boolean hasZ, boolean hasM, CoreSpatialReference spatialReference) {
        // Sets a point geometry from raw values in one native call, without building a CorePoint
        // wrapper first. A null spatial reference is passed as 0.
        nativeSetPointGeometry(getHandle(), x, y, z, measure, hasZ, hasM, (spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    /**
     * Calculates the location the callout should be anchored to.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of CorePoint.
     * @param arg1 An instance of CoreMapView.
     * @return The handle of an instance of CorePoint result.
     */
    private native static long nativeComputeCalloutLocation(long handle, long arg0, long arg1);

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreate();

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @param arg0 An instance of CoreDictionary.
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreateWithAttributes(long arg0);

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @param arg0 An instance of CoreGeometry.
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreateWithGeometry(long arg0);

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @param geometry An instance of CoreGeometry.
     * @param attributesOrNull An instance of CoreDictionary.
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreateWithGeometryAndAttributes(long geometry, long attributesOrNull);

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @param geometry An instance of CoreGeometry.
     * @param attributesOrNull An instance of CoreDictionary.
     * @param symbolOrNull An instance of CoreSymbol.
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreateWithGeometryAttributesAndSymbol(long geometry, long attributesOrNull, long symbolOrNull);

    /**
     * Create an instance of CoreGraphic and return its handle.
     *
     * @param geometry An instance of CoreGeometry.
     * @param symbolOrNull An instance of CoreSymbol.
     * @return The handle of an instance of CoreGraphic.
     */
    private native static long nativeCreateWithGeometryAndSymbol(long geometry, long symbolOrNull);

    /**
     * Destroys the given object's handle.
     *
     * @param handle The handle of the instance to destroy.
     */
    protected native static void nativeDestroy(long handle);

    /**
     * Get the result from a method call.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param other An instance of CoreGraphic.
     * @return An instance of boolean result.
     */
    private native static boolean nativeEquals(long handle, long other);

    /**
     * The attributes of a graphic.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetAttributes(long handle);

    /**
     * The geometry object that defines the shape and position of the graphic.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetGeometry(long handle);

    /**
     * The GraphicsOverlay instance to which this Graphic is a member.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetGraphicsOverlay(long handle);

    /**
     * Get the instance of long.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @return An instance of long result.
     */
    private native static long nativeGetInstanceId(long handle);

    /**
     * Indicates whether this graphic is selected.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static boolean nativeGetIsSelected(long handle);

    /**
     * Indicates whether this graphic is visible.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static boolean nativeGetIsVisible(long handle);

    /**
     * The graphic symbol.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetSymbol(long handle);

    /**
     * The z-order of the graphic.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static int nativeGetZIndex(long handle);

    /**
     * The geometry object that defines the shape and position of the graphic.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of CoreGeometry.
     */
    private native static void nativeSetGeometry(long handle, long arg0);

    /**
     * Indicates whether this graphic is selected.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of boolean.
     */
    private native static void nativeSetIsSelected(long handle, boolean arg0);

    /**
     * Indicates whether this graphic is visible.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of boolean.
     */
    private native static void nativeSetIsVisible(long handle, boolean arg0);

    /**
     * Set the Point Geometry of the graphic from the supplied params.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param x An instance of double.
     * @param y An instance of double.
     * @param z An instance of double.
     * @param measure An instance of double.
     * @param hasZ An instance of boolean.
     * @param hasM An instance of boolean.
     * @param spatialReference An instance of CoreSpatialReference.
     */
    private native static void nativeSetPointGeometry(long handle, double x, double y, double z, double measure, boolean hasZ, boolean hasM, long spatialReference);

    /**
     * The graphic symbol.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of CoreSymbol.
     */
    private native static void nativeSetSymbol(long handle, long arg0);

    /**
     * The z-order of the graphic.
     *
     * @param handle The handle of the instance on which to make the call off.
     * @param arg0 An instance of int.
     */
    private native static void nativeSetZIndex(long handle, int arg0);

    @Override
    protected void finalize() throws Throwable {
        // An exception from disposal is printed rather than rethrown so that super.finalize still
        // runs. Errors are not caught.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGraphic.\n" +
                    e.getMessage());
            e.printStackTrace();
        }
        finally {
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
        if (mDisposed.compareAndSet(false, true)) {
            // The handle is zeroed afterwards, so getHandle returns 0 once the graphic is
            // disposed.
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
