/*
 * Wraps a native load-settings object held through a long handle. It exposes the feature request
 * mode, session type, tiling mode, point, polygon and polyline rendering modes, and an
 * advanced-symbology flag. Each getter passes the handle to a static native method and maps the
 * returned int back to its enum through fromValue, and each setter sends the enum's getValue code.
 * The wrapper owns its native object: dispose, close and the finalizer all go through
 * disposeInner, which destroys the handle once and zeroes it. Instances come from the public
 * constructor, which creates a fresh native object, or from createCoreLoadSettingsFromHandle,
 * which adopts an existing one.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLoadSettings implements Closeable {
  static {
    // Runs once when the class is initialized, so the environment's initialize call has happened
    // before any constructor or static native method of this class executes.
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object address; 0 means there is none, as after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Flipped once by disposeInner; compareAndSet makes destruction happen at most once, even when
   * dispose and the finalizer both run.
   */
  private final AtomicBoolean mDisposed;

  /**
   * Returns null for a zero handle; otherwise the new wrapper takes ownership of nativeHandle, and
   * disposing the wrapper destroys it.
   */
  public static CoreLoadSettings createCoreLoadSettingsFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      // The public constructor has already created its own native object, so that object is
      // destroyed here before the handle is replaced, leaving exactly one native object owned.
      CoreLoadSettings ret = new CoreLoadSettings();
      if (ret.mHandle != 0) {
        nativeDestroy(ret.mHandle);
      }
      ret.mHandle = nativeHandle;
      return ret;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return this.mHandle;
  }

  public CoreFeatureRequestMode getFeatureRequestMode() {
    return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(this
        .getHandle()));
  }

  /**
   * A null value throws NullPointerException at getValue before the native setter is reached; the
   * same holds for every enum setter below.
   */
  public void setFeatureRequestMode(CoreFeatureRequestMode value) {
    nativeSetFeatureRequestMode(this.getHandle(), value.getValue());
  }

  public CoreFeatureServiceSessionType getFeatureServiceSessionType() {
    return CoreFeatureServiceSessionType.fromValue(nativeGetFeatureServiceSessionType(this
        .getHandle()));
  }

  public void setFeatureServiceSessionType(CoreFeatureServiceSessionType value) {
    nativeSetFeatureServiceSessionType(this.getHandle(), value.getValue());
  }

  public CoreFeatureTilingMode getFeatureTilingMode() {
    return CoreFeatureTilingMode.fromValue(nativeGetFeatureTilingMode(this.getHandle()));
  }

  public void setFeatureTilingMode(CoreFeatureTilingMode value) {
    nativeSetFeatureTilingMode(this.getHandle(), value.getValue());
  }

  public CoreFeatureRenderingMode getPreferredPointFeatureRenderingMode() {
    return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPointFeatureRenderingMode(this.getHandle()));
  }

  public void setPreferredPointFeatureRenderingMode(CoreFeatureRenderingMode value) {
    nativeSetPreferredPointFeatureRenderingMode(this.getHandle(), value.getValue());
  }

  public CoreFeatureRenderingMode getPreferredPolygonFeatureRenderingMode() {
    return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPolygonFeatureRenderingMode(this.getHandle()));
  }

  public void setPreferredPolygonFeatureRenderingMode(CoreFeatureRenderingMode value) {
    nativeSetPreferredPolygonFeatureRenderingMode(this.getHandle(), value.getValue());
  }

  public CoreFeatureRenderingMode getPreferredPolylineFeatureRenderingMode() {
    return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPolylineFeatureRenderingMode(this.getHandle()));
  }

  public void setPreferredPolylineFeatureRenderingMode(CoreFeatureRenderingMode value) {
    nativeSetPreferredPolylineFeatureRenderingMode(this.getHandle(), value.getValue());
  }

  public boolean getUseAdvancedSymbology() {
    return nativeGetUseAdvancedSymbology(this.getHandle());
  }

  public void setUseAdvancedSymbology(boolean value) {
    nativeSetUseAdvancedSymbology(this.getHandle(), value);
  }

  /**
   * Backstop for wrappers that were never closed: exceptions from disposal are printed to stderr
   * and swallowed, and super.finalize still runs in the finally block.
   */
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreLoadSettings.\n" + ex
          .getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  /**
   * Same effect as dispose, so the wrapper works in try-with-resources; a second call does
   * nothing.
   */
  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  /**
   * Only the first caller passes compareAndSet; later calls, including the finalizer after an
   * explicit close, return without touching native code.
   */
  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // Zeroing the handle means later getter or setter calls pass 0 rather than the address of a
      // destroyed object.
      this.mHandle = 0L;
    }

  }

  /**
   * Returns the handle of a new native settings object; only the public constructor calls it.
   */
  private static native long nativeCreate();

  protected static native void nativeDestroy(long nativeHandle);

  private static native int nativeGetFeatureRequestMode(long nativeHandle);

  private static native void nativeSetFeatureRequestMode(long nativeHandle, int value);

  private static native int nativeGetFeatureServiceSessionType(long nativeHandle);

  private static native void nativeSetFeatureServiceSessionType(long nativeHandle, int value);

  private static native int nativeGetFeatureTilingMode(long nativeHandle);

  private static native void nativeSetFeatureTilingMode(long nativeHandle, int value);

  private static native int nativeGetPreferredPointFeatureRenderingMode(long nativeHandle);

  private static native void nativeSetPreferredPointFeatureRenderingMode(long nativeHandle, int value);

  private static native int nativeGetPreferredPolygonFeatureRenderingMode(long nativeHandle);

  private static native void nativeSetPreferredPolygonFeatureRenderingMode(long nativeHandle, int value);

  private static native int nativeGetPreferredPolylineFeatureRenderingMode(long nativeHandle);

  private static native void nativeSetPreferredPolylineFeatureRenderingMode(long nativeHandle, int value);

  private static native boolean nativeGetUseAdvancedSymbology(long nativeHandle);

  private static native void nativeSetUseAdvancedSymbology(long nativeHandle, boolean value);

  /**
   * Creates and owns a new native settings object, and the disposed flag starts false so the first
   * dispose destroys it.
   */
  public CoreLoadSettings() {
    this.mDisposed = new AtomicBoolean(false);
    this.mHandle = nativeCreate();
  }
}
