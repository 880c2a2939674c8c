package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStatisticsQueryParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent

/**
 * Thin wrapper over the core object. Every property reads and writes the core, and some cache a
 * wrapper so repeated reads return the same instance.
 */
public class StatisticsQueryParameters internal constructor(internal val coreStatisticsQueryParameters: CoreStatisticsQueryParameters) {

    /**
     * Constructs a new StatisticsQueryParameters given a list of `StatisticDefinition` objects.
     *
     * @param statisticDefinitions The list of statistic definitions
     */
    public constructor(statisticDefinitions: Iterable<StatisticDefinition>) : this(
        CoreStatisticsQueryParameters(
            statisticDefinitions.createCoreVector(
                CoreElementType.STATISTICDEFINITION
            )
        )
    )

    /**
     * A null cache means either not fetched yet or the core geometry is null, so the getter
     * re-reads the core until a geometry exists.
     */
    private var _geometry: Geometry? = null
    /**
     * The query geometry which all results should be found within.
     * - When used in conjunction with the spatialRelationship parameter, a subset of the data can be queried spatially in relationship to the queryGeometry.
     */
    public var geometry: Geometry?
        get() = _geometry ?: let {
            _geometry = Geometry.Factory.convertToPublic(coreStatisticsQueryParameters.geometry)
            _geometry
        }
        set(value) {
            // Update the cache and the core together so the next get returns this same object
            // rather than a fresh wrapper.
            _geometry = value
            coreStatisticsQueryParameters.geometry = value?.coreGeometry
        }

    private var _groupByFieldNames: MutableListImpl<String>? = null
    /**
     * A case sensitive list of fields that will be used to group the results of the query.
     */
    public val groupByFieldNames: MutableList<String>
        get() = _groupByFieldNames ?: let {
            // Wrapped once and cached, so later reads return the same list object.
            _groupByFieldNames = coreStatisticsQueryParameters.groupByFieldNames.convertToPublic()
            _groupByFieldNames!!
        }

    private var _orderByFields: MutableListImpl<OrderBy>? = null
    /**
     *  A list of order by definitions.
     */
    public val orderByFields: MutableList<OrderBy>
        get() = _orderByFields ?: let {
            _orderByFields = coreStatisticsQueryParameters.orderByFields.convertToPublic()
            _orderByFields!!
        }

    /**
     * The spatial relationship applied with the given queryGeometry which is used in determine what is included in the search.
     */
    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreStatisticsQueryParameters.spatialRelationship)
        set(value) {
            // Nothing is cached here; the getter converts the core value on every read.
            coreStatisticsQueryParameters.spatialRelationship = value.coreSpatialRelationship
        }

    private var _statisticDefinitions: MutableListImpl<StatisticDefinition>? = null
    /**
     * The list of statistic definitions.
     */
    public val statisticDefinitions: MutableList<StatisticDefinition>
        get() = _statisticDefinitions ?: let {
            _statisticDefinitions =
                coreStatisticsQueryParameters.statisticDefinitions.convertToPublic()
            _statisticDefinitions!!
        }

    private var _timeExtent: TimeExtent? = null
    /**
     * The [TimeExtent] specifies a time interval.
     */
    public var timeExtent: TimeExtent?
        get() = _timeExtent ?: let {
            // As with geometry, a null core extent is not cached and is re-read on each get.
            _timeExtent = TimeExtent.Factory.convertToPublic(coreStatisticsQueryParameters.timeExtent)
            _timeExtent
        }
        set(value) {
            _timeExtent = value
            coreStatisticsQueryParameters.timeExtent = value?.coreTimeExtent
        }

    /**
     * The WHERE clause used to filter features to calculate the statistic values.
     */
    public var whereClause: String
        get() = coreStatisticsQueryParameters.whereClause
        set(value) {
            // Written straight to the core, and the getter reads it back each time.
            coreStatisticsQueryParameters.whereClause = value
        }

    /**
     * Builds a wrapper around an existing core object.
     */
    internal object Factory :
        WrappingFactory<CoreStatisticsQueryParameters, StatisticsQueryParameters>(
            ::StatisticsQueryParameters
        )
}
