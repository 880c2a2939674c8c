package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight
import java.util.concurrent.CancellationException

/**
 * A dimension layer, a layer that displays the dimension features of a feature table.
 */
public class DimensionLayer(internal val coreDimensionLayer: CoreDimensionLayer, addToCache: Boolean) :
    Layer(coreDimensionLayer) {

    /**
     * Creates a dimension layer using the specified [featureTable].
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreDimensionLayer(
            featureTable.coreArcGISFeatureTable
        ), true
    ) {
        // Keeps the table the caller passed in, so the featureTable getter returns this same
        // instance rather than converting the core table again.
        _featureTable = featureTable
    }

    /**
     * Creates a dimension layer using the specified [item] and [layerId].
     */
    public constructor(
        item: Item,
        layerId: Long
    ) : this(CoreDimensionLayer(item.coreItem, layerId), true) {
        // Keeps the Item the caller passed in on this wrapper.
        _item = item
    }

    /**
     * Creates a dimension layer using the specified [uri].
     */
    public constructor(uri: String) : this(CoreDimensionLayer(uri), true)

    /**
     * Registers this wrapper for its core layer, so the Factory hands back this instance when the
     * same core layer is converted again. The public constructors always pass true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreDimensionLayer, this)
        }
    }

    /**
     * Specifies the [LabelBarrierWeight] of the dimension layer.
     */
    public var barrierWeight: LabelBarrierWeight
        get() = LabelBarrierWeight.Factory
            .convertToPublic(coreDimensionLayer.barrierWeight)
        set(value) {
            coreDimensionLayer.barrierWeight = value.coreLabelBarrierWeight
        }

    /**
     * Specifies the definition expression of the layer. A definition expression is a string used
     * to filter features.
     */
    public var definitionExpression: String
        get() = coreDimensionLayer.definitionExpression
        set(value) {
            coreDimensionLayer.definitionExpression = value
        }

    /**
     * The feature table of this layer.
     */
    public val featureTable: ArcGISFeatureTable?
        get() {
            // The table is converted from the core layer on first access only. If the core layer
            // has no table, the field stays null and conversion is tried again on the next access.
            if (_featureTable == null) {
                _featureTable = ArcGISFeatureTable.Factory.convertToPublic(
                    coreDimensionLayer.featureTable
                )
            }
            return _featureTable
        }
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * Returns the ID of this layer.
     */
    public val layerId: Long
        get() = coreDimensionLayer.layerId

    /**
     * Gets the reference scale of the layer, expressed as the denominator of the scale ratio.
     */
    public val referenceScale: Double
        get() = coreDimensionLayer.referenceScale

    /**
     * The URI to the layer referenced by this dimension layer.
     */
    public val uri: String?
        get() = coreDimensionLayer.uri

    /**
     * Clears the collection of selected features in the layer.
     */
    public fun clearSelection() {
        coreDimensionLayer.clearSelection()
    }

    /**
     * Gets the collection of selected features in the layer.
     * @return the collection of selected features as a [FeatureQueryResult]
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> = runCatching {
        // A null task wrapper or a null result fails the `!!`. runCatching then returns that
        // NullPointerException as a failure.
        with(CoreTaskWrapper.Factory.convertToPublic(coreDimensionLayer.selectedFeaturesAsync)!!) {
            this.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Without rethrowing it, a cancelled
        // coroutine would get a failed Result and carry on.
        if (exception is CancellationException) throw exception
    }

    /**
     * Resets the visibility of all the features in this layer.
     * @see setFeatureVisible
     */
    public fun resetFeaturesVisible() {
        coreDimensionLayer.resetFeaturesVisible()
    }

    /**
     * Selects a feature in this layer.
     * @see clearSelection
     * @see unselectFeature
     */
    public fun selectFeature(feature: Feature) {
        coreDimensionLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects an [Iterable] of [Feature]s in this layer.
     * @see clearSelection
     * @see unselectFeature
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        coreDimensionLayer.selectFeatures(
            features.createCoreArray(
                CoreElementType.FEATURE
            )
        )
    }

    /**
     * Selects features in the layer that meet the specified [parameters].
     *
     * @param parameters the query parameters that will be used to select features in the layer
     * @param mode the selection mode
     * @return the query result containing the search results
     */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode
    ): Result<FeatureQueryResult> = runCatching {
        // Same pattern as getSelectedFeatures: a null task or a null result ends up as a failed
        // Result.
        with(
            CoreTaskWrapper.Factory.convertToPublic(
                coreDimensionLayer.selectFeaturesAsync(parameters.coreQueryParameters, mode.coreSelectionMode)
            )!!
        ) {
            this.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    /**
     * Sets a feature in this dimension layer to be visible or not.
     * @see resetFeaturesVisible
     * @see selectFeature
     * @see clearSelection
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        coreDimensionLayer.setFeatureVisible(
            feature.coreFeature, visible
        )
    }

    /**
     * Sets an [Iterable] of [Feature]s in this dimension layer to be visible or not.
     * @see resetFeaturesVisible
     * @see selectFeatures
     * @see clearSelection
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        coreDimensionLayer.setFeaturesVisible(
            features.createCoreArray(
                CoreElementType.FEATURE
            ), visible
        )
    }

    /**
     * Unselects the feature in this layer.
     * @see clearSelection
     * @see selectFeature
     */
    public fun unselectFeature(feature: Feature) {
        coreDimensionLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects an [Iterable] of [Feature]s in this layer.
     * @see clearSelection
     * @see selectFeatures
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreDimensionLayer.unselectFeatures(
            features.createCoreArray(CoreElementType.FEATURE)
        )
    }

    /**
     * The cast assumes the core clone is a CoreDimensionLayer; any other type throws
     * ClassCastException. The clone gets its own wrapper, separate from this one.
     */
    override fun clone(): DimensionLayer =
        Factory.convertToPublic(coreDimensionLayer.clone() as CoreDimensionLayer)!!

    /**
     * Builds wrappers through the primary constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreDimensionLayer, DimensionLayer>(
            ::DimensionLayer
        )
}
