/*
 * Builds a core element from a GeoPackage raster's wrapped core object.
 */
@file:JvmName("GeoPackageRasterKt")

package com.sytenix.raster

import com.sytenix.internal.jni.CoreElement

internal
val GeoPackageRaster.coreElementForGeoPackageRaster: CoreElement get() = CoreElement.fromGeoPackageRaster(this.coreGeoPackageRaster)
