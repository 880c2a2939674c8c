package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLContainer
import com.sytenix.internal.jni.CoreKMLNode

/**
 * A container is a KmlNode that can contain other KmlNodes as children.
 */
public sealed class KmlContainer(
    internal val coreKmlContainer: CoreKMLContainer
) : KmlNode(coreKmlContainer as CoreKMLNode) {
    /** The list of child nodes. */
    private lateinit var _childNodes: MutableListImpl<KmlNode>
    /**
     * Converted from the core list on first access and cached in _childNodes, so later reads
     * return that same list without converting again.
     */
    public val childNodes: List<KmlNode>
        get() {
            if (::_childNodes.isInitialized) return _childNodes
            _childNodes = coreKmlContainer.childNodes.convertToPublic()
            return _childNodes
        }

    /**
     * The container's open state.
     * For folders and overlay children, represents the open state of the folder or overlay,
     * respectively. Only KmlDocuments contain the [isOpen] attribute as defined in the KML
     * specification. Thus, for KmlDocuments, [isOpen] is set with the KML open attribute.
     */
    public fun isOpen(): Boolean {
        return coreKmlContainer.isOpen
    }

    public fun setOpen(open: Boolean) {
        // Writes straight to the core container; no open state is kept on this side, and isOpen
        // reads it back from the core object.
        coreKmlContainer.setIsOpen(open)
    }

    /**
     * True if some, but not all, of the container's direct children are visible.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlContainer.isPartiallyVisible

    /**
     * How the list item associated with this container is displayed within a list of places
     * in the legend of ArcGIS maps utilities.
     * Note that this applies only to overlays in a KmlDataset — it has no effect on features
     * in a KML feature layer.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlContainer.listItemType)
        set(value) { coreKmlContainer.setListItemType(value.coreKmlListItemType) }

    /**
     * Wrapping goes through KmlContainerFactory, which chooses KmlDocument or KmlFolder from the
     * core node type.
     */
    public companion object Factory : KmlContainerFactory()
}
