package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreLayerViewState
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * State of a [Layer] in a [GeoView] indicating if it can be seen but is not active, or can be
 * seen and is active.
 *
 * @property status Current status of the [Layer].
 * @property error Error associated with the [Layer], or null if there are no errors.
 */
public class LayerViewState internal constructor(coreLayerViewState: CoreLayerViewState) {

    internal val coreLayerViewState: CoreLayerViewState

    private var _error: Throwable? = null

    init {
        this.coreLayerViewState = coreLayerViewState
    }

    /**
     * Error associated with this [Layer], or null if there are no errors.
     */
    public val error: Throwable?
        get() = _error ?: coreLayerViewState.error?.convertToPublic().also {
            // Only a non-null error is cached. While the core error is null, each read asks the
            // core object again. Once cached, the error is returned without asking the core object
            // again.
            _error = it
        }

    /**
     * Current status of the [Layer].
     */
    public val status: Set<LayerViewStatus>
        get() = LayerViewStatus.Factory.convertToPublic(coreLayerViewState.status)

    internal object Factory :
        WrappingFactory<CoreLayerViewState, LayerViewState>(::LayerViewState)
}
