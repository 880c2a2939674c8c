package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupRelatedFeaturesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains all the information necessary to display a related features element in a popup.
 */
public class PopupRelatedFeaturesDefinition internal constructor(internal val corePopupRelatedFeaturesDefinition: CorePopupRelatedFeaturesDefinition) {

    /**
     * Creates a default PopupRelatedFeaturesDefinition.
     */
    public constructor() : this(CorePopupRelatedFeaturesDefinition())

    /**
     * Determines whether the popup should display information from related records.
     */
    public var showRelatedFeatures: Boolean
        get() = corePopupRelatedFeaturesDefinition.showRelatedFeatures
        set(value) {
            corePopupRelatedFeaturesDefinition.showRelatedFeatures = value
        }

    /**
     * Holds the wrapped list once it has been built. While it is null, the next read of sortOrder
     * builds it from the core.
     */
    private var _sortOrder: MutableListImpl<PopupRelatedFeaturesSortOrder>? = null;

    /**
     * A list of [PopupRelatedFeaturesSortOrder] that specifies the order of the related features.
     */
    public val sortOrder: List<PopupRelatedFeaturesSortOrder>
        get() {
            // The core list is wrapped on the first read only. Later reads return that same list
            // object.
            return _sortOrder
                ?: corePopupRelatedFeaturesDefinition.sortOrder.convertToPublic<PopupRelatedFeaturesSortOrder>().also {
                    _sortOrder = it
                }
        }

    /**
     * Used to produce a PopupRelatedFeaturesDefinition from an existing core definition.
     */
    internal object Factory : WrappingFactory<CorePopupRelatedFeaturesDefinition, PopupRelatedFeaturesDefinition>(::PopupRelatedFeaturesDefinition)
}
