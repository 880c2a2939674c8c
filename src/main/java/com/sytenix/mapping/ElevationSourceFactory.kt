/*
 * Turns a core elevation source into its public wrapper by checking the core object's reported
 * type and handing it to the matching subclass factory. A null input or any other type gives null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.jni.CoreElevationSource
import com.sytenix.internal.jni.CoreElevationSourceType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The [ElevationSourceFactory] contains functions to define a [ElevationSource] using internal
 * core factories.
 */
public open class ElevationSourceFactory :
    ArcGISFactory<CoreElevationSource, ElevationSource>() {

    override fun convertToPublic(coreObject: CoreElevationSource?): ElevationSource? =
        coreObject?.let {
            when (it.objectType) {
                // The cast assumes the reported type matches the core object's class, and the
                // non-null assertion throws if the subclass factory returns null.
                CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> ArcGISTiledElevationSource.Factory.convertToPublic(
                    it as CoreArcGISTiledElevationSource
                )!!
                CoreElevationSourceType.RASTERELEVATIONSOURCE -> RasterElevationSource.Factory.convertToPublic(
                    it as CoreRasterElevationSource
                )!!
                else -> null
            }
        }
}
