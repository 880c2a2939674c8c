/*
 * Wraps a core indoor positioning definition, taking its loading behaviour from that core object
 * and exposing its configuration, Bluetooth and Wi-Fi capability flags and data origin. The
 * configuration wrapper is built on first read and then reused, while the other properties read
 * the core on every access.
 */
package com.sytenix.location

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition
import com.sytenix.internal.wrapping.WrappingFactory

public class IndoorPositioningDefinition internal constructor(
    internal val coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
) : Loadable by LoadableImplWithCore(coreIndoorPositioningDefinition) {

    /**
     * Null until the getter first converts the core configuration or a setter runs.
     */
    private var _configuration: IndoorsLocationDataSourceConfiguration? = null

    /**
     * The configuration obtained from the definition.
     */
    var configuration: IndoorsLocationDataSourceConfiguration?
        get() = _configuration
            ?: IndoorsLocationDataSourceConfiguration.Factory.convertToPublic(coreIndoorPositioningDefinition.configuration)
                .also { _configuration = it }
        set(value) {
            // Updating the cache with the core keeps later reads on this same instance; a null
            // value also passes null to the core.
            _configuration = value
            coreIndoorPositioningDefinition.configuration = value?.coreIndoorsLocationDataSourceConfiguration
        }

    /**
     * Whether the positioning definition is Bluetooth capable or not.
     */
    val isBluetoothCapable: Boolean
        get() = coreIndoorPositioningDefinition.isBluetoothCapable

    /**
     * Whether the positioning definition is Wi-Fi capable or not.
     */
    val isWifiCapable: Boolean
        get() = coreIndoorPositioningDefinition.isWifiCapable

    /**
     * The data origin representing the source of data.
     */
    val dataOrigin: IndoorPositioningDataOrigin
        get() = IndoorPositioningDataOrigin.Factory.convertToPublic(coreIndoorPositioningDefinition.dataOrigin, coreIndoorPositioningDefinition)

    /**
     * Builds wrappers from core definitions through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreIndoorPositioningDefinition, IndoorPositioningDefinition>(
        ::IndoorPositioningDefinition
    )
}
