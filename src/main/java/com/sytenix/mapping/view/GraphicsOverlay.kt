package com.sytenix.mapping.view

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.reduction.FeatureReduction
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.geometryeditor.SnapSource
import com.sytenix.mapping.view.geometryeditor.SnapSourceImpl

/**
 * A GraphicsOverlay can be added to a [MapView] to display [Graphic] objects
 * using a map or scene view.
 *
 * A GraphicsOverlay contains a [List][.getGraphics] of [Graphic]
 * objects.
 */
public class GraphicsOverlay internal constructor(
    internal val coreGraphicsOverlay: CoreGraphicsOverlay,
    addToCache: Boolean
) : PopupSource by PopupSourceImpl(coreGraphicsOverlay), SnapSource by SnapSourceImpl(coreGraphicsOverlay) {

    /**
     * Wrapper caches filled on first read. Setters update both the cache and the core overlay, so
     * reads return the instance that was assigned.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null
    private var _renderer: Renderer? = null
    private var _graphics: MutableListImpl<Graphic>? = null
    private var _featureReduction: FeatureReduction? = null
    private var _sceneProperties: LayerSceneProperties? = null

    /**
     * Constructs a graphics overlay with a [List] of [Graphic] objects and a [GraphicsRenderingMode].
     * @param graphics The [List] of graphics that the graphics overlay will contain.
     * @param renderingMode The [GraphicsRenderingMode] that controls the behavior
     * of this graphics overlay.
     */
    public constructor(
        graphics: Iterable<Graphic> = emptyList(),
        renderingMode: GraphicsRenderingMode = GraphicsRenderingMode.Dynamic
    ) : this(CoreGraphicsOverlay(), true) {
        // The init block has already run when this body starts, so the overlay is cached before
        // the rendering mode and graphics are applied. Graphics are added through the graphics
        // property, which creates its cached list on first use.
        this.renderingMode = renderingMode
        this.graphics.addAll(graphics)
    }

    /**
     * Kotlin runs init blocks as part of the primary constructor, so this also runs for the public
     * constructor before its body.
     */
    init {
        if (addToCache) {
            GraphicsOverlay.Factory.cache(coreGraphicsOverlay, this)
        }
    }

    /**
     * Clears the current selection.
     */
    public fun clearSelection() {
        coreGraphicsOverlay.clearSelection()
    }

    /**
     * Selects graphics in the graphics overlay.
     *
     * @param graphics List of graphics to select
     */
    public fun selectGraphics(graphics: Iterable<Graphic>) {
        // Graphics are copied into a core vector of GRAPHIC elements. An empty iterable sends an
        // empty vector.
        coreGraphicsOverlay.selectGraphics(graphics.createCoreVector(
            coreElementType = CoreElementType.GRAPHIC
        ))
    }

    /**
     * Unselects graphics in the graphics overlay.
     *
     * @param graphics List of graphics to unselect
     */
    public fun unselectGraphics(graphics: Iterable<Graphic>) {
        coreGraphicsOverlay.unselectGraphics(graphics.createCoreVector(
            coreElementType = CoreElementType.GRAPHIC
        ))
    }

    /**
     * Gets the extent of all graphics in this graphics overlay.
     */
    public val extent: Envelope?
        get() = Envelope.Factory.convertToPublic(coreGraphicsOverlay.extent)

    /**
     * The [FeatureReduction] that applies to the GraphicsOverlay.
     */
    public var featureReduction: FeatureReduction?
        get() {
            // A null core reduction is not cached, so each read retries the conversion.
            if (_featureReduction != null) {
                return _featureReduction
            }

            _featureReduction = FeatureReduction.Factory.convertToPublic(coreGraphicsOverlay.featureReduction)

            return _featureReduction
        }
        set(value) {
            _featureReduction = value
            coreGraphicsOverlay.featureReduction = value?.coreFeatureReduction
        }


    /**
     * Gets the list of [Graphic] objects in this GraphicsOverlay.
     */
    public val graphics: MutableList<Graphic>
        get() {
            // The converted list is created once, then the same instance is returned on every
            // call.
            if (_graphics != null) {
                return _graphics!!
            }

            val core = coreGraphicsOverlay.graphics
            _graphics = core.convertToPublic()

            return _graphics!!
        }

    /**
     * Gets or sets the ID of the GraphicsOverlay.
     */
    public var id: String
        get() = coreGraphicsOverlay.id
        set(value) { coreGraphicsOverlay.id = value }

    /**
     * Gets or sets the visibility status of the graphics overlay.
     */
    public var isVisible: Boolean
        get() = coreGraphicsOverlay.isVisible
        set(value) { coreGraphicsOverlay.isVisible = value }

    /**
     * A list of label definitions for the graphics overlay.
     */
    public val labelDefinitions: MutableList<LabelDefinition>
        get() {
            // Same one-time conversion as graphics; later calls return the cached list.
            if (_labelDefinitions != null) {
                return _labelDefinitions!!
            }

            val core = coreGraphicsOverlay.labelDefinitions
            _labelDefinitions = core.convertToPublic()

            return _labelDefinitions!!
        }

    /**
     * Gets or sets whether the GraphicsOverlay's labels are enabled.
     */
    public var labelsEnabled: Boolean
        get() = coreGraphicsOverlay.labelsEnabled
        set(value) { coreGraphicsOverlay.labelsEnabled = value }

    /**
     * Gets or sets the maxScale property for the graphics overlay.
     *
     * Returns null when the stored value is not positive or is NaN. Setting null, NaN or a
     * negative value stores 0.
     */
    public var maxScale: Double?
        get() = if (coreGraphicsOverlay.maxScale.lte(0.0) || coreGraphicsOverlay.maxScale.isNaN()) {
            null
        } else {
            coreGraphicsOverlay.maxScale
        }

        set(value) {
            // Setting null, NaN or -5.0 stores 0.0, which then reads back as null. Setting 0.0
            // also stores 0.0.
            val fixed = if (null == value || value.isNaN() || value < 0)
                0.0
            else
                value
            coreGraphicsOverlay.maxScale = fixed
        }

    /**
     * Gets or sets the minScale property for the graphics overlay.
     *
     * Returns null when the stored value is not positive or is NaN. Setting null, NaN or a
     * negative value stores 0.
     */
    public var minScale: Double?
        get() = if (coreGraphicsOverlay.minScale.lte(0.0) || coreGraphicsOverlay.minScale.isNaN()) {
            null
        } else {
            coreGraphicsOverlay.minScale
        }
        set(value) {
            // Setting null, NaN or a negative value stores 0.0, which then reads back as null.
            val fixed = if (null == value || value.isNaN() || value < 0)
                0.0
            else
                value
            coreGraphicsOverlay.minScale = fixed
        }

    /**
     * The GraphicsOverlay's opacity.
     */
    public var opacity: Float
        get() = coreGraphicsOverlay.opacity
        set(value) { coreGraphicsOverlay.opacity = value }

    /**
     * Gets or sets the [Renderer] for symbolizing the [Graphic][Graphic]
     * objects in the overlay.
     */
    public var renderer: Renderer?
        get() {
            // A null core renderer is not cached, so each read retries the conversion.
            if (_renderer != null) {
                return _renderer
            }

            _renderer= Renderer.Factory.convertToPublic(coreGraphicsOverlay.renderer)

            return _renderer
        }
        set(value) {
            _renderer = value
            coreGraphicsOverlay.renderer = value?.coreRenderer
        }

    /**
     * Gets or sets the GraphicsRenderingMode the GraphicsOverlay uses to display
     * [Graphic] objects.
     */
    public var renderingMode: GraphicsRenderingMode
        get() : GraphicsRenderingMode {
            // Not cached: every read converts the current core value.
            val core = coreGraphicsOverlay.renderingMode
            return GraphicsRenderingMode.Factory.convertToPublic(core)
        }
        set(value) { coreGraphicsOverlay.renderingMode = value.coreGraphicsRenderingMode }

    /**
     * Gets or sets whether the symbols of the graphics overlay are scaled.
     */
    public var scaleSymbols: Boolean
        get() = coreGraphicsOverlay.scaleSymbols
        set(value) { coreGraphicsOverlay.scaleSymbols = value }

    /**
     * Scene properties for the graphics overlay.
     */
    public var sceneProperties: LayerSceneProperties
        get() {
            if (_sceneProperties != null) {
                return _sceneProperties!!
            }

            // The !! throws NullPointerException if the core scene properties convert to null.
            _sceneProperties =
                LayerSceneProperties.Factory.convertToPublic(coreGraphicsOverlay.sceneProperties)!!

            return _sceneProperties!!
        }
        set(value) {
            _sceneProperties = value
            coreGraphicsOverlay.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * Gets the list of selected [Graphic]s in the GraphicsOverlay.
     */
    public val selectedGraphics: List<Graphic>
        get() = coreGraphicsOverlay.selectedGraphics.convertToPublic()

    /**
     * Factory for creating GraphicsOverlay wrappers.
     * The function signature must be (coreGraphicsOverlay: CoreGraphicsOverlay, addToCache: Boolean) -> GraphicsOverlay
     */
    internal object Factory : WrapperCachingFactory<CoreGraphicsOverlay, GraphicsOverlay>(::GraphicsOverlay)
}
