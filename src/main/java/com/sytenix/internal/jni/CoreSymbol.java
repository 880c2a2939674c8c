/*
 * Wraps a native symbol handle and exposes identity, JSON, cloning, equality, hashing and
 * asynchronous swatch creation through static natives keyed on the handle. createFromHandle reads
 * the native object type and passes the handle to the matching subclass factory, so clone and
 * fromJSON return the most specific wrapper. createCoreSymbolFromHandle wraps the handle as the
 * base type without that check. Disposal runs once, from dispose, close or the finalizer, and
 * destroys the native symbol.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbol implements Closeable, CoreInstanceId, CoreJSONSerializable {
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Instance id fetched from native on the first getInstanceId call; volatile so other threads see
   * the cached value.
   */
  private volatile Long mInstanceId;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Initializes the ArcGIS environment before any native call is made.
   */
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Allocates nothing, so mHandle stays 0 until a factory assigns it.
   */
  protected CoreSymbol() {

  }

  /**
   * Returns null for handle 0; otherwise the returned subclass wrapper owns the handle.
   */
  public static CoreSymbol createFromHandle(long handle) {
    // Return early when the native handle is null.
    if (handle == 0) {
      return null;
    }

    // Read from the raw handle before any wrapper exists, because the type decides which subclass
    // wraps it.
    CoreSymbolType handleType = CoreSymbolType.fromValue(nativeGetObjectType(handle));

    switch (handleType) {
      case COMPOSITESYMBOL: {
        return CoreCompositeSymbol.createCoreCompositeSymbolFromHandle(handle);
      }
      case DISTANCECOMPOSITESCENESYMBOL: {
        return CoreDistanceCompositeSceneSymbol.createCoreDistanceCompositeSceneSymbolFromHandle(handle);
      }
      case MODELSCENESYMBOL: {
        return CoreModelSceneSymbol.createCoreModelSceneSymbolFromHandle(handle);
      }
      case MULTILAYERMESHSYMBOL: {
        return CoreMultilayerMeshSymbol.createCoreMultilayerMeshSymbolFromHandle(handle);
      }
      case MULTILAYERPOINTSYMBOL: {
        return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(handle);
      }
      case MULTILAYERPOLYGONSYMBOL: {
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(handle);
      }
      case MULTILAYERPOLYLINESYMBOL: {
        return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(handle);
      }
      case PICTUREFILLSYMBOL: {
        return CorePictureFillSymbol.createCorePictureFillSymbolFromHandle(handle);
      }
      case PICTUREMARKERSYMBOL: {
        return CorePictureMarkerSymbol.createCorePictureMarkerSymbolFromHandle(handle);
      }
      case SIMPLEFILLSYMBOL: {
        return CoreSimpleFillSymbol.createCoreSimpleFillSymbolFromHandle(handle);
      }
      case SIMPLELINESYMBOL: {
        return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(handle);
      }
      case SIMPLEMARKERSCENESYMBOL: {
        return CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(handle);
      }
      case SIMPLEMARKERSYMBOL: {
        return CoreSimpleMarkerSymbol.createCoreSimpleMarkerSymbolFromHandle(handle);
      }
      case TEXTSYMBOL: {
        return CoreTextSymbol.createCoreTextSymbolFromHandle(handle);
      }
      case UNSUPPORTEDSYMBOL: {
        return CoreUnsupportedSymbol.createCoreUnsupportedSymbolFromHandle(handle);
      }

    }

    // Reached only for a type that has no case above; the handle is then left unwrapped.
    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + handleType.toString());
  }

  public static CoreSymbol createCoreSymbolFromHandle(long handle) {
    // Return early when the native handle is null.
    if (handle == 0) {
      return null;
    }

    // Create a new object and assign the handle.
    CoreSymbol newClass = new CoreSymbol();

    // If the constructor created a native object, destroy it
    // before assigning the provided handle.
    if (newClass.mHandle != 0)
    {
      // The protected constructor leaves mHandle at 0, so this branch does not run for this class.
      nativeDestroy(newClass.mHandle);
    }
    newClass.mHandle = handle;

    return newClass;
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      // Fetched only while the cache is empty; later calls return the cached Long with no native
      // call.
      mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
    }
    return mInstanceId;
  }

  public CoreSymbolType getObjectType() {
    return CoreSymbolType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
  }

  @Override
  public CoreSymbol clone() {
    // The cloned handle goes through createFromHandle, so the copy keeps its subclass wrapper.
    return CoreSymbol.createFromHandle(nativeClone(this.getHandle()));
  }

  public CoreTask createSwatchAsync(CoreColor screenColor, float resolution) {
    // Resolution passes straight through, a null color is sent as handle 0, and the result is a
    // task wrapper.
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchAsync(this.getHandle(), (screenColor != null) ? screenColor.getHandle() : 0, resolution));
  }

  public CoreTask createSwatchWithGeometryAsync(float width, float height, float resolution, CoreColor screenColor, CoreGeometry geometry) {
    // Like createSwatchAsync, plus an explicit image size and geometry; each null object argument
    // becomes handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithGeometryAsync(this.getHandle(), width, height, resolution, (screenColor != null) ? screenColor.getHandle() : 0, (geometry != null) ? geometry.getHandle() : 0));
  }

  public CoreTask createSwatchWithImageSizeAsync(float resolution, float width, float height, CoreColor screenColor) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithImageSizeAsync(this.getHandle(), resolution, width, height, (screenColor != null) ? screenColor.getHandle() : 0));
  }

  public boolean equals(CoreSymbol other) {
    // Equality is decided natively, and a null other is compared as handle 0.
    return nativeEquals(this.getHandle(), (other != null) ? other.getHandle() : 0);
  }

  public static CoreSymbol fromJSON(String jsonProperties) {
    // Static factory that parses the JSON natively and wraps the resulting handle by its type;
    // handle 0 yields null.
    return CoreSymbol.createFromHandle(nativeFromJSON(jsonProperties));
  }

  public long getHash() {
    return nativeGetHash(this.getHandle());
  }

  @Override
  public String toJSON() {
    byte[] tmpArr = nativeToJSON(this.getHandle());
    // The native side returns UTF-8 bytes; a null array stays null.
    return (tmpArr != null) ? new String(tmpArr, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable
  {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbol.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close()
  {
    this.dispose();
  }

  public void dispose()
  {
    this.disposeInner();
  }

  private void disposeInner()
  {
    // Only the first of dispose, close or finalize gets past the flag and destroys the native
    // symbol.
    if (mDisposed.compareAndSet(false, true))
    {
      if (this.getHandle() != 0) {
        this.nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  private static native long nativeGetInstanceId(long nativeHandle);
  private static native int nativeGetObjectType(long nativeHandle);
  private static native long nativeGetUnknownJSON(long nativeHandle);
  private static native long nativeGetUnsupportedJSON(long nativeHandle);

  private static native long nativeClone(long nativeHandle);
  private static native long nativeCreateSwatchAsync(long nativeHandle, long screenColorHandle, float resolution);
  private static native long nativeCreateSwatchWithGeometryAsync(long nativeHandle, float width, float height, float resolution, long screenColorHandle, long geometryHandle);
  private static native long nativeCreateSwatchWithImageSizeAsync(long nativeHandle, float resolution, float width, float height, long screenColorHandle);
  private static native boolean nativeEquals(long nativeHandle, long otherHandle);
  private static native long nativeFromJSON(String jsonProperties);
  private static native long nativeGetHash(long nativeHandle);
  private static native byte[] nativeToJSON(long nativeHandle);
}
