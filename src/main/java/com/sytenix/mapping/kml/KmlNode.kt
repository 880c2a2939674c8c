package com.sytenix.mapping.kml

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreIconUpdatedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreRefreshStatusChangedCallbackCallbackListener
import com.sytenix.mapping.TimeExtent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base class that defines properties and methods of a Kml item.
 */
public sealed class KmlNode(
    internal val coreKmlNode: CoreKMLNode,
) {
    /**
     * The address of the Kml item.
     */
    public var address: String
        get() = coreKmlNode.address
        set(value) { coreKmlNode.address = value }

    /**
     * The background color of the balloon of this Kml node.
     */
    public val balloonBackgroundColor: Color
        get() = Color.Factory.convertToPublic(coreKmlNode.balloonBackgroundColor)!!

    /**
     * The balloon content of this Kml node.
     */
    public val balloonContent: String
        get() = coreKmlNode.balloonContent

    /**
     * Description for the Kml Element.
     */
    public var description: String
        get() = coreKmlNode.description
        set(value) { coreKmlNode.description = value}

    /**
     * The wrapper is cached after the first non-null read, so later reads return the same object.
     * A null result is not cached, so the core is asked again on the next read.
     */
    private var _extendedNonSchemaData: KmlNonSchemaData? = null
    /**
     * The non-schema Simple Data defined in the Kml file as part of this Kml item.
     */
    public var extendedNonSchemaData: KmlNonSchemaData?
        get() =
            _extendedNonSchemaData ?: KmlNonSchemaData.Factory.convertToPublic(coreKmlNode.extendedNonSchemaData).also {
                _extendedNonSchemaData = it
            }
        set(value) {
            // The cache is updated before the core so the getter cannot return the previous
            // wrapper. Setting null clears both.
            _extendedNonSchemaData = value
            coreKmlNode.extendedNonSchemaData = value?.coreKmlNonSchemaData
        }

    /**
     * The converted list is kept after the first read, so every later read returns that same list
     * instance.
     */
    private var _extendedSchemaData: MutableListImpl<KmlSchemaData>? = null
    /**
     * The schema Simple Data defined in the Kml file as part of this Kml item.
     */
    public val extendedSchemaData: List<KmlSchemaData> get() =
        _extendedSchemaData ?: coreKmlNode.extendedSchemaData.convertToPublic<KmlSchemaData>().also {
            _extendedSchemaData = it
        }

    /**
     * The first extent read is held for the rest of this wrapper's life and is not read from the
     * core again.
     */
    private var _extent: Envelope? = null
    /**
     * Gets the extent bounding all the KMLNode element's children.
     */
    public val extent: Envelope get() =
        _extent ?: Envelope.Factory.convertToPublic(coreKmlNode.extent)!!.also {
            _extent = it
        }

    /**
     * Follows the same caching rule as extendedNonSchemaData: the first non-null style is kept,
     * and the setter replaces it.
     */
    private var _highlightStyle: KmlStyle? = null
    /**
     * Defines the KMLStyle used for the Kml when node is highlighted.
     */
    public var highlightStyle: KmlStyle?
        get() = _highlightStyle ?: KmlStyle.Factory.convertToPublic(coreKmlNode.highlightStyle).also {
            _highlightStyle = it
        }
        set(value) {
            _highlightStyle = value
            coreKmlNode.highlightStyle = value?.coreKmlStyle
        }

    /**
     * The Id of the Kml element.
     */
    public var id: String
        get() = coreKmlNode.id
        set(value) { coreKmlNode.id = value }

    /**
     * Indicates if the KmlNode has been highlighted.
     */
    public var isHighlighted: Boolean
        get() = coreKmlNode.isHighlighted
        set(value) { coreKmlNode.isHighlighted = value }

    /**
     * Indicates whether the node's geometry will appear visible (displayed) or hidden when
     * the node is rendered on the GeoView as part of a KmlLayer.
     */
    public var isVisible: Boolean
        get() = coreKmlNode.isVisible
        set(value) { coreKmlNode.isVisible = value }

    /**
     * The name of the KmlNode.
     */
    public var name: String
        get() = coreKmlNode.name
        set(value) {
            coreKmlNode.name = value
        }

    /**
     * The network status for the data at the KMLNode http href url.
     */
    private val _refreshStatus: MutableStateFlow<KmlRefreshStatus> = MutableStateFlow(
        KmlRefreshStatus.Factory.convertToPublic(
            coreKmlNode.refreshStatus,
            coreKmlNode.refreshError?.convertToPublic()
        )
    )

    /**
     * The network status for the data at the KMLNode http href url.
     */
    public val refreshStatus: StateFlow<KmlRefreshStatus> = _refreshStatus.asStateFlow()

    /**
     * Callback listener for when the node's refresh status changes.
     */
    private val refreshStatusChangedEventCallbackListener = CoreRefreshStatusChangedCallbackCallbackListener {
        // Status and error are read together when the callback fires, so the flow never pairs a
        // new status with an old error. StateFlow skips the update when the new value equals the
        // current one.
        _refreshStatus.value = KmlRefreshStatus.Factory.convertToPublic(
            coreKmlNode.refreshStatus,
            coreKmlNode.refreshError?.convertToPublic()
        )
    }

    /**
     * Represents the type of a KmlNode instance.
     */
    internal val objectType: KmlNodeType
        get() = KmlNodeType.Factory.convertToPublic(coreKmlNode.objectType)

    /**
     * Top-level nodes have no parent, so for them the core is queried on every read.
     */
    private var _parentNode: KmlNode? = null
    /**
     * The parent of this KmlNode. The parent of top level nodes will be null.
     */
    public val parentNode: KmlNode? get() =
        _parentNode ?: Factory.convertToPublic(coreKmlNode.parentNode).also {
            _parentNode = it
        }

    /**
     * Gets or sets the snippet, which is a short description of the feature. The Snippet
     * is defined by the `<Snippet>` tag of the KML Node.
     */
    public var snippet: String
        get() = coreKmlNode.snippet
        set(value) { coreKmlNode.snippet = value }

    /**
     * The number of lines to display in the snippet.
     */
    public var snippetMaxLines: Int
        get() = coreKmlNode.snippetMaxLines
        set(value) { coreKmlNode.snippetMaxLines = value }

    private var _style: KmlStyle? = null
    /**
     * Defines the KMLStyle used for the KML Node in its non-highlighted state.
     */
    public var style: KmlStyle?
        get() = _style ?: KmlStyle.Factory.convertToPublic(coreKmlNode.style).also {
            _style = it
        }
        set(value) {
            _style = value
            coreKmlNode.style = value?.coreKmlStyle
        }

    private var _timeExtent: TimeExtent? = null
    /**
     * The time extent of this KmlNode.
     */
    public var timeExtent: TimeExtent?
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreKmlNode.timeExtent).also {
            _timeExtent = it
        }
        set(value) {
            _timeExtent = value
            coreKmlNode.timeExtent = value?.coreTimeExtent
        }

    /**
     * A missing icon leaves the cache null, so the core is asked again on each read until one
     * exists.
     */
    private var _uxIcon: BitmapDrawable? = null
    /**
     * The icon to use to represent this KMLNode in a UI.
     */
    public val uxIcon: BitmapDrawable? get() = _uxIcon ?: coreKmlNode.uxIcon?.bitmapDrawable.also {
        _uxIcon = it
    }

    /**
     * The color used for the `uxIcon` of this KMLNode.
     */
    public val uxIconColor: Color get() = Color.Factory.convertToPublic(coreKmlNode.uxIconColor)!!

    /**
     * An icon ID that represents the node.
     */
    public val uxIconId: Int get() = coreKmlNode.uxIconId

    private var _viewpoint: KmlViewpoint? = null
    /**
     * Defines this KmlNode's viewpoint.
     */
    public var viewpoint: KmlViewpoint?
        get() = _viewpoint ?: KmlViewpoint.Factory.convertToPublic(coreKmlNode.viewpoint).also {
            _viewpoint = it
        }
        set(value) {
            _viewpoint = value
            coreKmlNode.viewpoint = value?.coreKmlViewpoint
        }

    /**
     * Emits whenever the node's icon has been updated.
     */
    private val _iconUpdate = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow which emits whenever the node's icon has been updated.
     * This flow can be observed and collected within a CoroutineScope.
     */
    internal val iconUpdate : SharedFlow<Unit> = _iconUpdate.asSharedFlow()

    /** Used to notify that the icon has been updated. */
    private val iconUpdateCallbackListener = CoreIconUpdatedCallbackCallbackListener {
        // With an unlimited extra buffer and DROP_OLDEST, tryEmit never fails or suspends the
        // calling thread. If nothing is collecting, the signal is discarded.
        _iconUpdate.tryEmit(Unit)
    }

    /**
     * This block must stay below both listener properties. Initializers run in declaration order,
     * so moving it up would attach null listeners to the core node.
     */
    init {
        coreKmlNode.setIconUpdateCallback(iconUpdateCallbackListener)
        // From here on the core reports status changes, and the listener copies each one into
        // _refreshStatus.
        coreKmlNode.setRefreshStatusChangedEventCallback(refreshStatusChangedEventCallbackListener)
    }

    /**
     * Saves this node to a KMZ file at a specified [filePath].
     *
     * @param filePath the file path where the KMZ file is to be stored
     *
     * @return [Result]
     */
    public suspend fun saveAs(filePath: String): Result<Unit> {
        // runCatching also catches CancellationException, which is why the check below is needed.
        val result: Result<Unit> = runCatching {
            // The !! turns a null task into a NullPointerException, which is returned as a failure
            // rather than thrown.
            CoreTaskWrapper.Factory.convertToPublic(coreKmlNode.saveAsAsync(filePath))!!.await()
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        // Any error other than cancellation comes back as Result.failure.
        return result
    }

    internal object Factory : KmlNodeFactory()
}
