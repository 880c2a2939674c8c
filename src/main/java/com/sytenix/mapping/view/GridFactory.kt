package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.internal.jni.CoreGridType
import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A type of [ArcGISFactory] for instances of [CoreGrid].
 */
internal open class GridFactory : ArcGISFactory<CoreGrid, Grid>() {

    /**
     * Convert a [CoreGrid] instance to the matching sub-type of [Grid], or null for an unsupported grid type.
     */
    override fun convertToPublic(coreObject: CoreGrid?): Grid? {
        // Null input gives null. Each known type is cast to its core subclass and wrapped by that
        // subclass's factory; the `!!` throws if that factory returns null. UNKNOWN and any other
        // type fall to `else` and give null.
        return coreObject?.let { core ->
            when (core.objectType) {
                CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid.Factory.convertToPublic(core as CoreLatitudeLongitudeGrid)!!
                CoreGridType.MGRSGRID -> MgrsGrid.Factory.convertToPublic(core as CoreMGRSGrid)!!
                CoreGridType.USNGGRID -> UsngGrid.Factory.convertToPublic(core as CoreUSNGGrid)!!
                CoreGridType.UTMGRID -> UtmGrid.Factory.convertToPublic(core as CoreUTMGrid)!!
                else -> null
            }
        }
    }
}
