package com.sytenix.mapping.reduction

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAggregationFeatureReduction
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * Represents the behavior or rendering of a feature layer based on the aggregation of the feature
 * layer's value attributes.
 * The field of interest includes properties such as aggregate fields, labeling,
 * and popup.
 */
public sealed class AggregationFeatureReduction(
    internal val coreAggregationFeatureReduction: CoreAggregationFeatureReduction
) : FeatureReduction(coreFeatureReduction = coreAggregationFeatureReduction),
    PopupSource by PopupSourceImpl(corePopupSource = coreAggregationFeatureReduction) {

    /**
     * The list of aggregate fields included in this feature reduction.
     * The [AggregateGeoElement]s are rendered with these fields.
     */
    public val aggregateFields: List<AggregateField>
        get() {
            // Later reads return the same list instance.
            _aggregateFields?.let { return it }
            // The first read wraps the core list and caches it.
            return coreAggregationFeatureReduction.aggregateFields.convertToPublic<AggregateField>().also { _aggregateFields = it }
        }

    /**
     * The list of [LabelDefinition]s used to define how aggregate geo elements are labeled.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() {
            // Later reads return the same list instance.
            _labelDefinitions?.let { return it }
            // The first read wraps the core list and caches it.
            return coreAggregationFeatureReduction.labelDefinitions.convertToPublic<LabelDefinition>().also { _labelDefinitions = it }
        }

    /**
     * Controls the rendering of aggregate geo elements in the client.
     */
    public var renderer: Renderer
        get() {
            // The check avoids UninitializedPropertyAccessException on the first read when no
            // renderer has been set through this wrapper.
            if (!::_renderer.isInitialized) {
                // `!!` throws if the core renderer cannot be converted to a public Renderer.
                _renderer = Renderer.Factory.convertToPublic(coreAggregationFeatureReduction.renderer)!!
            }
            return _renderer
        }
        set(value) {
            // Cache first so later reads return the instance passed in, not a new wrapper.
            _renderer = value
            // Push the same renderer to the core so both sides agree.
            coreAggregationFeatureReduction.renderer = _renderer.coreRenderer
        }

    /**
     * Controls whether to display labels on aggregate geo elements on the client.
     */
    public var showLabels: Boolean
        get() = coreAggregationFeatureReduction.showLabels
        set(value) { coreAggregationFeatureReduction.showLabels = value }

    /**
     * The maximum map scale beyond which aggregate geo elements do not display.
     */
    public var maxScale: Double
        get() = coreAggregationFeatureReduction.maxScale
        set(value) { coreAggregationFeatureReduction.maxScale = if (value.isNaN() || value < 0) 0.0 else value }

    /**
     * Null until aggregateFields is first read.
     */
    private var _aggregateFields: MutableListImpl<AggregateField>? = null

    /**
     * Null until labelDefinitions is first read.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * Set either by the first renderer read or by the setter.
     */
    internal lateinit var _renderer: Renderer

    /**
     * Builds the public subclass that matches a core feature reduction.
     */
    internal object Factory: AggregationFeatureReductionFactory()
}
