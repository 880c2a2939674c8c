package com.sytenix.mapping.kml

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreKMLDataset
import com.sytenix.internal.jni.CoreOnKMLNetworkLinkMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeBalloonVisibilityChangedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeRefreshStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Represents a collection of [KmlNode] objects.
 *
 * As the root object in a KML [document][KmlDocument] or [folder][KmlFolder] hierarchy,
 * this encapsulates a list of root-level nodes.
 *
 * Creates the dataset and registers it with the wrapper cache. The addToCache
 * param is used to control whether or not to actually cache it or not.
 */
public class KmlDataset internal constructor(
    internal val coreKmlDataset: CoreKMLDataset,
    addToCache: Boolean
) : Loadable {

    private val loadableImpl = LoadableImplWithCore(coreKmlDataset)

    /**
     * Unbounded extra buffer with DROP_OLDEST means tryEmit never suspends and always succeeds, so
     * native callbacks are never blocked. With no replay, events raised while nothing is
     * collecting are not kept.
     */
    private val _kmlNetworkLinkMessageReceived =
        MutableSharedFlow<KmlDatasetKmlNetworkLinkMessageReceived>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Flow of [KML network link][KmlNetworkLink] message events.
     *
     * This triggers when a [KmlNetworkLink] in this [KmlDataset] receives a message.
     */
    public val kmlNetworkLinkMessageReceived: SharedFlow<KmlDatasetKmlNetworkLinkMessageReceived> =
        _kmlNetworkLinkMessageReceived.asSharedFlow()

    /**
     * Held in a field so the registered listener lives as long as this dataset. Throws
     * NullPointerException if the link cannot be converted or the message is null.
     */
    private val kmlNetworkLinkMessageReceivedCallbackListener =
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener { link, message ->
            _kmlNetworkLinkMessageReceived.tryEmit(
                KmlDatasetKmlNetworkLinkMessageReceived(KmlNetworkLink.Factory.convertToPublic(link)!!, message!!)
            )
        }

    private val _kmlNodeBalloonVisibilityChanged =
        MutableSharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Flow of [KmlNode] balloon visibility events.
     *
     * This triggers when a [KmlNode]'s balloon visibility changes in this [KmlDataset].
     */
    public val kmlNodeBalloonVisibilityChanged: SharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged> =
        _kmlNodeBalloonVisibilityChanged.asSharedFlow()

    /**
     * Throws NullPointerException if the node cannot be converted to a public wrapper.
     */
    private val kmlNodeBalloonVisibilityChangedCallbackListener =
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener { node, visible ->
            _kmlNodeBalloonVisibilityChanged.tryEmit(
                KmlDatasetKmlNodeBalloonVisibilityChanged(
                    eventTarget = KmlNode.Factory.convertToPublic(node)!!,
                    balloonVisibility = visible
                )
            )
        }

    private val _kmlNodeRefreshStatusChanged =
        MutableSharedFlow<KmlDatasetKmlNodeRefreshStatusChanged>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Flow of [KmlNode] refresh status events.
     *
     * This triggers when a [KmlNode]'s refresh status changes in this [KmlDataset].
     */
    public val kmlNodeRefreshStatusChanged: SharedFlow<KmlDatasetKmlNodeRefreshStatusChanged> =
        _kmlNodeRefreshStatusChanged.asSharedFlow()

    /**
     * The refresh error is read from the node when the callback fires and is folded into the
     * status. A null status throws NullPointerException.
     */
    private val kmlNodeRefreshStatusChangedCallbackListener =
        CoreOnKMLNodeRefreshStatusChangedCallbackListener { node, status ->
            _kmlNodeRefreshStatusChanged.tryEmit(
                KmlDatasetKmlNodeRefreshStatusChanged(
                    kmlNode = KmlNode.Factory.convertToPublic(node)!!,
                    refreshStatus = KmlRefreshStatus.Factory.convertToPublic(
                        status!!,
                        node.getRefreshError()?.convertToPublic()
                    )
                )
            )
        }

    /**
     * Must stay after the listener properties. Initializers run in declaration order, so
     * registering earlier would pass listeners that are still null.
     */
    init {
        if (addToCache) {
            // Both public constructors always pass true, registering this wrapper for its core
            // dataset.
            Factory.cache(coreKmlDataset, this)
        }
        coreKmlDataset.setKMLNetworkLinkMessageReceivedCallback(kmlNetworkLinkMessageReceivedCallbackListener)
        coreKmlDataset.setKMLNodeBalloonVisibilityChangedCallback(kmlNodeBalloonVisibilityChangedCallbackListener)
        coreKmlDataset.setKMLNodeRefreshStatusChangedCallback(kmlNodeRefreshStatusChangedCallbackListener)
    }

    /**
     * Creates a KML dataset from a [KmlNode] initializing the root
     * node for the dataset.
     */
    public constructor(rootNode: KmlNode) : this(CoreKMLDataset(rootNode.coreKmlNode), true)

    /**
     * Creates a KML dataset from a [URI][uri] to an external or local resource.
     *
     * @param uri the external or local resource location.
     */
    public constructor(uri: String) : this(CoreKMLDataset(uri), true)

    /**
     * List of root-level [KML nodes][KmlNode] for the [KmlDataset].
     */
    public val rootNodes: List<KmlNode>
        get() = coreKmlDataset.getRootNodes().convertToPublic()

    /**
     * The URI to this KML dataset.
     */
    public val uri: String
        get() = coreKmlDataset.getURI()

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * Loading, cancelling and retrying all go through the one loadableImpl, which also supplies
     * loadStatus.
     */
    override suspend fun load(): Result<Unit> = loadableImpl.load()

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * Builds wrappers through the primary constructor, which takes the addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLDataset, KmlDataset>(::KmlDataset)
}
