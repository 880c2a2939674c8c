package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/**
 * A set of parameters to configure ArcGIS Image Service image base layer generation using multiple
 * rasters. This is the base class for specialized parameters.
 */
public sealed class AddRastersParameters(
  internal val coreAddRastersParameters: CoreAddRastersParameters
) {
  /**
   * Always returns AddRastersParametersImpl, the base type. Frame camera parameters come only from
   * the FrameCameraAddRastersParameters constructor.
   */
  public companion object {
    /**
     * Creates an AddRastersParameters instance.
     */
    public fun create(): AddRastersParameters = AddRastersParametersImpl()
  }

  /**
   * The object type of the AddRastersParameters instance.
   **/
  internal val objectType: AddRastersParametersType
    get() = AddRastersParametersType.Factory.convertToPublic(coreAddRastersParameters.objectType)

  /**
   * Specifies the image collection used to create the image service.
   *
   * @see [filter]
   */
  public var inputDirectory: String?
    get() = coreAddRastersParameters.inputDirectory
    set(value) {
      // Each setter writes straight to the core object. No value is kept in this wrapper, so every
      // getter reads back the core value.
      coreAddRastersParameters.inputDirectory = value
    }

  /**
   * A specific raster dataset, raster catalog, or raster collection file to use for creating
   * the image service.
   */
  public var inputFile: String?
    get() = coreAddRastersParameters.inputFile
    set(value) {
      coreAddRastersParameters.inputFile = value
    }

  /**
   * A raster function template file.
   */
  public var rasterFunctionTemplateFile: String?
    get() = coreAddRastersParameters.rasterFunctionTemplateFile
    set(value) {
      coreAddRastersParameters.rasterFunctionTemplateFile = value
    }

  /**
   * Specifies the maximum pixel size factor to include in the service.
   *
   * @see AddRastersParameters.minPixelSizeFactor
   */
  public var maxPixelSizeFactor: Double
    get() = coreAddRastersParameters.maxPixelSizeFactor
    set(value) {
      coreAddRastersParameters.maxPixelSizeFactor = value
    }

  /**
   * Specifies the minimum pixel size factor to include in the service.
   *
   * @see AddRastersParameters.maxPixelSizeFactor
   */
  public var minPixelSizeFactor: Double
    get() = coreAddRastersParameters.minPixelSizeFactor
    set(value) {
      coreAddRastersParameters.minPixelSizeFactor = value
    }

  /**
   * Specifies file names to include from [inputDirectory].
   *
   * For example, the filter "*.tif" would include all TIFF files in [inputDirectory].
   */
  public var filter: String
    get() = coreAddRastersParameters.filter
    set(value) {
      coreAddRastersParameters.filter = value
    }

  /**
   * Wraps existing core objects, choosing the subclass from the core object's type.
   */
  internal object Factory : AddRastersParametersFactory()
}
