/*
 * Holds a native stream filter by handle and exposes its geometry, output fields, output spatial
 * reference and where clause. Unlike the layer and service wrappers in this document, it manages
 * its handle's lifetime itself. The public constructor creates the native filter, and close,
 * dispose and the finalizer all lead into disposeInner, which destroys the filter once and zeroes
 * the handle. Object arguments are sent as their handles, null as 0, and the where clause comes
 * back as UTF-8 bytes.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISStreamServiceFilter implements Closeable {

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  public static CoreArcGISStreamServiceFilter createCoreArcGISStreamServiceFilterFromHandle(long handle) {
    CoreArcGISStreamServiceFilter result = null;
    // A 0 handle yields null instead of an instance.
    if (handle != 0) {
      result = new CoreArcGISStreamServiceFilter();
      // The factory goes through the public constructor, which already creates a native filter;
      // that fresh filter is destroyed here so only the adopted handle remains and the first one
      // is not leaked.
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public CoreArcGISStreamServiceFilter() {
    // The returned native handle is owned by this instance until disposeInner destroys it.
    mHandle = nativeCreate();
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGeometry getGeometry() {
    long nativeTmpReturnValue = nativeGetGeometry(getHandle());
    // The returned handle is wrapped by the geometry type's own factory.
    return CoreGeometry.createFromHandle(nativeTmpReturnValue);
  }

  public void setGeometry(CoreGeometry geometry) {
    long nativeTmpGeometry = 0;
    // A null geometry is sent as handle 0.
    if (geometry != null) {
      nativeTmpGeometry = geometry.getHandle();
    }
    nativeSetGeometry(getHandle(), nativeTmpGeometry);
  }

  public CoreVector getOutFields() {
    long nativeTmpReturnValue = nativeGetOutFields(getHandle());
    return CoreVector.createCoreVectorFromHandle(nativeTmpReturnValue);
  }

  public void setOutFields(CoreVector fields) {
    long nativeTmpFields = 0;
    // Null fields are sent as handle 0; a non-null vector is passed by its handle.
    if (fields != null) {
      nativeTmpFields = fields.getHandle();
    }
    nativeSetOutFields(getHandle(), nativeTmpFields);
  }

  public CoreSpatialReference getOutSpatialReference() {
    long nativeTmpReturnValue = nativeGetOutSpatialReference(getHandle());
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeTmpReturnValue);
  }

  public void setOutSpatialReference(CoreSpatialReference spatialReference) {
    long nativeTmpSpatialReference = 0;
    if (spatialReference != null) {
      nativeTmpSpatialReference = spatialReference.getHandle();
    }
    nativeSetOutSpatialReference(getHandle(), nativeTmpSpatialReference);
  }

  public String getWhereClause() {
    // A null byte array becomes null; otherwise the clause is decoded as UTF-8.
    byte[] nativeReturnValue = nativeGetWhereClause(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public void setWhereClause(String whereClause) {
    nativeSetWhereClause(getHandle(), whereClause);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISStreamServiceFilter.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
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
    // compareAndSet lets exactly one caller among close, dispose and the finalizer win, so the
    // native filter is destroyed at most once even if they run repeatedly or at the same time.
    boolean state = mDisposed.compareAndSet(false, true);
    if (state) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle means later calls pass 0 to native code instead of the destroyed
      // handle.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  protected static native void nativeDestroy(long mHandle);

  private static native long nativeGetGeometry(long mHandle);

  private static native void nativeSetGeometry(long mHandle, long geometry);

  private static native long nativeGetOutFields(long mHandle);

  private static native void nativeSetOutFields(long mHandle, long fields);

  private static native long nativeGetOutSpatialReference(long mHandle);

  private static native void nativeSetOutSpatialReference(long mHandle, long spatialReference);

  private static native byte[] nativeGetWhereClause(long mHandle);

  private static native void nativeSetWhereClause(long mHandle, String whereClause);

}
