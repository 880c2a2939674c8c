package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.jni.CorePopupRelatedFeaturesSortOrder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains all the information necessary to specify the sort order of related features displayed in a popup.
 */
public class PopupRelatedFeaturesSortOrder internal constructor(
    internal val corePopupRelatedFeaturesSortOrder: CorePopupRelatedFeaturesSortOrder
) {

    /**
     * Creates a default PopupRelatedFeaturesSortOrder.
     */
    public constructor() : this(CorePopupRelatedFeaturesSortOrder())

    /**
     * Caches the wrapper that orderByField returns. A null here only means that the core has not
     * been read yet.
     */
    private var _orderByField: OrderBy? = null;

    /**
     * The field and sort order of the field by which to sort the related features.
     */
    public var orderByField: OrderBy?
        get() {
            // A cached value short-circuits the getter. While the cache is null, every read asks
            // the core again.
            _orderByField?.let { return it }
            return OrderBy.Factory.convertToPublic(corePopupRelatedFeaturesSortOrder.orderByField).also {
                _orderByField = it
            }
        }
        set(value) {
            // The cache and the core are updated together, so the next read returns the object
            // that was assigned. Assigning null clears both of them.
            _orderByField = value
            corePopupRelatedFeaturesSortOrder.orderByField = value?.coreOrderBy
        }

    /**
     * The relationship ID of the related features.
     */
    public var relationshipId: Long
        get() = corePopupRelatedFeaturesSortOrder.relationshipId
        set(value) {
            corePopupRelatedFeaturesSortOrder.relationshipId = value
        }

    internal object Factory :
        WrappingFactory<CorePopupRelatedFeaturesSortOrder, PopupRelatedFeaturesSortOrder>(::PopupRelatedFeaturesSortOrder)
}
