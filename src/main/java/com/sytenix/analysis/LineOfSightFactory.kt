/*
 * Maps a core line of sight to its public wrapper, choosing the subclass factory from the core
 * object's analysis type.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.ArcGISFactory

public open class LineOfSightFactory : ArcGISFactory<CoreLineOfSight, LineOfSight>() {
    override fun convertToPublic(coreObject: CoreLineOfSight?): LineOfSight? {
        // Null input, or any type other than the two below, falls through to null.
        return when(coreObject?.objectType) {
            CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(coreObject as CoreGeoElementLineOfSight)!!
            CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(coreObject as CoreLocationLineOfSight)!!
            else -> null
        }
    }

}
