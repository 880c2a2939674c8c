package com.sytenix.raster

import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specialized parameters to register rasters and video frames with a sensor model.
 */
public class FrameCameraAddRastersParameters
/**
 * The same core object is also passed to the base class. Base properties such as inputDirectory
 * and the properties here change one shared core object.
 */
internal constructor(
  internal val coreFrameCameraAddRastersParameters: CoreFrameCameraAddRastersParameters
) : AddRastersParameters(coreFrameCameraAddRastersParameters) {

  // Wraps an existing core object. AddRastersParametersFactory delegates to it for the frame
  // camera type.
  internal object Factory : WrappingFactory<
    CoreFrameCameraAddRastersParameters,
    FrameCameraAddRastersParameters
  >(
    ::FrameCameraAddRastersParameters
  )

  // Makes a new core object. Unlike AddRastersParameters.create(), this gives the frame camera
  // subtype.
  public constructor() : this(
      CoreFrameCameraAddRastersParameters()
    )

  /**
   * Specifies the camera file name.
   */
  public var camerasFile: String?
    get() = coreFrameCameraAddRastersParameters.camerasFile
    set(value) {
      coreFrameCameraAddRastersParameters.camerasFile = value
    }

  /**
   * Specifies the video frame file name.
   */
  public var framesFile: String?
    get() = coreFrameCameraAddRastersParameters.framesFile
    set(value) {
      coreFrameCameraAddRastersParameters.framesFile = value
    }

  /**
   * Specifies whether to share the raster dataset's key properties with the generated image
   * service.
   */
  public var shareRasterInfo: Boolean
    get() = coreFrameCameraAddRastersParameters.shareRasterInfo
    set(value) {
      coreFrameCameraAddRastersParameters.shareRasterInfo = value
    }
}
