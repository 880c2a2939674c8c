/*
 * Converts a core location data source into its public subclass by reading the core object's
 * reported type and handing it to that subclass's own factory. A null input, or a type outside the
 * four handled here, yields null. LocationDataSource.Factory extends this class, so conversions
 * through the base type take this path.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceType
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.ArcGISFactory

public open class LocationDataSourceFactory :
    ArcGISFactory<CoreLocationDataSource, LocationDataSource>() {
    /**
     * Converts the given [CoreLocationDataSource] to the [LocationDataSource] type.
     **/
    override fun convertToPublic(coreObject: CoreLocationDataSource?): LocationDataSource? {
        return coreObject?.let { core ->
            when (core.objectType) {
                // Each branch casts to the matching core class, which throws ClassCastException if
                // the reported type disagrees with the runtime class; the !! turns a null from the
                // subclass factory into a NullPointerException.
                CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource.Factory.convertToPublic(
                    core as CoreIndoorsLocationDataSource?
                )!!
                CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource.Factory.convertToPublic(
                    core as CoreNMEALocationDataSource?
                )!!
                CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource.Factory.convertToPublic(
                    core as CoreRouteTrackerLocationDataSource?
                )!!
                CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource.Factory.convertToPublic(
                    core as CoreSimulatedLocationDataSource?
                )!!
                else -> null
            }
        }
    }
}
