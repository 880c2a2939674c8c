package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreElevationSource

/**
 * Represents a source for dynamic terrain surface content.
 */
public sealed class ElevationSource(internal val coreElevationSource: CoreElevationSource) :
    Loadable by LoadableImplWithCore(coreElevationSource) {

    /**
     * Gets and sets whether the elevation source is enabled.
     */
    public var isEnabled: Boolean
        get() = coreElevationSource.isEnabled
        set(value) {
            // The value goes straight to the core object and is not cached here, so the getter
            // always reads the core state.
            coreElevationSource.isEnabled = value
        }

    /**
     * Gets and sets the elevation source name.
     */
    public var name: String
        get() = coreElevationSource.name
        set(value) {
            // Written through to the core, like isEnabled.
            coreElevationSource.name = value
        }

    /**
     * Returns the type of the elevation source.
     */
    internal val objectType: ElevationSourceType
        get() = ElevationSourceType.Factory.convertToPublic(coreElevationSource.objectType)

    /**
     * Contains [ElevationSource] factory methods.
     */
    public object Factory : ElevationSourceFactory()

    public companion object {

        /**
         * Creates an elevation source from the Terrain3D service [ArcGISTiledElevationSource] at the
         * following URL [terrain3dUrl]: http:// elevation3d.arcgis.com/arcgis/rest/services/
         * WorldElevation3D/Terrain3D/ImageServer.
         */
        public fun fromTerrain3dService(): ArcGISTiledElevationSource {
            val terrain3dUrl =
                "http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer"
            // Each call builds a new source object, so callers never share one instance.
            return ArcGISTiledElevationSource(terrain3dUrl)
        }
    }
}
