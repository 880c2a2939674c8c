/*
 * Wraps a native KML placemark node behind a long handle. Each accessor passes the handle from
 * getHandle to a static native function and wraps any handle that comes back through the matching
 * type's factory. Java arguments cross the boundary as handles, and a null argument is sent as 0.
 * Instances come either from the constructors, which create a native placemark, or from the
 * factory, which adopts a handle that already exists.
 */
package com.sytenix.internal.jni;

public class CoreKMLPlacemark extends CoreKMLNode implements CoreGeoElement {

    /**
     * Returns null for a 0 handle. Otherwise the public no-arg constructor has already created a
     * native placemark, so that fresh object is destroyed before the wrapper adopts the given
     * handle. Without the destroy, each factory call would leave one native object with no owner.
     */
    public static CoreKMLPlacemark createCoreKMLPlacemarkFromHandle(long handle) {
        CoreKMLPlacemark result = null;
        if (handle != 0) {
            result = new CoreKMLPlacemark();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    public CoreKMLPlacemark() {
        mHandle = nativeCreate();
    }

    public CoreKMLPlacemark(CoreKMLGeometry geometry) {
        // A null geometry is sent as handle 0, so the placemark is still created natively.
        mHandle = nativeCreateWithGeometry(geometry != null ? geometry.getHandle() : 0);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithGeometry(long geometry);

    /**
     * The KML geometry and the plain geometry below use separate native accessors and separate
     * wrapper types, so setting one through these methods goes through a different native call
     * than the other.
     */
    public CoreKMLGeometry getKMLGeometry() {
        return CoreKMLGeometry.createFromHandle(nativeGetKMLGeometry(getHandle()));
    }
    private static native long nativeGetKMLGeometry(long handle);

    public void setKMLGeometry(CoreKMLGeometry value) {
        nativeSetKMLGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetKMLGeometry(long handle, long value);

    @Override
    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }
    private static native long nativeGetAttributes(long handle);

    public CoreVector getGeometries() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGeometries(getHandle()));
    }
    private static native long nativeGetGeometries(long handle);

    @Override
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }
    private static native long nativeGetGeometry(long handle);

    @Override
    public void setGeometry(CoreGeometry value) {
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetGeometry(long handle, long value);

    public CoreKMLGraphicType getGraphicType() {
        return CoreKMLGraphicType.fromValue(nativeGetGraphicType(getHandle()));
    }
    private static native int nativeGetGraphicType(long handle);

    @Override
    public CorePoint computeCalloutLocation(CorePoint anchor, CoreMapView mapView) {
        // Both anchor and map view are sent as handles, with null for either sent as 0; the native
        // result is wrapped by CorePoint's factory.
        return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), anchor != null ? anchor.getHandle() : 0, mapView != null ? mapView.getHandle() : 0));
    }
    private static native long nativeComputeCalloutLocation(long handle, long anchor, long mapView);

}
