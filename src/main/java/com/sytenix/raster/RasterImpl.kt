/*
 * Concrete Raster that builds its native raster from a path, a raster function or an existing
 * native object.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreRaster

public class RasterImpl : Raster {

    public constructor(path: String) : this(CoreRaster(path))

    public constructor(rasterFunction: RasterFunction) : this(CoreRaster(rasterFunction.coreRasterFunction))

    internal constructor(coreRaster: CoreRaster) : super(coreRaster)
}
