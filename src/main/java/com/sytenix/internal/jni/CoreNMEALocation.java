/*
 * Exposes NMEA-specific readings of a native location. It extends CoreLocation and reads each
 * value through the inherited handle with a static native getter. Instances come only from the
 * factory, since the constructor is private. Adoption reuses the superclass's handle field and
 * nativeDestroy, so release follows CoreLocation's rules. Native ints become enums through
 * fromValue, and the received position and the satellites are wrapped through the CorePoint and
 * CoreArray factories.
 */
package com.sytenix.internal.jni;

public class CoreNMEALocation extends CoreLocation {
    /**
     * Returns null for handle 0; otherwise the new object owns the given handle.
     */
    public static CoreNMEALocation createCoreNMEALocationFromHandle(long handle) {
        if (handle != 0) {
            CoreNMEALocation object = new CoreNMEALocation();
            // Frees any handle the inherited constructor may have created before the given one
            // replaces it, so that handle is not leaked.
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    /**
     * Private, so the factory is the only way to obtain an instance.
     */
    private CoreNMEALocation() {}

    public double getDGPSAge() {
        double temp = nativeGetDGPSAge(getHandle());
        return temp;
    }

    public double getHDOP() {
        double temp = nativeGetHDOP(getHandle());
        return temp;
    }

    public double getPDOP() {
        double temp = nativeGetPDOP(getHandle());
        return temp;
    }

    public double getVDOP() {
        double temp = nativeGetVDOP(getHandle());
        return temp;
    }

    /**
     * An accuracy code that matches no constant, such as 3, makes fromValue throw
     * UnsupportedOperationException instead of returning null.
     */
    public CoreNMEAAccuracyType getAccuracyType() {
        int temp = nativeGetAccuracyType(getHandle());
        return CoreNMEAAccuracyType.fromValue(temp);
    }

    /**
     * A native fix code outside 0 to 8 throws UnsupportedOperationException through fromValue.
     */
    public CoreNMEAFixType getFixType() {
        int temp = nativeGetFixType(getHandle());
        return CoreNMEAFixType.fromValue(temp);
    }

    public double getGeoidalSeparation() {
        double temp = nativeGetGeoidalSeparation(getHandle());
        return temp;
    }

    public double getHeightAboveGeoid() {
        double temp = nativeGetHeightAboveGeoid(getHandle());
        return temp;
    }

    public double getLatitudeError() {
        double temp = nativeGetLatitudeError(getHandle());
        return temp;
    }

    public double getLongitudeError() {
        double temp = nativeGetLongitudeError(getHandle());
        return temp;
    }

    public double getMagneticVariation() {
        double temp = nativeGetMagneticVariation(getHandle());
        return temp;
    }

    /**
     * A native result of 0 is passed on to the point factory unchanged.
     */
    public CorePoint getReceivedPosition() {
        long temp = nativeGetReceivedPosition(getHandle());
        return CorePoint.createCorePointFromHandle(temp);
    }

    public int getReferenceStationId() {
        int temp = nativeGetReferenceStationId(getHandle());
        return temp;
    }

    public CoreArray getSatellites() {
        long temp = nativeGetSatellites(getHandle());
        return CoreArray.createFromHandle(temp);
    }

    private static native double nativeGetDGPSAge(long handle);
    private static native double nativeGetHDOP(long handle);
    private static native double nativeGetPDOP(long handle);
    private static native double nativeGetVDOP(long handle);
    private static native int nativeGetAccuracyType(long handle);
    private static native int nativeGetFixType(long handle);
    private static native double nativeGetGeoidalSeparation(long handle);
    private static native double nativeGetHeightAboveGeoid(long handle);
    private static native double nativeGetLatitudeError(long handle);
    private static native double nativeGetLongitudeError(long handle);
    private static native double nativeGetMagneticVariation(long handle);
    private static native long nativeGetReceivedPosition(long handle);
    private static native int nativeGetReferenceStationId(long handle);
    private static native long nativeGetSatellites(long handle);

}
