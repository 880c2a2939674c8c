package com.sytenix.utilitynetworks

import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetworkDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow

/**
 * The definition of a utility network associated with
 * a [feature service][com.sytenix.data.ServiceFeatureTable].
 *
 * An [UtilityNetworkDefinition] contains utility domain networks, network sources, network attributes
 * and terminal configurations of the utility network.
 */
public class UtilityNetworkDefinition internal constructor(
    internal val coreUtilityNetworkDefinition: CoreUtilityNetworkDefinition
) {

    /**
     * Filled on first read of capabilities and reused afterwards, so later reads return the same
     * wrapper.
     */
    private lateinit var _capabilities: UtilityNetworkCapabilities

    private lateinit var _extent: Envelope

    private lateinit var _networkSources: StateFlow<List<UtilityNetworkSource>>

    /**
     * The capabilities of the utility network as defined on the server. For instance, whether or not to support
     * running a trace.
     */
    public val capabilities: UtilityNetworkCapabilities
        get() {
            // A failed conversion leaves the field uninitialized, so the next read converts again.
            if (!::_capabilities.isInitialized) {
                // The converted value must be non-null; a null throws NullPointerException on this
                // read.
                _capabilities = UtilityNetworkCapabilities.Factory.convertToPublic(coreUtilityNetworkDefinition.capabilities)!!
            }
            return _capabilities
        }

    /**
     * The categories associated with the utility network definition from the service.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNetworkDefinition.categories.convertToPublic()

    /**
     * The domain networks defined on the utility network. A domain network is distinct from other
     * domains within a utility network (e.g. "electric" and "gas").
     */
    public val domainNetworks: List<UtilityDomainNetwork>
        get() = coreUtilityNetworkDefinition.domainNetworks.convertToPublic()

    /**
     * The extent of the utility network.
     */
    public val extent: Envelope
        get() {
            // Cached like capabilities, whereas categories, domainNetworks, networkAttributes and
            // terminalConfigurations convert on every read and return a new list each time.
            if (!::_extent.isInitialized) {
                _extent = Envelope.Factory.convertToPublic(coreUtilityNetworkDefinition.extent)!!
            }
            return _extent
        }

    /**
     * The network attributes that are used by the utility network.
     */
    public val networkAttributes: List<UtilityNetworkAttribute>
        get() = coreUtilityNetworkDefinition.networkAttributes.convertToPublic()

    /**
     * The network sources that are used by the utility network.
     */
    public val networkSources: StateFlow<List<UtilityNetworkSource>>
        get() {
            // Built once so every caller collects the same flow over the core network sources
            // rather than a fresh one per read.
            if (!::_networkSources.isInitialized) {
                _networkSources = ObservableListFlow(coreUtilityNetworkDefinition.networkSources)
            }
            return _networkSources
        }

    /**
     * The schema version of the utility network defined on the server.
     */
    public val schemaVersion: Int
        get() = coreUtilityNetworkDefinition.schemaVersion

    /**
     * The terminal configurations referenced by the terminals on structure junction features.
     */
    public val terminalConfigurations: List<UtilityTerminalConfiguration>
        get() = coreUtilityNetworkDefinition.terminalConfigurations.convertToPublic()

    /**
     * Returns the domain network with the given name or `null` if the domain network does not exist.
     *
     * @param domainNetworkName name of the domain network
     */
    public fun getDomainNetwork(domainNetworkName: String): UtilityDomainNetwork? =
        UtilityDomainNetwork.Factory.convertToPublic(coreUtilityNetworkDefinition.getDomainNetwork(domainNetworkName))

    /**
     * Returns the network attribute with the given name in the utility network or `null` if the network attribute does not exist.
     *
     * @param networkAttributeName name of the network attribute.
     */
    public fun getNetworkAttribute(networkAttributeName: String): UtilityNetworkAttribute? =
        UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkAttribute(networkAttributeName))

    /**
     * Returns the network source with the given name in the utility network or `null` if the network source does not exist.
     *
     * @param networkSourceName name of the network source
     */
    public fun getNetworkSource(networkSourceName: String): UtilityNetworkSource? =
        UtilityNetworkSource.Factory.convertToPublic(coreUtilityNetworkDefinition.getNetworkSource(networkSourceName))

    /**
     * Gets the rules related to the given [assetTypes] from the utility network.
     *
     * @param assetTypes asset types to query
     * @throws Exception a failure in the asynchronous operation or cancellation
     */
    public suspend fun getRules(assetTypes: Iterable<UtilityAssetType>): Result<List<UtilityRule>> = runCatching {
        // A null task or any error thrown while awaiting is caught by runCatching and returned as
        // a failed Result; only CancellationException escapes, through onFailure below. The
        // awaited element holds an array that is converted to the public rule list.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetworkDefinition.getRulesAsync(assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE))
        )!!
            .await { coreElement -> coreElement.valueAsArray.convertToPublic<UtilityRule>() }
    }.onFailure {
        // Cancellation is rethrown instead of being returned as a failed result.
        if (it is CancellationException) throw it
    }

    /**
     * Public counterpart of the internal factories, for wrapping a core definition into this type.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkDefinition, UtilityNetworkDefinition>(::UtilityNetworkDefinition)
}
