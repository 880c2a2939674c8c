package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/** 
 * Defines a popup element that displays the records related to the popup's feature
 * through a relationship.
 */
public class RelationshipPopupElement internal constructor(internal val coreRelationshipPopupElement: CoreRelationshipPopupElement) : PopupElement(coreRelationshipPopupElement) {

    /**
     * The relationship id is fixed here, since relationshipId has no setter.
     */
    public constructor(relationshipId: Long) : this (
        coreRelationshipPopupElement = CoreRelationshipPopupElement(relationshipId)
    )

    /** 
     * An informative summary or description of the data represented by the relationship.
     */
    public var description: String
        get() = coreRelationshipPopupElement.description
        set(value) {
            coreRelationshipPopupElement.description = value
        }

    /** 
     * An integer representing the maximum number of rows from the relationship to display.
     */
    public var displayCount: Int
        get() = coreRelationshipPopupElement.displayCount
        set(value) {
            // The value is passed to the core object unchanged, with no range check on this side.
            coreRelationshipPopupElement.displayCount = value
        }

    /**
     * Stays null until orderByFields is first read. After that it holds the converted list.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /** 
     * A collection of OrderBy objects that specifies the field values that control the order
     * of the rows shown from the popup related records.
     */
    public val orderByFields: MutableList<OrderBy>
        get() = _orderByFields ?: coreRelationshipPopupElement.orderByFields.convertToPublic<OrderBy>().also {
            // Caching the list means later reads return the same list object instead of converting
            // again, so callers see one consistent instance.
            _orderByFields = it
        }

    /** 
     * The identifier of the relationship whose related records are displayed.
     */
    public val relationshipId: Long
        get() = coreRelationshipPopupElement.relationshipId

    /** 
     * A title that describes the relationship.
     */
    public var title: String
        get() = coreRelationshipPopupElement.title
        set(value) {
            coreRelationshipPopupElement.title = value
        }

    /** @suppress */
    internal object Factory : WrappingFactory<CoreRelationshipPopupElement, RelationshipPopupElement>(::RelationshipPopupElement)
}
