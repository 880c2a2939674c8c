/*
 * Wraps a native vector tile source description held as a long handle and exposes its properties
 * through read-only getters. Each getter passes the handle to a static native method and converts
 * the result: UTF-8 byte arrays become Strings, returned handles become new wrapper objects, and
 * primitives pass straight through. Instances come from the factory, which adopts an existing
 * handle. Close, dispose and the finalizer all lead into one guarded step that destroys the native
 * object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileSourceInfo implements Closeable {
  static {
    // Runs the shared environment initialization when the class loads, before any native method in
    // this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object handle; 0 means there is no native object, which is the case before the factory
   * assigns one and after release.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Set to true on the first release, so the native object is destroyed at most once across close,
   * dispose and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreVectorTileSourceInfo() {
  }

  /**
   * Returns null for handle 0; otherwise the new wrapper owns the handle and destroys it on
   * release. The constructor sets no handle, so the destroy branch finds 0 and is skipped.
   */
  public static CoreVectorTileSourceInfo createCoreVectorTileSourceInfoFromHandle(long handle) {
    if (handle != 0) {
      CoreVectorTileSourceInfo obj = new CoreVectorTileSourceInfo();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  public long getHandle() {
    return this.mHandle;
  }

  protected static native void nativeDestroy(long id);

  private static native byte[] nativeGetURI(long handle);

  public String getURI() {
    // A null array from native code becomes a null String, not an empty one.
    byte[] v = nativeGetURI(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native long nativeGetDefaultStyle(long handle);

  public CoreVectorTileStyle getDefaultStyle() {
    // Each call wraps a newly returned handle in a fresh style object, which owns it and releases
    // it on close. A handle of 0 yields null.
    return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(nativeGetDefaultStyle(getHandle()));
  }

  private static native byte[] nativeGetDefaultStyleURI(long handle);

  public String getDefaultStyleURI() {
    byte[] v = nativeGetDefaultStyleURI(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native boolean nativeGetExportTilesAllowed(long handle);

  public boolean getExportTilesAllowed() {
    return nativeGetExportTilesAllowed(getHandle());
  }

  private static native long nativeGetFullExtent(long handle);

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  private static native long nativeGetInitialExtent(long handle);

  public CoreEnvelope getInitialExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
  }

  private static native long nativeGetLevelsOfDetail(long handle);

  public CoreArray getLevelsOfDetail() {
    return CoreArray.createFromHandle(nativeGetLevelsOfDetail(getHandle()));
  }

  private static native int nativeGetMaxExportTilesCount(long handle);

  public int getMaxExportTilesCount() {
    return nativeGetMaxExportTilesCount(getHandle());
  }

  private static native double nativeGetMaxScale(long handle);

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  private static native double nativeGetMinScale(long handle);

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  private static native byte[] nativeGetName(long handle);

  public String getName() {
    byte[] v = nativeGetName(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native long nativeGetOrigin(long handle);

  public CorePoint getOrigin() {
    return CorePoint.createCorePointFromHandle(nativeGetOrigin(getHandle()));
  }

  private static native long nativeGetSpatialReference(long handle);

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  private static native byte[] nativeGetVersion(long handle);

  public String getVersion() {
    byte[] v = nativeGetVersion(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreVectorTileSourceInfo.class.getSimpleName() + ".\n" + e.getMessage());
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

  /**
   * For example, close() followed by finalization: the first call swaps the flag from false to
   * true and destroys the handle. The second call fails the swap and returns, so nativeDestroy
   * never receives the same handle twice.
   */
  private void disposeInner() {
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }

    // Cleared so that getHandle returns 0 after release.
    mHandle = 0;
  }
}
