/*
 * Holds query settings for dynamic entities in a native object: a geometry with a spatial
 * relationship, a list of track ids and a where clause. The public constructor creates a fresh
 * native object, while the static factory wraps one that native code already owns. Every accessor
 * then forwards to a static native method with the current handle. close, dispose and the
 * finalizer all lead into disposeInner, which releases the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityQueryParameters implements Closeable {
  
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  public static CoreDynamicEntityQueryParameters createCoreDynamicEntityQueryParametersFromHandle(
       long pointer)
  {
    CoreDynamicEntityQueryParameters result = null;
    if (pointer != 0)
    {
      // the constructor creates a native object of its own; release it before taking over the given handle
      result = new CoreDynamicEntityQueryParameters();
      if (result.mHandle != 0)
        nativeDestroy(result.mHandle);

      result.mHandle = pointer;
    }

    return result;
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreDynamicEntityQueryParameters() {
    mHandle = nativeCreate();
  }
  
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
  }
  
  public void setGeometry(CoreGeometry value) {
    nativeSetGeometry(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public CoreSpatialRelationship getSpatialRelationship() {
    // The relationship is stored natively as an int, and fromValue maps it back to the enum
    // constant.
    return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(this.getHandle()));
  }
  
  public void setSpatialRelationship(CoreSpatialRelationship value) {
    // Unlike the object setters, this one has no null check: passing null throws
    // NullPointerException before native code is called.
    nativeSetSpatialRelationship(this.getHandle(), value.getValue());
  }
  
  public CoreVector getTrackIds() {
    return CoreVector.createCoreVectorFromHandle(nativeGetTrackIds(this.getHandle()));
  }
  
  public void setTrackIds(CoreVector value) {
    nativeSetTrackIds(this.getHandle(), value != null ? value.getHandle() : 0);
  }
  
  public String getWhereClause() {
    // Native code returns the clause as UTF-8 bytes. A null array yields a null String, not an
    // empty one.
    byte[] nativeStr = nativeGetWhereClause(this.getHandle());
    String result = null;
    if (nativeStr != null)
    {
      result =  new String(nativeStr, StandardCharsets.UTF_8);
    }

    return result;
  }
  
  public void setWhereClause(String value) {
    // The setter hands over the Java String directly, while the getter decodes bytes, so the two
    // directions use different conversions.
    nativeSetWhereClause(this.getHandle(), value);
  }
  
  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityQueryParameters.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
     super.finalize();
    }
  }
  
  @Override
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  private void disposeInner()
  {
    // The flag makes disposal run only once, even if both close and the finalizer reach this
    // point.
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
        nativeDestroy(getHandle());

      mHandle = 0;
    }
  }
      
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  private static native long nativeCreate();
  
  protected static native void nativeDestroy(long handle);
  
  private static native long nativeGetGeometry(long handle);
  
  private static native int nativeGetSpatialRelationship(long handle);
  
  private static native long nativeGetTrackIds(long handle);
  
  private static native byte[] nativeGetWhereClause(long handle);
  
  private static native void nativeSetGeometry(long handle, long valueHandle);
  
  private static native void nativeSetSpatialRelationship(long handle, int value);
  
  private static native void nativeSetTrackIds(long handle, long valueHandle);
  
  private static native void nativeSetWhereClause(long handle, String value);
  
}
