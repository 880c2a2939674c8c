/*
 * Wraps a native geometry object held as a long handle and forwards each query to a static native
 * method that takes that handle. createFromHandle reads the native object type and passes the
 * handle to the matching subclass factory, so callers get an envelope, multipoint, point, polygon
 * or polyline wrapper instead of the base class. Results that come back as handles, such as the
 * extent or the spatial reference, are wrapped in the same way. Each wrapper owns its handle until
 * close, dispose or finalization destroys it once and resets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeometry implements Closeable, CoreJSONSerializable {
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Makes sure the native object is destroyed at most once, even if close, dispose and the
   * finalizer run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  protected CoreGeometry() {
  }
  
  static {
    // Runs the environment initialization when the class loads, before any of the native methods
    // below can be called.
    ArcGISEnvironment.initialize();
  }
  
  public static CoreGeometry createFromHandle(long handle) {
    // A 0 handle means there is no native object, so the caller gets null instead of a wrapper.
    if (handle == 0) {
      return null;
    }
    
    // fromValue throws UnsupportedOperationException if native code returns an integer that the
    // enum does not list.
    CoreGeometryType objectType = CoreGeometryType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      
      case ENVELOPE:
        return CoreEnvelope.createCoreEnvelopeFromHandle(handle);
      
      case MULTIPOINT:
        return CoreMultipoint.createCoreMultipointFromHandle(handle);
      
      case POINT:
        return CorePoint.createCorePointFromHandle(handle);
      
      case POLYGON:
        return CorePolygon.createCorePolygonFromHandle(handle);
      
      case POLYLINE:
        return CorePolyline.createCorePolylineFromHandle(handle);
      
    }
    // Reached for any type that has no case above; nothing destroys the handle here, so it stays
    // with the caller.
    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    
  }
  
  /**
   * Wraps the handle directly as a plain base-class instance without reading its native type, so
   * no subclass is chosen; a 0 handle gives null.
   */
  public static CoreGeometry createCoreGeometryFromHandle(long handle) {
    if (handle != 0) {
      CoreGeometry obj = new CoreGeometry();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreGeometryDimension getDimension() {
    return CoreGeometryDimension.fromValue(CoreGeometry.nativeGetDimension(getHandle()));
  }
  
  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(CoreGeometry.nativeGetExtent(getHandle()));
  }
  
  public boolean getHasCurves() {
    return CoreGeometry.nativeGetHasCurves(getHandle());
  }
  
  public boolean getHasM() {
    return CoreGeometry.nativeGetHasM(getHandle());
  }
  
  public boolean getHasZ() {
    return CoreGeometry.nativeGetHasZ(getHandle());
  }
  
  public boolean getIsEmpty() {
    return CoreGeometry.nativeGetIsEmpty(getHandle());
  }
  
  public CoreGeometryType getObjectType() {
    return CoreGeometryType.fromValue(CoreGeometry.nativeGetObjectType(getHandle()));
  }
  
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreGeometry.nativeGetSpatialReference(getHandle()));
  }
  
  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(CoreGeometry.nativeGetUnknownJSON(getHandle()));
  }
  
  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(CoreGeometry.nativeGetUnsupportedJSON(getHandle()));
  }
  
  /**
   * This overloads Object.equals instead of overriding it, so collections and callers typed as
   * Object still compare by identity; a null argument goes to native code as handle 0.
   */
  public boolean equals(CoreGeometry other) {
    return CoreGeometry.nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }
  
  /**
   * Uses the same null-to-0 rule as equals; the tolerance goes unchanged to the native comparison.
   */
  public boolean equalsWithTolerance(CoreGeometry geometry, double tolerance) {
    return CoreGeometry.nativeEqualsWithTolerance(getHandle(), geometry != null ? geometry.getHandle() : 0, tolerance);
  }
  
  /**
   * Parses the JSON in native code and then dispatches on the resulting type, so the result may be
   * any subclass wrapper, or null if native code returns handle 0.
   */
  public static CoreGeometry fromJSON(String json) {
    return CoreGeometry.createFromHandle(CoreGeometry.nativeFromJSON(json));
  }
  
  public static CoreGeometry fromJSONWithSpatialReference(String json, CoreSpatialReference spatialReference) {
    // A null spatial reference is passed as handle 0.
    return CoreGeometry.createFromHandle(CoreGeometry.nativeFromJSONWithSpatialReference(json, spatialReference != null ? spatialReference.getHandle() : 0));
  }
  
  public long getHash() {
    // The native hash is separate from hashCode, which this class does not override.
    return CoreGeometry.nativeGetHash(getHandle());
  }
  
  @Override
  public String toJSON() {
    // Native code returns the JSON as UTF-8 bytes, which are decoded here; a null array becomes a
    // null string.
    byte[] s = CoreGeometry.nativeToJSON(getHandle());
    return s != null ? new String(s, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      // Serves as a fallback for wrappers that were never closed; after an explicit close,
      // disposeInner does nothing.
      disposeInner();
    } catch (Exception e) {
      // The exception is only logged so finalization is not cut short, and the finally block still
      // runs the superclass finalizer.
      System.err.println("Error - exception thrown in finalizer of CoreGeometry.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /**
 * Disposes the wrapper; calls the JNI to destroy the C++ object.
 */
@Override
  public void close() {
    dispose();
  }
  
  public void dispose() {
    disposeInner();
  }
  
  private void disposeInner() {
    // compareAndSet lets only the first caller through; later calls from close, dispose or the
    // finalizer return without touching native code.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Clearing the handle after it is destroyed means getHandle returns 0 from then on instead
      // of the old pointer value.
      mHandle = 0;
    }
  }
  
  // Native methods
  protected static native void nativeDestroy(long handle);
  
  private static native boolean nativeEquals(long handle, long other);
  
  private static native boolean nativeEqualsWithTolerance(long handle, long geometry, double tolerance);
  
  private static native long nativeFromJSON(String json);
  
  private static native long nativeFromJSONWithSpatialReference(String json, long spatialReference);
  
  private static native int nativeGetDimension(long handle);
  
  private static native long nativeGetExtent(long handle);
  
  private static native boolean nativeGetHasCurves(long handle);
  
  private static native boolean nativeGetHasM(long handle);
  
  private static native boolean nativeGetHasZ(long handle);
  
  private static native long nativeGetHash(long handle);
  
  private static native boolean nativeGetIsEmpty(long handle);
  
  private static native int nativeGetObjectType(long handle);
  
  private static native long nativeGetSpatialReference(long handle);
  
  private static native long nativeGetUnknownJSON(long handle);
  
  private static native long nativeGetUnsupportedJSON(long handle);
  
  private static native byte[] nativeToJSON(long handle);
  
}
