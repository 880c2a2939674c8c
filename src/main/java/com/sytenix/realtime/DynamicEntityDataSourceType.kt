package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType

/**
 * The types of [DynamicEntityDataSource] that are supported.
 */
public sealed class DynamicEntityDataSourceType(internal val coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType) {

    /**
     * ServerStream is a data source that connects to an ArcGIS StreamService that provides real-time
     * dynamic entities.
     */
    public object ArcGISStreamService :
        DynamicEntityDataSourceType(CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE)

    /**
     * DynamicEntityDataSource is a base data source that can be extended to provide dynamic entity observations,
     * which contain real-time dynamic entities entity data (geometry, attributes, observation time).
     */
    public object DynamicEntityDataSource :
        DynamicEntityDataSourceType(CoreDynamicEntityDataSourceType.DYNAMICENTITYDATASOURCE)

    /**
     * Maps each core type to its singleton object, so results can be compared by identity.
     */
    internal object Factory{
        fun convertToPublic(coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType): DynamicEntityDataSourceType{
            // A core type with no public object here raises IllegalArgumentException. The data
            // source factory instead returns null for unknown types.
            return when(coreDynamicEntityDataSourceType){
                CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE -> ArcGISStreamService
                CoreDynamicEntityDataSourceType.DYNAMICENTITYDATASOURCE -> DynamicEntityDataSource
                else -> throw IllegalArgumentException("Could not convert internal CoreDynamicEntityDataSourceType" +
                        " enum value to public type.")
            }
        }
    }

}
