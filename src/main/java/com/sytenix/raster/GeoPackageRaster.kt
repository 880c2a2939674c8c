package com.sytenix.raster

import com.sytenix.data.GeoPackage
import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster within a GeoPackage.
 */
public class GeoPackageRaster
internal constructor(
  internal val coreGeoPackageRaster: CoreGeoPackageRaster

) : Raster(coreGeoPackageRaster) {
  /**
   * The description of the GeoPackage raster.
   */
  public val description: String
    get() = coreGeoPackageRaster.description

  // Caches the wrapper so repeated reads return the same GeoPackage instance.
  private var _geoPackage: GeoPackage? = null

  /**
   * The [GeoPackage] of which the GeoPackageRaster is a part.
   */
  public val geoPackage: GeoPackage
    get() {
      // The first read converts the core GeoPackage and stores it. Later reads skip the
      // conversion.
      return _geoPackage ?: run {
        GeoPackage.Factory.convertToPublic(coreGeoPackageRaster.geoPackage)!!.also {
          _geoPackage = it
        }
      }
    }

  internal object Factory : WrappingFactory<CoreGeoPackageRaster, GeoPackageRaster>(::GeoPackageRaster)
}
