/*
 * Wraps a native symbol-layer object identified by a long handle, and forwards each getter and
 * setter to a static native call with that handle. createFromHandle reads the native type code and
 * dispatches to the factory of the matching wrapper class, and clone goes through the same
 * dispatch. Each wrapper owns its handle and releases it at most once, through close, dispose or
 * the finalizer. After release, the handle reads as zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolLayer implements Closeable {

  static {
    // Runs the environment initialization once at class load, ahead of any native call made
    // through this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Protected and allocates no native object, so mHandle stays zero until a factory assigns one.
   */
  protected CoreSymbolLayer() {
    mHandle = 0;
  }
  /**
   * A zero handle returns null rather than throwing. The type code must map to a constant. UNKNOWN
   * (-1) falls to the default branch and throws, and a code outside the enum throws inside
   * fromValue.
   */
  public static CoreSymbolLayer createFromHandle(long handle) {
    if (handle != 0) {
      CoreSymbolLayerType typeCode = CoreSymbolLayerType.fromValue(nativeGetObjectType(handle));
      switch (typeCode) {
        case FILLSYMBOLLAYER:
          return CoreFillSymbolLayer.createCoreFillSymbolLayerFromHandle(handle);
        case HATCHFILLSYMBOLLAYER:
          return CoreHatchFillSymbolLayer.createCoreHatchFillSymbolLayerFromHandle(handle);
        case MARKERSYMBOLLAYER:
          return CoreMarkerSymbolLayer.createCoreMarkerSymbolLayerFromHandle(handle);
        case MATERIALFILLSYMBOLLAYER:
          return CoreMaterialFillSymbolLayer.createCoreMaterialFillSymbolLayerFromHandle(handle);
        case PICTUREFILLSYMBOLLAYER:
          return CorePictureFillSymbolLayer.createCorePictureFillSymbolLayerFromHandle(handle);
        case PICTUREMARKERSYMBOLLAYER:
          return CorePictureMarkerSymbolLayer.createCorePictureMarkerSymbolLayerFromHandle(handle);
        case SOLIDFILLSYMBOLLAYER:
          return CoreSolidFillSymbolLayer.createCoreSolidFillSymbolLayerFromHandle(handle);
        case SOLIDSTROKESYMBOLLAYER:
          return CoreSolidStrokeSymbolLayer.createCoreSolidStrokeSymbolLayerFromHandle(handle);
        case STROKESYMBOLLAYER:
          return CoreStrokeSymbolLayer.createCoreStrokeSymbolLayerFromHandle(handle);
        case SYMBOLLAYER:
          return CoreSymbolLayer.createCoreSymbolLayerFromHandle(handle);
        case VECTORMARKERSYMBOLLAYER:
          return CoreVectorMarkerSymbolLayer.createCoreVectorMarkerSymbolLayerFromHandle(handle);
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + typeCode.toString());
      }
    } else {
      return null;
    }
  }
  public static CoreSymbolLayer createCoreSymbolLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreSymbolLayer object = new CoreSymbolLayer();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      // From here the wrapper owns the handle, so disposing this object destroys the native
      // object.
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getColorLocked() {
    return nativeGetColorLocked(getHandle());
  }
  public void setColorLocked(boolean value) {
    nativeSetColorLocked(getHandle(), value);
  }
  public boolean getEnabled() {
    return nativeGetEnabled(getHandle());
  }
  public void setEnabled(boolean value) {
    nativeSetEnabled(getHandle(), value);
  }
  public CoreSymbolLayerType getObjectType() {
    return CoreSymbolLayerType.fromValue(nativeGetObjectType(getHandle()));
  }
  /**
   * The native clone returns a new handle, which createFromHandle wraps as the class matching its
   * type code. That new wrapper owns the copy and must be disposed on its own.
   */
  public CoreSymbolLayer clone() {
    return CoreSymbolLayer.createFromHandle(nativeClone(getHandle()));
  }
  /**
   * This overloads equals rather than overriding equals(Object), so hash-based collections still
   * compare by identity. A null argument sends handle zero to the native comparison.
   */
  public boolean equals(CoreSymbolLayer symbolLayer) {
    return nativeEquals(getHandle(), symbolLayer != null ? symbolLayer.getHandle() : 0);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolLayer.\n"+ex.getMessage());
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
    // compareAndSet lets only the first of close, dispose or the finalizer destroy the handle,
    // even across threads. Every later call does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later accessor calls pass zero to native code rather than a
      // destroyed handle.
      mHandle = 0;
    }
  }

  protected long mHandle;
  
  /**
   * Protected, unlike the other native methods here, so that code in this package and subclasses
   * can call it.
   */
  protected static native void nativeDestroy(long handle);

  private final static native boolean nativeGetColorLocked(long handle);

  private final static native void nativeSetColorLocked(long handle, boolean value);

  private final static native boolean nativeGetEnabled(long handle);

  private final static native void nativeSetEnabled(long handle, boolean value);

  private final static native int nativeGetObjectType(long handle);

  private final static native long nativeClone(long handle);

  private final static native boolean nativeEquals(long handle, long symbolLayerHandle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
}
