/*
 * Turns a native analysis into its public wrapper by reading the native type tag and handing the
 * object, cast to the matching native subclass, to that subclass's own caching factory.
 * Analysis.Factory extends this class, so calls made through it use the same dispatch.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis
import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class AnalysisFactory : ArcGISFactory<CoreAnalysis, Analysis>() {
    override fun convertToPublic(coreObject: CoreAnalysis?): Analysis? {
        // Null input returns null, as does any native type without a case below, such as an
        // unknown type.
        if (coreObject == null) return null
        return when (coreObject.objectType) {
            // Each cast relies on the type tag matching the object's actual native class, or it
            // throws ClassCastException.
            CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(coreObject as CoreGeoElementLineOfSight) as Analysis
            CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(coreObject as CoreGeoElementViewshed) as Analysis
            CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement.Factory.convertToPublic(coreObject as CoreLocationDistanceMeasurement) as Analysis
            CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(coreObject as CoreLocationLineOfSight) as Analysis
            CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(coreObject as CoreLocationViewshed) as Analysis
            else -> null
        }
    }
}
