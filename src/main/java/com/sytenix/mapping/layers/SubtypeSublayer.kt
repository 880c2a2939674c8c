package com.sytenix.mapping.layers

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

/**
 * A class representing a sublayer for a subtype. This class extends the
 * ArcGISSublayer and implements the FeatureFormSource and SnapSource.
 */
public class SubtypeSublayer internal constructor(
    coreSubtypeSublayer: CoreSubtypeSublayer,
    addToCache: Boolean
) : ArcGISSublayer(coreSubtypeSublayer), FeatureFormSource by FeatureFormSourceImpl(
    coreFeatureFormSource = coreSubtypeSublayer,
), SnapSource by SnapSourceImpl(
    coreSnapSource = coreSubtypeSublayer,
) {

    // The reference to its corresponding Core SubtypeSublayer object.
    internal val coreSubtypeSublayer: CoreSubtypeSublayer

    init {
        this.coreSubtypeSublayer = coreSubtypeSublayer
        if (addToCache) {
            // When addToCache is true, the factory records this wrapper for the core object, so
            // later conversions of that core object can return this same instance.
            Factory.cache(coreSubtypeSublayer, this)
        }
    }

    /**
     * The enabled state of editing for the sublayer.
     */
    public var allowsEditing: Boolean
        get() = coreSubtypeSublayer.getAllowsEditing()
        set(value) {
            coreSubtypeSublayer.setAllowsEditing(value)
        }

    /**
     * The feature templates supported by the subtype.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreSubtypeSublayer.getFeatureTemplates().convertToPublic()

    /**
     * The label definitions of the subtype.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() {
            // The converted list is kept after the first read, so later reads return the same list
            // object. featureTemplates, by contrast, converts on every read.
            return _labelDefinitions ?: coreSubtypeSublayer.getLabelDefinitions().convertToPublic<LabelDefinition>().also {
                _labelDefinitions = it
            }
        }
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * The enabled state of labels for the sublayer.
     */
    override var labelsEnabled: Boolean
        get() = super.labelsEnabled
        set(value) {
            // Only the write is redirected to the core subtype sublayer; reads still go through
            // the base class getter.
            coreSubtypeSublayer.setLabelsEnabled(value)
        }

    /**
     * The maximum scale of the sublayer.
     */
    override var maxScale: Double?
        get() = super.maxScale
        set(value) {
            // null, NaN and negative values are passed on as 0.0
            coreSubtypeSublayer.setMaxScale(
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
            )
        }

    /**
     * The minimum scale of the sublayer.
     */
    override var minScale: Double?
        get() = super.minScale
        set(value) {
            // null, NaN and negative values are passed on as 0.0
            coreSubtypeSublayer.setMinScale(
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
            )
        }

    /**
     * The opacity of the sublayer, from 0.0 to 1.0.
     */
    override var opacity: Float
        get() = super.opacity
        set(value) {
            coreSubtypeSublayer.setOpacity(value)
        }

    /**
     * The renderer of the subtype.
     */
    override var renderer: Renderer?
        get() {
            // The converted renderer is cached on first read, so repeated reads return one wrapper
            // until the setter replaces it.
            return _renderer ?: Renderer.Factory.convertToPublic(coreSubtypeSublayer.getRenderer()).also {
                _renderer = it
            }
        }
        set(value) {
            // The cache is updated before the core call so the getter returns the passed instance.
            // Setting null clears the cache, so the next read converts whatever renderer the core
            // sublayer then reports.
            _renderer = value
            coreSubtypeSublayer.setRenderer(value?.coreRenderer)
        }
    private var _renderer: Renderer? = null

    /**
     * The subtype represented by the subtype sublayer.
     */
    public val subtype: FeatureSubtype
        get() {
            // The !! throws a NullPointerException if the core sublayer yields no subtype. The
            // result is cached, so later reads skip the conversion.
            return _subtype ?: FeatureSubtype.Factory.convertToPublic(coreSubtypeSublayer.getSubtype())!!.also {
                _subtype = it
            }
        }
    private var _subtype: FeatureSubtype? = null

    /**
     * A dictionary containing values that are not recognized by the API.
     */
    @Deprecated(
        "since 200.8.0. To get any unrecognized JSON values, parse the result of ArcGISMap.toJson().",
        ReplaceWith("ArcGISMap.toJson()")
    )
    public val unknownJson: Map<String, Any?>
        get() {
            return _unknownJson ?: coreSubtypeSublayer.getUnknownJSON().convertToPublic<String, Any?>(
                JsonNullElementConverter()
            ).also {
                // Later reads return this same dictionary instance instead of converting again.
                _unknownJson = it
            }
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A dictionary containing values recognized by the API but not supported in the SDK.
     */
    @Deprecated(
        "since 200.8.0. Get the FeatureFormDefinition from FeatureFormSource.featureFormDefinition and use FeatureFormDefinition.toJson() to get form info JSON data.",
        ReplaceWith("FeatureFormDefinition.toJson()")
    )
    public val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: coreSubtypeSublayer.getUnsupportedJSON().convertToPublic<String, Any?>(
            JsonNullElementConverter()
        ).also {
            _unsupportedJson = it
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Creates a clone of this SubtypeSublayer. The clone is independent of, but functionally
     * identical to, the original sublayer.
     */
    override fun clone(): SubtypeSublayer {
        // The clone wraps a new core object. Its cached fields start empty, so its properties are
        // first read from the cloned core object.
        return Factory.convertToPublic(coreSubtypeSublayer.clone() as CoreSubtypeSublayer)!!
    }

    /**
     * Wrappers are built through the primary constructor, which takes the core object and the
     * addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreSubtypeSublayer, SubtypeSublayer>(::SubtypeSublayer)

}
