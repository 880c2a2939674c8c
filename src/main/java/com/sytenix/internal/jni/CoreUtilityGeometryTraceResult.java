/*
 * Wraps a native geometry trace result handle. The private constructor makes the factory the only
 * way to build one, and the factory returns null for handle 0. Each getter asks native code for
 * one geometry handle and wraps it as a multipoint, a polygon or a polyline.
 */
package com.sytenix.internal.jni;

public class CoreUtilityGeometryTraceResult extends CoreUtilityTraceResult
{
  private CoreUtilityGeometryTraceResult() {
    super();
  }

  public static CoreUtilityGeometryTraceResult createCoreUtilityGeometryTraceResultFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityGeometryTraceResult cls = new CoreUtilityGeometryTraceResult();
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public CoreMultipoint getMultipoint() {
    return CoreMultipoint.createCoreMultipointFromHandle(nativeGetMultipoint(getHandle()));
  }
  private static native long nativeGetMultipoint(long handle);

  public CorePolygon getPolygon() {
    return CorePolygon.createCorePolygonFromHandle(nativeGetPolygon(getHandle()));
  }
  private static native long nativeGetPolygon(long handle);

  public CorePolyline getPolyline() {
    return CorePolyline.createCorePolylineFromHandle(nativeGetPolyline(getHandle()));
  }
  private static native long nativeGetPolyline(long handle);
}
