/*
 * Wraps a native geometry builder held as a long handle and forwards each query or edit to a
 * static native method that takes that handle. A builder is made from an existing geometry or from
 * a geometry type plus a spatial reference. Both paths go through createFromHandle, which reads
 * the native builder type and returns the matching subclass wrapper, or null for a 0 handle.
 * replaceGeometry swaps the builder's contents, and toGeometry turns them back into a typed
 * geometry wrapper. The builder owns its handle until close, dispose or finalization destroys it
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeometryBuilder implements Closeable {
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Makes sure the native builder is destroyed at most once across close, dispose and finalize,
   * whichever runs first.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  protected CoreGeometryBuilder() {
  }
  
  static {
    // Initializes the environment when the class loads, so the native methods are ready before
    // their first use.
    ArcGISEnvironment.initialize();
  }
  
  public static CoreGeometryBuilder createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    
    // The native type code picks the subclass factory; a code the enum does not list throws from
    // fromValue, and a listed type with no case, such as UNKNOWN, throws below without destroying
    // the handle.
    CoreGeometryBuilderType objectType = CoreGeometryBuilderType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      
      case ENVELOPEBUILDER:
        return CoreEnvelopeBuilder.createCoreEnvelopeBuilderFromHandle(handle);
      
      case MULTIPOINTBUILDER:
        return CoreMultipointBuilder.createCoreMultipointBuilderFromHandle(handle);
      
      case POINTBUILDER:
        return CorePointBuilder.createCorePointBuilderFromHandle(handle);
      
      case POLYGONBUILDER:
        return CorePolygonBuilder.createCorePolygonBuilderFromHandle(handle);
      
      case POLYLINEBUILDER:
        return CorePolylineBuilder.createCorePolylineBuilderFromHandle(handle);
      
    }
    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    
  }
  
  /**
   * Wraps the handle directly as the base class without checking its native type; a 0 handle gives
   * null.
   */
  public static CoreGeometryBuilder createCoreGeometryBuilderFromHandle(long handle) {
    if (handle != 0) {
      CoreGeometryBuilder obj = new CoreGeometryBuilder();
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
  
  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(CoreGeometryBuilder.nativeGetExtent(getHandle()));
  }
  
  public boolean getHasCurves() {
    return CoreGeometryBuilder.nativeGetHasCurves(getHandle());
  }
  
  public boolean getHasM() {
    return CoreGeometryBuilder.nativeGetHasM(getHandle());
  }
  
  public boolean getHasZ() {
    return CoreGeometryBuilder.nativeGetHasZ(getHandle());
  }
  
  public boolean getIsEmpty() {
    return CoreGeometryBuilder.nativeGetIsEmpty(getHandle());
  }
  
  public boolean getIsSketchValid() {
    return CoreGeometryBuilder.nativeGetIsSketchValid(getHandle());
  }
  
  public CoreGeometryBuilderType getObjectType() {
    return CoreGeometryBuilderType.fromValue(CoreGeometryBuilder.nativeGetObjectType(getHandle()));
  }
  
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreGeometryBuilder.nativeGetSpatialReference(getHandle()));
  }
  
  public static CoreGeometryBuilder createFromGeometry(CoreGeometry geometry) {
    // A null geometry is sent as handle 0; the class of the returned builder follows the native
    // builder type.
    return CoreGeometryBuilder.createFromHandle(CoreGeometryBuilder.nativeCreateFromGeometry(geometry != null ? geometry.getHandle() : 0));
  }
  
  public static CoreGeometryBuilder createFromGeometryTypeAndSpatialReference(CoreGeometryType type, CoreSpatialReference spatialReference) {
    // type must not be null, since getValue is called on it directly; a null spatial reference
    // becomes handle 0.
    return CoreGeometryBuilder.createFromHandle(CoreGeometryBuilder.nativeCreateFromGeometryTypeAndSpatialReference(type.getValue(),spatialReference != null ? spatialReference.getHandle() : 0));
  }
  
  public void replaceGeometry(CoreGeometry geometry) {
    // Replaces the builder's contents with the given geometry; null is passed as 0, and the Java
    // wrapper of the geometry is left unchanged.
    CoreGeometryBuilder.nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }
  
  public CoreGeometry toGeometry() {
    // Goes through CoreGeometry.createFromHandle, so the result is the subclass that matches the
    // native type of the built geometry, or null if native code returns 0.
    return CoreGeometry.createFromHandle(CoreGeometryBuilder.nativeToGeometry(getHandle()));
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      // Disposing from the finalizer does nothing once the builder has been closed explicitly.
      disposeInner();
    } catch (Exception e) {
      // Errors are logged instead of rethrown, so the superclass finalizer in the finally block
      // still runs.
      System.err.println("Error - exception thrown in finalizer of CoreGeometryBuilder.\n" + e.getMessage());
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
    // Only the first caller gets past this check; the handle is then destroyed if it is nonzero
    // and cleared, so getHandle returns 0 afterwards.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  // Native methods
  private static native long nativeCreateFromGeometry(long geometry);
  
  private static native long nativeCreateFromGeometryTypeAndSpatialReference(int type, long spatialReference);
  
  protected static native void nativeDestroy(long handle);
  
  private static native long nativeGetExtent(long handle);
  
  private static native boolean nativeGetHasCurves(long handle);
  
  private static native boolean nativeGetHasM(long handle);
  
  private static native boolean nativeGetHasZ(long handle);
  
  private static native boolean nativeGetIsEmpty(long handle);
  
  private static native boolean nativeGetIsSketchValid(long handle);
  
  private static native int nativeGetObjectType(long handle);
  
  private static native long nativeGetSpatialReference(long handle);
  
  private static native void nativeReplaceGeometry(long handle, long geometry);
  
  private static native long nativeToGeometry(long handle);
  
}
