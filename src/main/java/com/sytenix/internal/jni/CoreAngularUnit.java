/*
 * Wraps a native angular unit, created from a unit id or adopted from an existing handle. It
 * reports its id and converts values between units, and to and from radians, through native calls
 * on its handle.
 */
package com.sytenix.internal.jni;

public class CoreAngularUnit extends CoreUnit
{
  /**
   * A handle of 0 returns null. Any handle the private constructor left is destroyed before the
   * passed one is stored.
   */
  public static CoreAngularUnit createCoreAngularUnitFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAngularUnit ret = null;
    ret = new CoreAngularUnit();
    if (0 != ret.mHandle) {
        nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  private static native long nativeCreate(int angularUnitId);
  
  /**
   * The id's integer code is passed to native creation, so DEGREES sends 9102. A null id throws
   * NullPointerException before any native call.
   */
  public CoreAngularUnit(CoreAngularUnitId angularUnitId)
  {
    super();
    mHandle = nativeCreate(angularUnitId.getValue());
  }
  
  private CoreAngularUnit()
  {
    super();
  }
  
  private native static int nativeGetAngularUnitId(long handle);
  
  public CoreAngularUnitId getAngularUnitId()
  {
    return CoreAngularUnitId.fromValue(nativeGetAngularUnitId(getHandle()));
  }
  
  private native static double nativeConvertFrom(long handle, long fromUnit, double fromValue);
  
  /**
   * Sends this unit's handle, fromUnit's handle (0 when null) and the value to native code, which
   * computes the result.
   */
  public double convertFrom(CoreAngularUnit fromUnit, double fromValue)
  {
    return nativeConvertFrom(getHandle(), fromUnit != null ? fromUnit.getHandle() : 0, fromValue);
  }
  
  private native static double nativeFromRadians(long handle, double radians);
  
  public double fromRadians(double radians)
  {
    return nativeFromRadians(getHandle(), radians);
  }
  
  private native static double nativeToRadians(long handle, double angularValue);
  
  public double toRadians(double angularValue)
  {
    return nativeToRadians(getHandle(), angularValue);
  }
  
  private native static double nativeConvertTo(long handle, long toUnit, double fromValue);
  
  /**
   * Same as convertFrom, with the other unit given as toUnit, whose handle is 0 when null.
   */
  public double convertTo(CoreAngularUnit toUnit, double fromValue)
  {
    return nativeConvertTo(getHandle(), toUnit != null ? toUnit.getHandle() : 0, fromValue);
  }

}
