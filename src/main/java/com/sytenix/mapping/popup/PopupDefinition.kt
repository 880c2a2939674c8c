package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * The popup definition for a popup, listing elements of information to be displayed to the user.
 */
public class PopupDefinition internal constructor(
    internal val corePopupDefinition: CorePopupDefinition,
    addToCache: Boolean
) {
    /**
     * The public no-argument constructor passes true so that Factory maps the new core object back
     * to this wrapper. The GeoElement and PopupSource constructors pass false: their core object
     * comes from a wrapper that Factory itself produced in fromGeoElement or fromPopupSource.
     */
    init {
        if (addToCache) {
            PopupDefinition.Factory.cache(corePopupDefinition, this)
        }
    }

    /**
     * Each cache is filled on first access, so later reads return the same wrapper object instead
     * of converting the core value again.
     */
    private var _elements: MutableListImpl<PopupElement>? = null
    private var _expressions: MutableListImpl<PopupExpression>? = null
    private var _fields: MutableListImpl<PopupField>? = null
    private var _media: MutableListImpl<PopupMedia>? = null
    private var _relatedFeaturesDefinition: PopupRelatedFeaturesDefinition? = null

    /**
     * Creates a PopupDefinition.
     */
    public constructor() : this(
        corePopupDefinition = CorePopupDefinition(),
        addToCache = true
    )

    /**
     * Creates the default popup definition for a [GeoElement].
     *
     * @param geoElement the geoElement on which the popup definition is created.
     */
    public constructor(geoElement: GeoElement) : this(
        corePopupDefinition = fromGeoElement(geoElement).corePopupDefinition,
        addToCache = false
    )

    /**
     * Creates the default popup definition for a [PopupSource].
     *
     * @param popupSource the popupSource on which the popup definition is created.
     */
    public constructor(popupSource: PopupSource) : this(
        corePopupDefinition = fromPopupSource(popupSource).corePopupDefinition,
        addToCache = false
    )

    /**
     * A Boolean value indicating whether deleting is allowed.
     */
    public var allowDelete: Boolean
        get() = corePopupDefinition.allowDelete
        set(value) {
            corePopupDefinition.allowDelete = value
        }

    /**
     * A Boolean value indicating whether editing is allowed.
     */
    public var allowEdit: Boolean
        get() = corePopupDefinition.allowEdit
        set(value) {
            corePopupDefinition.allowEdit = value
        }

    /**
     * A Boolean value indicating whether editing the geometry is allowed.
     */
    public var allowEditGeometry: Boolean
        get() = corePopupDefinition.allowEditGeometry
        set(value) {
            corePopupDefinition.allowEditGeometry = value
        }

    /**
     * The description text.
     */
    public var description: String
        get() = corePopupDefinition.description
        set(value) {
            corePopupDefinition.description = value
        }

    /**
     * An ordered list of [PopupElement]s that make up the popup.
     */
    public val elements: MutableList<PopupElement>
        get() {
            _elements?.let { return it }
            // Created once from the core vector and reused afterwards
            val elements: MutableListImpl<PopupElement> = corePopupDefinition.elements.convertToPublic()
            _elements = elements
            return elements
        }

    /**
     * The [PopupExpression] objects of the PopupDefinition.
     */
    public val expressions: MutableList<PopupExpression>
        get() {
            _expressions?.let { return it }
            val expressions: MutableListImpl<PopupExpression> = corePopupDefinition.expressions.convertToPublic()
            _expressions = expressions
            return expressions
        }

    /**
     * The list of field definitions.
     */
    public val fields: MutableList<PopupField>
        get() {
            _fields?.let { return it }
            val fields: MutableListImpl<PopupField> = corePopupDefinition.fields.convertToPublic()
            _fields = fields
            return fields
        }

    /**
     * Properties of the media visualized.
     */
    public val media: MutableList<PopupMedia>
        get() {
            _media?.let { return it }
            val media: MutableListImpl<PopupMedia> = corePopupDefinition.media.convertToPublic()
            _media = media
            return media
        }

    /**
     * The popup definition for related features.
     */
    public var relatedFeaturesDefinition: PopupRelatedFeaturesDefinition?
        get() {
            // A null conversion is not cached. While the core has no related-features definition,
            // every read asks the core again.
            _relatedFeaturesDefinition?.let { return it }
            val definition = PopupRelatedFeaturesDefinition.Factory.convertToPublic(
                corePopupDefinition.relatedFeaturesDefinition
            )
            _relatedFeaturesDefinition = definition
            return definition
        }
        set(value) {
            // Update the cache and the core together so the getter never returns a wrapper other
            // than the one last set. Setting null clears both.
            _relatedFeaturesDefinition = value
            corePopupDefinition.relatedFeaturesDefinition =
                value?.corePopupRelatedFeaturesDefinition
        }

    /**
     * A Boolean value indicating whether attachments are enabled.
     */
    public var showAttachments: Boolean
        get() = corePopupDefinition.showAttachments
        set(value) {
            corePopupDefinition.showAttachments = value
        }

    /**
     * A Boolean value indicating whether the edit summary should be displayed.
     */
    public var showEditSummary: Boolean
        get() = corePopupDefinition.showEditSummary
        set(value) {
            corePopupDefinition.showEditSummary = value
        }

    /**
     * The title text.
     */
    public var title: String
        get() = corePopupDefinition.title
        set(value) {
            corePopupDefinition.title = value
        }

    public companion object {
        /**
         * Creates and initializes a popup definition using a GeoElement.
         */
        internal fun fromGeoElement(geoElement: GeoElement): PopupDefinition {
            // Throws NullPointerException if the conversion yields null. The returned wrapper
            // comes from Factory, so it can be the one already mapped to this core object.
            return Factory.convertToPublic(CorePopupDefinition.fromGeoElement(geoElement.coreElement))!!
        }

        /**
         * Creates and initializes a popup definition using custom PopupSource.
         */
        internal fun fromPopupSource(popupSource: PopupSource): PopupDefinition {
            // Same as fromGeoElement: a null conversion throws NullPointerException rather than
            // returning null.
            return Factory.convertToPublic(CorePopupDefinition.fromPopupSource(popupSource.coreElement))!!
        }
    }

    /**
     * Builds wrappers through the primary constructor, which takes the core object and the
     * addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CorePopupDefinition, PopupDefinition>(::PopupDefinition)
}
