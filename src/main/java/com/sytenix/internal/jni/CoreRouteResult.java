/*
 * Wraps a native route-solving result behind a long handle and exposes read-only accessors that
 * wrap returned handles in CoreArray or decode UTF-8 strings. Instances are obtained through the
 * factory and released once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteResult implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * A zero handle yields null, and any nonzero handle is adopted as is.
   */
  public static CoreRouteResult createCoreRouteResultFromHandle(long handle) {
    CoreRouteResult result;
    if( handle != 0 ) {
      result = new CoreRouteResult();
      // The constructor here never assigns mHandle, so this check is false and nativeDestroy is
      // skipped.
      if( result.mHandle != 0 ) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    else {
      result = null;
    }
    return result;
  }

  public long getHandle() {
    return this.mHandle;
  }

  /**
   * Leaves mHandle at 0, so code outside the package and subclasses must go through
   * createCoreRouteResultFromHandle.
   */
  protected CoreRouteResult() {
  }

  public String getDirectionsLanguage() {
    
    String result;
    byte[] resultBytes = nativeGetDirectionsLanguage(getHandle());
    // A null byte array from the native side becomes null, and any other array is decoded as
    // UTF-8.
    if (resultBytes != null) {
      result = new String(resultBytes, StandardCharsets.UTF_8);
    }
    else {
      result = null;
    }
    return result;
  }

  public CoreArray getMessages() {
    
    // Each getter wraps a fresh handle in a new CoreArray on every call.
    CoreArray result = CoreArray.createFromHandle(nativeGetMessages(getHandle()));
    return result;
  }

  public CoreArray getPointBarriers() {
    
    CoreArray result = CoreArray.createFromHandle(nativeGetPointBarriers(getHandle()));
    return result;
  }

  public CoreArray getPolygonBarriers() {
    
    CoreArray result = CoreArray.createFromHandle(nativeGetPolygonBarriers(getHandle()));
    return result;
  }

  public CoreArray getPolylineBarriers() {
    
    CoreArray result = CoreArray.createFromHandle(nativeGetPolylineBarriers(getHandle()));
    return result;
  }

  public CoreArray getRoutes() {
    
    CoreArray result = CoreArray.createFromHandle(nativeGetRoutes(getHandle()));
    return result;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRouteResult.\n" + e.getMessage());
      e.printStackTrace();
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
    // run only once
    if (mDisposed.compareAndSet(false, true)) {
      if( getHandle() != 0 ) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /* Native functions */

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetDirectionsLanguage(long handle);

  private static native long nativeGetMessages(long handle);

  private static native long nativeGetPointBarriers(long handle);

  private static native long nativeGetPolygonBarriers(long handle);

  private static native long nativeGetPolylineBarriers(long handle);

  private static native long nativeGetRoutes(long handle);

}
