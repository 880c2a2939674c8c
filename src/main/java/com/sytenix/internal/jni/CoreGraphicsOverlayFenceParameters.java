/*
 * Wraps a native fence built from a graphics overlay, optionally widened by a buffer distance, and
 * can return the overlay it was built from. The public constructors create a new native object,
 * while the factory adopts a native handle that already exists.
 */
package com.sytenix.internal.jni;

/**
 * Fence parameters created from a graphics overlay.
 */
public class CoreGraphicsOverlayFenceParameters extends CoreFenceParameters
{
  public static CoreGraphicsOverlayFenceParameters createCoreGraphicsOverlayFenceParametersFromHandle(
     long handle) {
     // A zero handle yields null rather than a wrapper.
     if (handle != 0) {
       CoreGraphicsOverlayFenceParameters coreGraphicsOverlayFenceParameters = new CoreGraphicsOverlayFenceParameters();
       // If the base constructor already created a native object, it is destroyed first so that
       // only the adopted handle is owned.
       if (coreGraphicsOverlayFenceParameters.mHandle != 0)
         nativeDestroy(coreGraphicsOverlayFenceParameters.mHandle);
       coreGraphicsOverlayFenceParameters.mHandle = handle;
       return coreGraphicsOverlayFenceParameters;
     } else
       return null;
  }


  private CoreGraphicsOverlayFenceParameters(){super();}

  /**
   * Creates a fence of the supplied graphics overlay.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay) {

    mHandle = nativeCreateWithGraphicsOverlay(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0);
  }

  private static native long nativeCreateWithGraphicsOverlay(long graphicsOverlayHandle);

  /**
   * Creates a fence of the supplied graphics overlay with a buffer distance.
   */
  public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay,
     double bufferDistance) {

    mHandle = nativeCreateWithGraphicsOverlayAndBufferDistance(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, bufferDistance);
  }

  private static native long nativeCreateWithGraphicsOverlayAndBufferDistance(
     long graphicsOverlayHandle, double bufferDistance);

  /**
   * The graphics overlay the fence is created from.
   */
  @SuppressWarnings("WeakerAccess")
  public CoreGraphicsOverlay getGraphicsOverlay()
  {
    // Each call builds a new CoreGraphicsOverlay wrapper, or null for handle 0. Compare results
    // with equals(CoreGraphicsOverlay), which compares native handles, rather than with ==.
    return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
  }

  private static native long nativeGetGraphicsOverlay(long handle);
}
