package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import java.util.concurrent.CancellationException

/**
 * A feature table.
 */
public sealed class FeatureTable(
    coreFeatureTable: CoreFeatureTable,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreFeatureTable), PopupSource by PopupSourceImpl(coreFeatureTable) {
    /**
     * The same core table also backs the Loadable and PopupSource delegates, so load state and
     * popups stay in step with these properties.
     */
    internal val coreFeatureTable: CoreFeatureTable = coreFeatureTable

    /**
     * The superclass initializer runs before any subclass property initializers, so the table is
     * placed in the cache before the subclass has finished building itself.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureTable, this)
        }
    }

    /**
     * The display name of the table.
     */
    public var displayName: String
        get() = coreFeatureTable.displayName
        set(value) { coreFeatureTable.displayName = value }

    /**
     * The geographic area covered by the features. Retrieves the full extent of
     * the feature table that includes all of the features in the table.
     */
    public val extent: Envelope?
        get() = Envelope.Factory.convertToPublic(coreFeatureTable.extent)

    /**
     * The fields contained in the table.
     */
    public open val fields: List<Field>
        get() = coreFeatureTable.fields.convertToPublic()

    /**
     * The type of geometry of the features in the table.
     */
    public open val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureTable.geometryType)

    /**
     * True if the features in the table have geometry.
     */
    public val hasGeometry: Boolean get() = coreFeatureTable.hasGeometry

    /**
     * True if geometries contained in the feature table have M (measure) values.
     */
    public val hasM: Boolean get() = coreFeatureTable.hasM

    /**
     * True if geometries contained in the feature table have Z values.
     */
    public val hasZ: Boolean get() = coreFeatureTable.hasZ

    /**
     * True if the data in the table is editable.
     */
    public val isEditable: Boolean get() = coreFeatureTable.isEditable

    private var _layer: Layer? = null

    /**
     * The layer that contains this table. Converted once and then cached.
     */
    public val layer: Layer?
        get() {
            // Only a non-null layer is kept. While the core table has no layer, every read repeats
            // the conversion, and a layer that appears later is still picked up.
            if (_layer == null) {
                _layer = Layer.Factory.convertToPublic(coreFeatureTable.layer)
            }
            return _layer
        }

    /**
     * The number of features in the table.
     */
    public val numberOfFeatures: Long get() = coreFeatureTable.numberOfFeatures

    /**
     * The object type of the feature table.
     */
    internal val objectType: FeatureTableType
        get() = FeatureTableType.Factory.convertToPublic(coreFeatureTable.objectType)

    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference. Converted once and then cached.
     */
    public open val spatialReference: SpatialReference?
        get() {
            // As with the layer, a null spatial reference is not cached, so it is converted again
            // on each read until one is available.
            if (_spatialReference == null) {
                _spatialReference = SpatialReference.Factory.convertToPublic(coreFeatureTable.spatialReference)
            }
            return _spatialReference
        }

    /**
     * The name of the table.
     */
    public val tableName: String get() = coreFeatureTable.tableName

    /**
     * Adds the feature to the table.
     */
    public suspend fun addFeature(feature: Feature): Result<Unit> = runCatching {
        // A null task from the conversion makes the non-null assertion throw inside runCatching,
        // which turns it into a failed Result rather than a crash.
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.addFeature(feature.coreFeature)
        )!!
        // This suspends until the core task finishes. An error raised by the task becomes the
        // failure in the returned Result.
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds the collection of features to the table.
     */
    public suspend fun addFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        // Features are passed to the core as one vector and awaited as a single task, so one
        // Result covers the whole batch.
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.addFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * If true the feature source is, or will be, in a state where features can be
     * added to it.
     */
    public fun canAdd(): Boolean = coreFeatureTable.canAdd()

    /**
     * If true the feature source is, or will be, in a state where features can be
     * removed from it.
     *
     * @param feature the feature to be deleted.
     */
    public fun canDelete(feature: Feature): Boolean = coreFeatureTable.canDelete(feature.coreFeature)

    /**
     * This method will return true if the [Geometry] of a feature can be updated via
     * [FeatureTable.updateFeature].
     */
    public fun canEditGeometry(): Boolean = coreFeatureTable.canEditGeometry()

    /**
     * If true the feature source is in a state where features can be
     * updated in it.
     *
     * @param feature the feature to be updated.
     */
    public fun canUpdate(feature: Feature): Boolean = coreFeatureTable.canUpdate(feature.coreFeature)

    /**
     * Create a blank feature. Set the attributes and geometry, then call the [addFeature]
     * method to add it to the table.
     */
    public fun createFeature(): Feature {
        // This is not wrapped in runCatching, so a null core feature throws straight to the
        // caller.
        return Feature.Factory.convertToPublic(coreFeatureTable.createFeature())!!
    }

    /**
     * Create a feature in the feature table using the given attributes and
     * geometry.
     *
     * @param attributes the non-null dictionary of attributes for the feature.
     * @param geometry the geometry for the feature.
     */
    public fun createFeature(attributes: Map<String, Any>, geometry: Geometry?): Feature {
        // A null geometry is passed to the core as null, so the feature is created without one. A
        // null core feature throws here, because nothing catches it.
        return Feature.Factory.convertToPublic(
            coreFeatureTable.createFeatureWithAttributes(
                attributes.createCoreDictionary(
                    CoreElementType.STRING, CoreElementType.VARIANT
                ),
                geometry?.coreGeometry
            )
        )!!
    }

    /**
     * Deletes the specified feature from the feature table.
     *
     * @param feature the feature to delete.
     */
    public suspend fun deleteFeature(feature: Feature): Result<Unit> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.deleteFeature(feature.coreFeature)
        )!!
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes the specified features from the feature table.
     *
     * @param features the features to delete.
     */
    public suspend fun deleteFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        // As with addFeatures, the batch is deleted through a single core task and reported as one
        // Result.
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.deleteFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns the popup definition for the specified feature.
     *
     * @param feature the feature for which to return the popup definition.
     */
    public fun getPopupDefinition(feature: Feature): PopupDefinition? {
        return PopupDefinition.Factory.convertToPublic(
            coreFeatureTable.getPopupDefinitionWithFeature(feature.coreFeature)
        )
    }

    /**
     * Queries the number of features that meet the query parameters.
     *
     * @param queryParameters The parameters of query.
     */
    public suspend fun queryFeatureCount(queryParameters: QueryParameters): Result<Long> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.queryFeatureCount(queryParameters.coreQueryParameters)
        )!!
        // The count comes back as the task's unsigned 64-bit value, read through valueAsUInt64.
        coreTaskWrapper.await { coreElement ->
            coreElement.valueAsUInt64
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the features that meet the query parameters.
     *
     * @param parameters The parameters of the features query.
     */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.queryFeatures(parameters.coreQueryParameters)
        )!!
        // A null query result fails the assertion inside runCatching, so the caller gets a failed
        // Result instead of an empty one.
        coreTaskWrapper.await { coreElement ->
            FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the table for statistics.
     *
     * @param statisticsQueryParameters The query to apply to the features.
     */
    public suspend fun queryStatistics(statisticsQueryParameters: StatisticsQueryParameters): Result<StatisticsQueryResult> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.queryStatistics(
                statisticsQueryParameters.coreStatisticsQueryParameters
            )
        )!!
        coreTaskWrapper.await { coreElement ->
            StatisticsQueryResult.Factory.convertToPublic(coreElement.valueAsStatisticsQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }


    /**
     * Updates the feature in the table.
     */
    public suspend fun updateFeature(feature: Feature): Result<Unit> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.updateFeature(feature.coreFeature)
        )!!
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates the collection of features in the table.
     */
    public suspend fun updateFeatures(features: Iterable<Feature>): Result<Unit> = runCatching {
        // As with addFeatures, the batch is updated through a single core task and reported as one
        // Result.
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.updateFeatures(
                features.createCoreVector(CoreElementType.FEATURE)
            )
        )!!
        coreTaskWrapper.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries for the extent of the features that meet the criteria specified
     * in the given query parameters.
     *
     * @param queryParameters The query parameters.
     */
    public suspend fun queryExtent(queryParameters: QueryParameters): Result<Envelope> = runCatching {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureTable.queryExtent(queryParameters.coreQueryParameters)
        )!!
        // The cast throws if the core returns null or a geometry that is not an Envelope. Either
        // case becomes a failed Result.
        coreTaskWrapper.await { coreElement ->
            Geometry.Factory.convertToPublic(coreElement.valueAsGeometry) as Envelope
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Get the [Field] in the table corresponding to the passed-in field name.
     * The table must be loaded.
     *
     * @param fieldName the name of the field.
     */
    public fun getField(fieldName: String): Field? {
        // This check sits outside runCatching, so an unloaded table throws IllegalStateException
        // to the caller instead of returning null.
        check(loadStatus.value == LoadStatus.Loaded)
        // Any exception from the core lookup or its conversion is turned into null, so an unknown
        // field name and a failed conversion both give the same result.
        return runCatching {
            Field.Factory.convertToPublic(coreFeatureTable.getField(fieldName))
        }.getOrNull()
    }

    /**
     * The cache filled during construction is held by this Factory.
     */
    internal object Factory : FeatureTableFactory()
}
