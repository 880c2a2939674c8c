package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingExecutionType

/**
 * The GeoprocessingExecutionType enum defines the method of execution for a geoprocessing task.
 */
public sealed class GeoprocessingExecutionType(internal val coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType) {

    /**
     * Specifies that the GeoprocessingTask will be executed asynchronously.
     */
    public object AsynchronousSubmit : GeoprocessingExecutionType(CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT)

    /**
     * Specifies that the GeoprocessingTask will be executed synchronously.
     */
    public object SynchronousExecute : GeoprocessingExecutionType(CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE)

    /**
     * Maps each core value back to the single shared public object, so callers can compare results
     * with == or identity.
     */
    internal object Factory {

        fun convertToPublic(coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType): GeoprocessingExecutionType {
            return when (coreGeoprocessingExecutionType) {
                CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT -> AsynchronousSubmit
                CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE -> SynchronousExecute
                // UNKNOWN has no public counterpart. It and any other unmapped core value throw
                // IllegalArgumentException instead of yielding null.
                CoreGeoprocessingExecutionType.UNKNOWN -> throw IllegalArgumentException("Could not convert internal GeoprocessingExecutionType value to public type.")
                else -> throw IllegalArgumentException("Could not convert internal CoreGeoprocessingExecutionType enum value to public type.")
            }
        }
    }
}
