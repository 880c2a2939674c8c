package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourcePurgeOptions
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Options for specifying when observations of a dynamic entity are purged.
 */
public class DynamicEntityDataSourcePurgeOptions(
    internal val coreDynamicEntityDataSourcePurgeOptions: CoreDynamicEntityDataSourcePurgeOptions
) {

    /**
     * A duration to restrict the observation in the data source by time.
     */
    public var maximumDuration: Double?
        get() = if (coreDynamicEntityDataSourcePurgeOptions.maximumDuration lte 0.0 || coreDynamicEntityDataSourcePurgeOptions.maximumDuration.isNaN()) null else coreDynamicEntityDataSourcePurgeOptions.maximumDuration
        set(value) {
            // The stored value 0.0 stands for null. Null, NaN and negative inputs are stored as
            // 0.0, and the getter maps 0.0 or less and NaN back to null. For example, setting -5.0
            // or 0.0 reads back as null.
            coreDynamicEntityDataSourcePurgeOptions.maximumDuration =
                if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The maximum number of observations to keep in the dynamic entity data source.
     * Only applicable if the data source supports storing observations.
     */
    public var maximumObservations: Long?
        get() = if (coreDynamicEntityDataSourcePurgeOptions.maximumObservations <= 0L) null else coreDynamicEntityDataSourcePurgeOptions.maximumObservations
        set(value) {
            // Null and negative values are stored as 0L, and the getter maps 0L or less back to
            // null. Setting 0 therefore also reads back as null.
            coreDynamicEntityDataSourcePurgeOptions.maximumObservations = if (value == null || value < 0L) 0L else value
        }

    /**
     * The maximum number of observations to keep in memory for each track.
     */
    public var maximumObservationsPerTrack: Int?
        get() = if (coreDynamicEntityDataSourcePurgeOptions.maximumObservationsPerTrack <= 0) null else coreDynamicEntityDataSourcePurgeOptions.maximumObservationsPerTrack
        set(value) {
            // Same mapping as maximumObservations: null, zero and negatives all read back as null.
            coreDynamicEntityDataSourcePurgeOptions.maximumObservationsPerTrack =
                if (value == null || value < 0) 0 else value
        }

    /**
     * An object that implements [WrappingFactory] to create a new instance of Dynamic Entity Data Source Purge Options from
     * [CoreDynamicEntityDataSourcePurgeOptions].
     */
    internal object Factory :
        WrappingFactory<CoreDynamicEntityDataSourcePurgeOptions, DynamicEntityDataSourcePurgeOptions>(
            ::DynamicEntityDataSourcePurgeOptions
        )
}
