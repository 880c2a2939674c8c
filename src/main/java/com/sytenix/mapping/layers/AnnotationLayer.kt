package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight

import java.util.concurrent.CancellationException

/**
 * The AnnotationLayer class provides access to and control over an [ArcGISFeatureTable] assigned the Annotation feature type,
 * as well as methods to hide, show, select features, and specific properties related to annotation layers.
 */
public class AnnotationLayer internal constructor(internal val coreAnnotationLayer: CoreAnnotationLayer, addToCache: Boolean) :
    Layer(coreAnnotationLayer) {

    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreAnnotationLayer(featureTable.coreArcGISFeatureTable),
        true
    ) {
        // Keeping the caller's table lets featureTable return that same instance without
        // converting the core table.
        _featureTable = featureTable
    }

    public constructor(item: Item, layerId: Long) : this(
        CoreAnnotationLayer(item.coreItem, layerId),
        true
    ){
        // Keeps the caller's Item instance for this layer.
        _item = item
    }

    public constructor(uri: String) : this(
        CoreAnnotationLayer(uri),
        true
    )

    /**
     * Gets the weight of the [AnnotationLayer], indicating its likelihood to be
     * favored for labeling in a conflict.
     */
    public fun getBarrierWeight(): LabelBarrierWeight {
        return LabelBarrierWeight.Factory.convertToPublic(coreAnnotationLayer.barrierWeight)
    }

    /**
     * Sets the weight of the [AnnotationLayer], indicating its likelihood to be
     * favored for labeling in a conflict.
     */
    public fun setBarrierWeight(value: LabelBarrierWeight) {
        coreAnnotationLayer.barrierWeight = value.coreLabelBarrierWeight
    }

    /**
     * A definition expression filters a layer's features.
     * Any feature that does not meet the defined criteria will be excluded from the rendering.
     */
    public var definitionExpression: String
        get() = coreAnnotationLayer.definitionExpression
        set(value) {
            coreAnnotationLayer.definitionExpression = value
        }

    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * The feature table from which the layer was created.
     */
    public val featureTable: ArcGISFeatureTable?
        get() =  _featureTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreAnnotationLayer.featureTable).also { _featureTable = it }

    /**
     * The ID, within the service, of the [AnnotationLayer].
     */
    public fun getLayerId(): Long {
        return coreAnnotationLayer.layerId
    }

    /**
     * The base scale, in Units per pixel, of the [AnnotationLayer].
     * Defined as a number that represents the ratio of screen pixels to real world units for this annotation layer.
     */
    public fun getReferenceScale(): Double {
        return coreAnnotationLayer.referenceScale
    }

    /**
     * The address of the [AnnotationLayer] service.
     */
    public val uri: String?
        get() = coreAnnotationLayer.getURI()

    /**
     * Clears the current selection in the source feature table.
     */
    public fun clearSelection() {
        coreAnnotationLayer.clearSelection()
    }

    /**
     * Gets the features selected in the source feature table.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> {
        // runCatching also catches the non-null assertions, so a missing task or result becomes a
        // failed Result instead of an exception.
        val result = kotlin.runCatching {
            CoreTaskWrapper.Factory
                .convertToPublic(coreAnnotationLayer.selectedFeaturesAsync)!!
                .await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
        }
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching catches CancellationException too. Rethrowing it keeps coroutine
        // cancellation working, while every other error stays in the Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Resets all features of this [AnnotationLayer] to visible.
     */
    public fun resetFeaturesVisible() {
        coreAnnotationLayer.resetFeaturesVisible()
    }

    /**
     * Selects a feature in the source feature table.
     *
     * @param feature a feature to be selected.
     */
    public fun selectFeature(feature: Feature) {
        coreAnnotationLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects one or more features in the source feature table.
     *
     * @param features the features to be selected.
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        coreAnnotationLayer.selectFeatures(
            features.createCoreArray(CoreElementType.FEATURE)
        )
    }

    /**
     * Selects a number of features in the source feature table.
     *
     * @param parameters the parameters of the query used to select the features
     * @param mode the mode of selection
     */
    public suspend fun selectFeatures(parameters: QueryParameters, mode: SelectionMode): Result<FeatureQueryResult> {
        // A failed query or missing result becomes a failed Result, and cancellation is rethrown
        // below.
        val result = kotlin.runCatching {
            CoreTaskWrapper.Factory
                .convertToPublic(coreAnnotationLayer.selectFeaturesAsync(parameters.coreQueryParameters, mode.coreSelectionMode))!!
                .await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
        }
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Sets a feature's visibility.
     *
     * @param feature a feature to be made visible/invisible.
     * @param visible [Boolean] value to show or hide the feature.
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
       coreAnnotationLayer.setFeatureVisible(
           feature.coreFeature,
           visible
       )
    }

    /**
     * Sets one or more features' visibility.
     *
     * @param features  the feature(s) to show or hide.
     * @param visible A [Boolean] that indicates if the feature should be visible.
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        coreAnnotationLayer.setFeaturesVisible(
            features.createCoreArray(CoreElementType.FEATURE),
            visible
        )
    }

    /**
     * Unselects a feature in the source feature table.
     *
     * @param feature a feature to be unselected.
     */
    public fun unselectFeature(feature: Feature) {
        coreAnnotationLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects one or more features in the source feature table.
     *
     * @param features the features to be unselected.
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreAnnotationLayer.unselectFeatures(
            features.createCoreArray(CoreElementType.FEATURE)
        )
    }

    /**
     * The cloned core layer is wrapped through the caching factory. The non-null assertion depends
     * on the core clone being non-null.
     */
    public override fun clone(): AnnotationLayer =
        AnnotationLayer.Factory.convertToPublic(
            coreAnnotationLayer.clone() as CoreAnnotationLayer
        )!!

    /**
     * This caching factory keeps wrappers keyed by their core layer, which the init block fills
     * for layers built from public constructors.
     */
    internal object Factory :
        WrapperCachingFactory<CoreAnnotationLayer, AnnotationLayer>(::AnnotationLayer)

    /**
     * The init block runs after the primary constructor. Every public constructor passes true, so
     * a layer created by callers is registered against its core layer.
     */
    init{
        if (addToCache) {
            // register this wrapper for its core object
            Factory.cache(coreAnnotationLayer, this)
        }
    }
}
