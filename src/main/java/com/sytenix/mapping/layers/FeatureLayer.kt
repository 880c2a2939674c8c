package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Item
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

import java.util.concurrent.CancellationException

import kotlin.ReplaceWith
import kotlin.Result

/**
 * FeatureLayers are client side representations of a feature table
 * or portal item.
 *
 * These layers can display points, multipoints, lines, and polygons.
 */
public abstract class FeatureLayer internal constructor(
    coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : Layer(coreFeatureLayer),
    FeatureFormSource by FeatureFormSourceImpl(coreFeatureLayer),
    FloorAware by FloorAwareImpl(coreFeatureLayer),
    PopupSource by PopupSourceImpl(coreFeatureLayer),
    Refreshable by RefreshableImpl(coreFeatureLayer),
    SnapSource by SnapSourceImpl(coreFeatureLayer),
    TimeAware by TimeAwareImpl(coreFeatureLayer) {

    /**
     * Only construction paths that pass addToCache register this wrapper with Factory against its
     * core layer. The init block reads the constructor parameter, because the coreFeatureLayer
     * property is declared last and is not assigned until all earlier initializers have run.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureLayer, this)
        }
    }

    private var _displayFilterDefinition: DisplayFilterDefinition? = null

    /**
     * The display filter definition applied to the layer.
     */
    public var displayFilterDefinition: DisplayFilterDefinition?
        get() {
            // A non-null wrapper is cached and returned without re-reading the core layer. A null
            // core value is never cached, so it is fetched again on every call.
            if (_displayFilterDefinition != null) {
                return _displayFilterDefinition
            }
            val coreValue = coreFeatureLayer.displayFilterDefinition

            _displayFilterDefinition = DisplayFilterDefinition.Factory.convertToPublic(coreValue)
            return _displayFilterDefinition
        }
        set(value) {
            // The cache and the core layer are updated together; assigning null clears both.
            _displayFilterDefinition = value
            coreFeatureLayer.displayFilterDefinition =
                value?.coreDisplayFilterDefinition
        }

    /**
     * Cached public wrapper of the layer's label definitions.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * The label definition collection for the feature layer.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() {
            // The converted list is built once and the same instance is returned on later calls.
            if (_labelDefinitions != null) {
                return _labelDefinitions as MutableListImpl<LabelDefinition>
            }
            val coreResult = coreFeatureLayer.labelDefinitions
            _labelDefinitions = coreResult.convertToPublic()
            return _labelDefinitions as MutableListImpl<LabelDefinition>
        }

    /**
     * The layer's client-specific SceneProperties, such as extrusion.
     */
    private var _sceneProperties: LayerSceneProperties? = null

    /**
     * The scene properties of the layer, such as extrusion.
     */
    public var sceneProperties: LayerSceneProperties
        get() {
            if (_sceneProperties != null) {
                return _sceneProperties!!
            }
            val coreResult = coreFeatureLayer.sceneProperties
            // The conversion must return non-null; a null result throws NullPointerException here
            // instead of caching null.
            _sceneProperties = LayerSceneProperties.Factory.convertToPublic(coreResult)!!
            return _sceneProperties!!
        }
        set(value) {
            // Unlike the nullable properties, this one always holds a value, so the setter never
            // passes null to the core layer.
            _sceneProperties = value
            coreFeatureLayer.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * The feature table that provides the features of the layer.
     */
    public val featureTable: FeatureTable?
        get() {
            if (_featureTable != null) {
                return _featureTable
            }
            val coreValue = coreFeatureLayer.featureTable
            _featureTable = FeatureTable.Factory.convertToPublic(coreValue)
            return _featureTable
        }

    /**
     * This is protected so subclasses can fill the cache; the getter only converts the core table
     * while it is still null.
     */
    protected var _featureTable: FeatureTable? = null

    /**
     * Indicates whether labels are visible.
     */
    public var labelsEnabled: Boolean
        get() = coreFeatureLayer.labelsEnabled
        set(value) {
            coreFeatureLayer.labelsEnabled = value
        }

    private var _renderer: Renderer? = null

    /**
     * The renderer for how features are displayed, for example simple, unique value,
     * and class breaks. The styling of a feature depends on the attribute values of a feature.
     */
    public var renderer: Renderer?
        get() {
            // Only a cached non-null renderer skips the core read. resetRenderer clears this field
            // so the next read returns the core layer's renderer.
            if (_renderer != null) {
                return _renderer
            }
            val coreValue = coreFeatureLayer.renderer
            _renderer = Renderer.Factory.convertToPublic(coreValue)
            return _renderer
        }
        set(value) {
            _renderer = value
            coreFeatureLayer.renderer = value?.coreRenderer
        }

    /**
     * The rendering mode used to display the features of the layer.
     */
    public var renderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreFeatureLayer.renderingMode)
        set(value) {
            coreFeatureLayer.renderingMode = value.coreFeatureRenderingMode
        }

    /**
     * Specifies whether symbols should scale on a map based on its distance from the viewpoint. When set to `false`,
     * the symbol will always be the same size on the map, regardless of its distance from the viewpoint.
     */
    public var scaleSymbols: Boolean
        get() = coreFeatureLayer.scaleSymbols
        set(value) {
            coreFeatureLayer.scaleSymbols = value
        }

    /**
     * The tiling mode used by the layer.
     */
    public var tilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreFeatureLayer.tilingMode)
        set(value) {
            coreFeatureLayer.tilingMode = value.coreFeatureTilingMode
        }

    /**
     * The definition expression that defines which features to display.
     */
    public var definitionExpression: String
        get() = coreFeatureLayer.definitionExpression
        set(value) { coreFeatureLayer.definitionExpression = value }

    /**
     * Retrieves all currently selected features.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> = runCatching {
        // runCatching catches every Throwable, including the NullPointerException from the
        // non-null assertions. Those come back as a failed Result rather than being thrown.
        CoreTaskWrapper.Factory.convertToPublic(coreFeatureLayer.selectedFeatures)!!.await { element: CoreElement ->
            FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult())!!
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure.
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
    }

    /**
     * Resets all currently hidden features to be visible.
     */
    public fun resetFeaturesVisible() {
        coreFeatureLayer.resetFeaturesVisible()
    }

    /**
     * Resets the renderer of the layer.
     */
    public fun resetRenderer() {
        coreFeatureLayer.resetRenderer()
        _renderer = null
    }

    /**
     * Selects the given feature in the layer.
     */
    public fun selectFeature(feature: Feature) {
        coreFeatureLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects the given features in the layer.
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        // The iterable is copied into a core vector tagged as FEATURE elements before the call.
        // This is the same conversion used by setFeaturesVisible and unselectFeatures.
        coreFeatureLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * Selects the features in the layer that match the given query.
     *
     * @param parameters The query parameters to use in the select query.
     * @param mode The mode to use if merging the new results with existing selected features.
     */
    public suspend fun selectFeatures(parameters: QueryParameters, mode: SelectionMode): Result<FeatureQueryResult> = runCatching{
        // The query runs on the core task; its result is converted and returned wrapped in a
        // Result, in the same way as getSelectedFeatures.
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureLayer.selectFeaturesWithQuery(parameters.coreQueryParameters, mode.coreSelectionMode)
        )!!.await { element: CoreElement ->
            FeatureQueryResult.Factory.convertToPublic(element.getValueAsFeatureQueryResult())!!
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure.
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
    }

    /**
     * Hides (sets to not visible) or shows the given feature in the layer.
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        coreFeatureLayer.setFeatureVisible(feature.coreFeature, visible)
    }

    /**
     * Hides (sets to not visible) or shows the given features in the layer.
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        coreFeatureLayer.setFeaturesVisible(features.createCoreVector(CoreElementType.FEATURE), visible)
    }

    /**
     * Unselects the given feature in the layer.
     */
    public fun unselectFeature(feature: Feature) {
        coreFeatureLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects the given features in the layer.
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreFeatureLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * Returns a JSON map representation of any unknown items that weren't parsed from the layer.
     */
    @Deprecated("since 200.8.0. To get any unrecognized JSON values, parse the result of ArcGISMap.toJson().", ReplaceWith("ArcGISMap.toJson()"))
    public val unknownJson: Map<String, Any?>
        get() {
            if (_unknownJson != null) {
                return _unknownJson!!
            }
            val coreResult = coreFeatureLayer.unknownJSON
            // The JSON null element converter is used when the core dictionary is converted. The
            // resulting map is cached, so later reads return the same instance.
            val nullElementConverter = JsonNullElementConverter()
            _unknownJson = coreResult.convertToPublic(nullElementConverter)

            return _unknownJson!!
        }

    /**
     * Returns a JSON map representation of any unsupported items that weren't parsed from the layer.
     */
    @Deprecated("since 200.8.0. Get the FeatureFormDefinition from FeatureFormSource.featureFormDefinition and use FeatureFormDefinition.toJson() to get form info JSON data.", ReplaceWith("FeatureFormDefinition.toJson()"))
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (_unsupportedJson != null) {
                return _unsupportedJson!!
            }
            val coreResult = coreFeatureLayer.unsupportedJSON
            val nullElementConverter = JsonNullElementConverter()
            _unsupportedJson = coreResult.convertToPublic(nullElementConverter)
            return _unsupportedJson!!
        }

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Clears the selection of all features.
     */
    public fun clearSelection() {
        coreFeatureLayer.clearSelection()
    }

    public override fun clone(): FeatureLayer {
        // The cast throws ClassCastException if the core clone is not a feature layer. The copy is
        // wrapped through Factory, not through this instance.
        val coreResult = coreFeatureLayer.clone() as CoreFeatureLayer
        return Factory.convertToPublic(coreResult)!!
    }

    private var _featureReduction: FeatureReduction? = null

    /**
     * The feature reduction applied to the layer.
     */
    public var featureReduction: FeatureReduction?
        get() {
            // The same caching rule applies as for renderer: only a non-null value is kept, and a
            // null core value is re-read each time.
            if (_featureReduction != null) return _featureReduction
            _featureReduction = FeatureReduction.Factory.convertToPublic(coreFeatureLayer.featureReduction)
            return _featureReduction
        }
        set(value) {
            _featureReduction = value
            // Assigning null clears the reduction on the core layer as well as the cached value.
            coreFeatureLayer.featureReduction = value?.coreFeatureReduction
        }

    internal object Factory : FeatureLayerFactory()

    public companion object {
        /**
         * Creates a FeatureLayer from the given feature table.
         *
         * @param featureTable The feature table that provides the features of the layer
         */
        public fun createWithFeatureTable(featureTable: FeatureTable): FeatureLayer {
            // Each companion factory builds a FeatureLayerImpl, so callers receive the concrete
            // subclass through the abstract type.
            return FeatureLayerImpl(featureTable)
        }

        /**
         * Creates a FeatureLayer from the given item.
         *
         * @param item The item of the FeatureLayer
         */
        public fun  createWithItem(item: Item): FeatureLayer {
            return FeatureLayerImpl(item)
        }

        /**
         * Creates a FeatureLayer from the given item and layer ID.
         *
         * @param item The item of the FeatureLayer
         * @param layerId The layer ID of the FeatureLayer
         */
        public fun createWithItemAndLayerId(item: Item, layerId: Long): FeatureLayer {
            return FeatureLayerImpl(item, layerId)
        }
    }

    /**
     * Declared after every initializer and init block, so code that runs during construction must
     * use the constructor parameter; reading this property there would see it unassigned.
     */
    internal val coreFeatureLayer: CoreFeatureLayer = coreFeatureLayer
}
