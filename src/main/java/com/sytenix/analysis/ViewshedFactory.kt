/*
 * Turns a native viewshed into its public wrapper by branching on the native object type to the
 * matching subclass factory; a null input or any other type gives null.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Open class to enable creation of subclasses of [Viewshed].
 */
public open class ViewshedFactory : ArcGISFactory<CoreViewshed, Viewshed>() {
    override fun convertToPublic(coreObject: CoreViewshed?): Viewshed? = when (coreObject?.objectType) {
        CoreAnalysisType.GEOELEMENTVIEWSHED -> coreObject?.let {
            // The cast relies on the type tag matching the native class; !! throws if the subclass
            // factory returns null.
            GeoElementViewshed.Factory.convertToPublic(coreObject as CoreGeoElementViewshed)!!
        }
        CoreAnalysisType.LOCATIONVIEWSHED -> coreObject?.let {
            LocationViewshed.Factory.convertToPublic(coreObject as CoreLocationViewshed)!!
        }
        else -> null
    }
}
