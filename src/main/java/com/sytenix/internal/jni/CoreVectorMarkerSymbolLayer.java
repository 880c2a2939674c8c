package com.sytenix.internal.jni;

/**
 * A symbol layer used for rendering vector marker symbols.
 */
public class CoreVectorMarkerSymbolLayer extends CoreMarkerSymbolLayer
{
  /**
  * PRIVATE, AND FOR INTERNAL INTEROP USE ONLY.
  * The constructor used to create an instance from an existing handle.
  */
  private CoreVectorMarkerSymbolLayer () {
  }

  /**
  * INTERNAL USE ONLY.
  * Creates a new CoreVectorMarkerSymbolLayer from the handle of an already existing native instance.
  */
  public static CoreVectorMarkerSymbolLayer createCoreVectorMarkerSymbolLayerFromHandle(long handle) {
    // A zero handle yields null; otherwise the new wrapper owns the handle.
    if(handle != 0) {
      CoreVectorMarkerSymbolLayer newCoreVectorMarkerSymbolLayer = new CoreVectorMarkerSymbolLayer();
      // release the existing handle if it is present
      if(newCoreVectorMarkerSymbolLayer.mHandle != 0) {
        // destroy the native instance of CoreVectorMarkerSymbolLayer in the JNI layer
        nativeDestroy(newCoreVectorMarkerSymbolLayer.mHandle);

      }

      // mHandle and disposal are inherited from CoreMarkerSymbolLayer, so this class adds no
      // cleanup of its own.
      newCoreVectorMarkerSymbolLayer.mHandle = handle;
      return newCoreVectorMarkerSymbolLayer;
    }

    return null;
  }

  /**
  * Constructs a vector marker symbol layer from the given vector marker symbol elements vector.
  */
  public CoreVectorMarkerSymbolLayer(CoreVector value) {
    super();

    // A null vector is passed as handle 0.
    mHandle = nativeCreateWithVectorMarkerSymbolElements(value != null? value.getHandle() : 0);

  }

  /**
  * The collection of vector marker symbol elements.
  */
  public CoreVector getVectorMarkerSymbolElements() {
    // Returns a new CoreVector wrapper on every call, or null for a zero handle; each wrapper
    // destroys its handle when disposed or finalized.
    return CoreVector.createCoreVectorFromHandle(nativeGetVectorMarkerSymbolElements(getHandle()));
  }

  public void setVectorMarkerSymbolElements(CoreVector value) {
    // Only the handle is passed; the Java vector keeps its own handle and is still disposed
    // separately.
    nativeSetVectorMarkerSymbolElements(getHandle(), (value != null)? value.getHandle() : 0);
  }

  /**
  * PRIVATE.
  * The native method of creating a new native CoreVectorMarkerSymbolLayer in the jni layer
  */
  private static native long nativeCreateWithVectorMarkerSymbolElements(long vectorMarkerSymbolElements);

  private static native long nativeGetVectorMarkerSymbolElements(long handle);

  private static native void nativeSetVectorMarkerSymbolElements(long handle, long value);

}
