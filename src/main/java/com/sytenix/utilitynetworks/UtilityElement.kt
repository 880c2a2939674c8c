package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.jni.CoreUtilityElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a utility network element.
 *
 * Using elements, you can define traces, find associated features, etc.
 */
public class UtilityElement internal constructor(internal val coreUtilityElement: CoreUtilityElement) {

    /**
     * These fields hold the converted wrappers after their first read. Later reads return the
     * stored wrapper instead of asking the core again.
     */
    private var _assetGroup: UtilityAssetGroup? = null
    private var _assetType: UtilityAssetType? = null
    private var _networkSource: UtilityNetworkSource? = null
    private var _terminal: UtilityTerminal? = null

    /**
     * The [UtilityAssetGroup] which defines this element and is associated with the [assetType]
     * of this element.
     */
    public val assetGroup: UtilityAssetGroup
        get() {
            if (_assetGroup != null) return _assetGroup as UtilityAssetGroup
            // The conversion runs only once per element. If it yields null, the cast on the next
            // line throws rather than returning null.
            _assetGroup = UtilityAssetGroup.Factory.convertToPublic(coreUtilityElement.assetGroup)
            return _assetGroup as UtilityAssetGroup
        }

    /**
     * The [UtilityAssetType] which defines this element and is associated with the [assetGroup]
     * of this element.
     */
    public val assetType: UtilityAssetType
        get() {
            if (_assetType != null) return _assetType as UtilityAssetType
            _assetType = UtilityAssetType.Factory.convertToPublic(coreUtilityElement.assetType)
            return _assetType as UtilityAssetType
        }

    /**
     * The fraction along the edge of an element, only valid for edge elements.
     */
    public var fractionAlongEdge: Double
        get() = coreUtilityElement.fractionAlongEdge
        set(value) {
            // This value is not cached, so a write goes straight to the core object and the next
            // read comes back from it.
            coreUtilityElement.fractionAlongEdge = value
        }

    /**
     * The [globalId] of the feature that this [UtilityElement] represents.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityElement.globalId)!!

    /**
     * Indicates whether the UtilityElement is valid.
     */
    public val isValid: Boolean
        get() = coreUtilityElement.isValid

    /**
     * The [UtilityNetworkSource] that defines this element. The element's feature table
     * comes from this source.
     */
    public val networkSource: UtilityNetworkSource
        get() {
            if (_networkSource != null) return _networkSource as UtilityNetworkSource
            // As with assetGroup, a null conversion makes the following cast throw instead of
            // storing null.
            _networkSource = UtilityNetworkSource.Factory.convertToPublic(coreUtilityElement.networkSource)
            return _networkSource as UtilityNetworkSource
        }

    /**
     * The [objectId] of the feature that this [UtilityElement] represents.
     */
    public val objectId: Long
        get() {
            return coreUtilityElement.objectId
        }

    /**
     * The [UtilityTerminal] used with UtilityElements from junction elements.
     */
    public var terminal: UtilityTerminal?
        get() {
            // A null result is never remembered, so an element without a terminal asks the core
            // again on every read.
            if (_terminal != null) return _terminal
            _terminal = UtilityTerminal.Factory.convertToPublic(coreUtilityElement.terminal)
            return _terminal
        }
        set(value) {
           // The cache is updated before the core. Setting null clears both, and the next read
           // then falls back to querying the core.
           _terminal = value
           coreUtilityElement.terminal = value?.coreUtilityTerminal
        }

    /**
     * An object used to convert core objects into their public counterparts.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityElement, UtilityElement>({ coreUtilityElement ->
            UtilityElement(coreUtilityElement)
        })
}
