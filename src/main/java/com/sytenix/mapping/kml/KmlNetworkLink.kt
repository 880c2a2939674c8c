package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * KML NetworkLink node that serves as a reference to resources outside of the
 * current KML file. As such, KmlNetworkLink nodes can be used for streaming KML of large data
 * sets.
 *
 * You can create a KmlNetworkLink using the `KmlNetworkLink(String)` constructor. You can also
 * save a node to a local file using [KmlNode.saveAs].
 */
public class KmlNetworkLink internal constructor(
    internal val coreKmlNetworkLink: CoreKMLNetworkLink, addToCache: Boolean
) : KmlNode(coreKmlNetworkLink) {

    /**
     * Creates a KmlNetworkLink object from a source.
     *
     * @param source The source of the data resource, for example the path to a local or
     * remote KML or KMZ file.
     */
    public constructor(source: String) : this(CoreKMLNetworkLink(source), true)

    /**
     * Indicates whether the view can fly to this network link.
     */
    public var canFlyToNode: Boolean
        get() = coreKmlNetworkLink.canFlyToNode
        set(value) {
            coreKmlNetworkLink.canFlyToNode = value
        }

    /**
     * The list of child objects.
     */
    public val childNodes: List<KmlNode>
        get() = coreKmlNetworkLink.childNodes.convertToPublic()

    /**
     * Indicates whether the network link refreshes its visibility.
     */
    public var hasRefreshVisibility: Boolean
        get() = coreKmlNetworkLink.hasRefreshVisibility
        set(value) {
            coreKmlNetworkLink.hasRefreshVisibility = value
        }

    /**
     * Indicates whether the node is open.
     */
    public var isOpen: Boolean
        get() = coreKmlNetworkLink.isOpen
        set(value) {
            coreKmlNetworkLink.isOpen = value
        }

    /**
     * Indicates whether the node is partially visible.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlNetworkLink.isPartiallyVisible

    /**
     * Represents how the KmlNode item should be displayed in the KmlLayer item tree.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlNetworkLink.listItemType)
        set(value) {
            coreKmlNetworkLink.listItemType = value.coreKmlListItemType
        }

    /**
     * Number of seconds until the network link is refreshed (when [refreshMode] is set
     * to [KmlRefreshMode.OnInterval]).
     */
    public var refreshInterval: Long
        get() = coreKmlNetworkLink.refreshInterval
        set(value) {
            // Takes effect only while refreshMode is KmlRefreshMode.OnInterval. For example, 60
            // means a refresh roughly once a minute.
            coreKmlNetworkLink.refreshInterval = value
        }

    /**
     * Indicates when the network link is refreshed.
     */
    public var refreshMode: KmlRefreshMode
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.refreshMode)
        set(value) {
            coreKmlNetworkLink.refreshMode = value.coreKmlRefreshMode
        }

    /**
     * The NetworkLink uri.
     */
    public var uri: String
        get() = coreKmlNetworkLink.uri
        set(value) {
            coreKmlNetworkLink.uri = value
        }

    /**
     * Fraction (where a value of 1.0 is full) that allows requests to be less than the full size of
     * the view.
     */
    public var viewBoundScale: Double
        get() = coreKmlNetworkLink.viewBoundScale
        set(value) {
            // A value below 1.0, such as 0.5, requests less than the full view, while 1.0 requests
            // all of it.
            coreKmlNetworkLink.viewBoundScale = value
        }

    /**
     * Indicates how the network link is refreshed when the view changes.
     */
    public var viewRefreshMode: KmlViewRefreshMode
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.viewRefreshMode)
        set(value) {
            coreKmlNetworkLink.viewRefreshMode = value.coreKmlViewRefreshMode
        }
    /**
     * Number of seconds until the network link is refreshed after the view changes.
     */
    public var viewRefreshTime: Long
        get() = coreKmlNetworkLink.viewRefreshTime
        set(value) {
            coreKmlNetworkLink.viewRefreshTime = value
        }

    /**
     * Refreshes the data, if applicable to the node type and its settings.
     */
    public fun refresh() {
        // Nothing is returned here. Status changes arrive through refreshStatus, which KmlNode
        // updates from the core refresh-status callback.
        coreKmlNetworkLink.refresh()
    }

    /**
     * Builds wrappers for core network links and passes its caching flag straight to the
     * constructor, which decides whether to register the new instance.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLNetworkLink, KmlNetworkLink>(
        {coreKmlNetworkLink, addToCache ->
            KmlNetworkLink(
                coreKmlNetworkLink,
                addToCache
            )
        }
    )

    /**
     * Runs after the KmlNode initializer, so the icon and refresh-status callbacks are already
     * attached to the core object before the wrapper is cached.
     */
    init {
        // Only the public constructor passes true here; the factory passes whatever flag it was
        // given. When set, this wrapper is registered against its core object so later lookups of
        // that core object through Factory can find this instance.
        if (addToCache) {
            Factory.cache(coreKmlNetworkLink, this)
        }
    }
}
