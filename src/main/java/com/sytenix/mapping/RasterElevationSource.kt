/*
 * Wraps a core raster elevation source built from local file paths and lazily converts its file
 * path list and full extent into public types. Each converted value is stored on first read and
 * returned on later reads. The public constructor builds the core object from the given paths (an
 * empty list by default) and asks the init block to cache the wrapper.
 */
package com.sytenix.mapping

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** The RasterElevationSource class generates the elevation for the scene, using local elevation files.
 */
public class RasterElevationSource internal constructor(
    internal val coreRasterElevationSource: CoreRasterElevationSource,
    addToCache: Boolean
) : ElevationSource(coreRasterElevationSource) {
    init {
        // This runs for every constructor call, so any path that passes true, including the public
        // constructor, registers this wrapper with the Factory.
        if (addToCache) Factory.cache(coreRasterElevationSource, this)
    }

    public constructor(filePaths: Iterable<String> = mutableListOf()) : this(
        CoreRasterElevationSource(filePaths.createCoreVector(CoreElementType.STRING)),
        true
    )

    private var _filePaths: MutableListImpl<String>? = null

    /** The paths to raster files.
     */
    public val filePaths: List<String>
        get() {
            if (_filePaths == null) {
                // Only the first read converts; later reads return this stored list without
                // calling the core object again.
                _filePaths = coreRasterElevationSource.filePaths.convertToPublic()
            }
            return _filePaths!!
        }

    private var _fullExtent: Envelope? = null

    /** The combined geographic extent of all the raster files contained in this [RasterElevationSource].
     */
    public val fullExtent: Envelope
        get() {
            if (_fullExtent == null) {
                _fullExtent = Envelope.Factory.convertToPublic(coreRasterElevationSource.fullExtent)
            }
            return _fullExtent!!
        }

    internal object Factory : WrapperCachingFactory<CoreRasterElevationSource, RasterElevationSource>(
        ::RasterElevationSource
    )
}
