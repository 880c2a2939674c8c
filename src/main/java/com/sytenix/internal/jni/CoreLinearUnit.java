/*
 * Wraps a native linear unit by handle, created from a unit id or derived from an area unit. It
 * offers conversions between units and to or from meters. Each conversion passes this unit's
 * handle plus the value to native code and returns the native result directly.
 */
package com.sytenix.internal.jni;

public class CoreLinearUnit extends CoreUnit {

    public static CoreLinearUnit createCoreLinearUnitFromHandle(long handle) {
        if (handle != 0) {
            CoreLinearUnit obj = new CoreLinearUnit();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    // CoreLinearUnit constructor
    private CoreLinearUnit() {
    }

    // CoreLinearUnit constructor - FromLinearUnitID
    public CoreLinearUnit(CoreLinearUnitId linearUnitId) {
        // linearUnitId must not be null: getValue is called on it directly, so null throws
        // NullPointerException, unlike the area-unit constructor, which maps null to 0. For
        // METERS, code 9001 is sent.
        mHandle = nativeCreate(linearUnitId.getValue());
    }

    // CoreLinearUnit constructor - FromAreaUnit
    public CoreLinearUnit(CoreAreaUnit areaUnit) {
        // A null area unit is sent as handle 0, and the resulting handle is not checked for zero.
        mHandle = nativeCreateFromAreaUnit(areaUnit != null ? areaUnit.getHandle() : 0);
    }

    public CoreLinearUnitId getLinearUnitId() {
        // A native code with no matching constant throws UnsupportedOperationException from
        // CoreLinearUnitId.fromValue.
        return CoreLinearUnitId.fromValue(nativeGetLinearUnitId(getHandle()));
    }

    public double convertFrom(CoreLinearUnit other, double value) {
        // A null other unit is sent as handle 0. convertTo below follows the same pattern with the
        // direction reversed by its native call.
        return nativeConvertFrom(getHandle(), other != null ? other.getHandle() : 0, value);
    }

    public double convertTo(CoreLinearUnit other, double value) {
        return nativeConvertTo(getHandle(), other != null ? other.getHandle() : 0, value);
    }

    public double fromMeters(double distance) {
        return nativeFromMeters(getHandle(), distance);
    }

    public double toMeters(double distance) {
        return nativeToMeters(getHandle(), distance);
    }

    private static native double nativeConvertFrom(long handle, long otherLinearUnitHandle, double value);

    private static native double nativeConvertTo(long handle, long otherLinearUnitHandle, double value);

    private static native long nativeCreate(int linearUnitIdValue);

    private static native long nativeCreateFromAreaUnit(long areaUnitHandle);

    private static native double nativeFromMeters(long handle, double distance);

    private static native int nativeGetLinearUnitId(long handle);

    private static native double nativeToMeters(long handle, double distance);
}
