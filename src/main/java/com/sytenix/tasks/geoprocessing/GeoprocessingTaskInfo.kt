package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The GeoprocessingTaskInfo class represents descriptive elements to summarize a given task.
 */
public class GeoprocessingTaskInfo(
    internal val coreGeoprocessingTaskInfo: CoreGeoprocessingTaskInfo
) {

    /**
     * Instance to allow for functionality related to wrapping [GeoprocessingTaskInfo].
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingTaskInfo, GeoprocessingTaskInfo>(::GeoprocessingTaskInfo)

    /**
     * The task's category.
     */
    public val category: String
        get() = coreGeoprocessingTaskInfo.category

    /**
     * The task's description.
     */
    public val description: String
        get() = coreGeoprocessingTaskInfo.description

    /**
     * The task's name to be shown in the UI.
     */
    public val displayName: String
        get() = coreGeoprocessingTaskInfo.displayName

    /**
     * The task's [GeoprocessingExecutionType].
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingTaskInfo.executionType)

    /**
     * The URL, if provided, to a web page that shows further details about the GeoprocessingTask
     * user interface.
     */
    public val helpUrl: String
        get() = coreGeoprocessingTaskInfo.helpURL

    /**
     * The task's name.
     */
    public val `name`: String
        get() = coreGeoprocessingTaskInfo.`name`

    /**
     * The list of parameter descriptions used to execute the task.
     */
    public val parameterInfos: List<GeoprocessingParameterInfo>
        get() = coreGeoprocessingTaskInfo.getParameterInfos().convertToPublic()

    /**
     * The service URL that the geoprocessing task was created with.
     */
    public val url: String
        get() = coreGeoprocessingTaskInfo.getURL()
}
