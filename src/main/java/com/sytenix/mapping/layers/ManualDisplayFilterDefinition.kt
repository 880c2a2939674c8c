package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A display filter definition which allows the layer to be filtered according to values contained
 * in feature attributes. The filter applied to the layer can be toggled among a list of available
 * DisplayFilters.
 */
public class ManualDisplayFilterDefinition(
    @get:JvmSynthetic
    internal val coreManualDisplayFilterDefinition: CoreManualDisplayFilterDefinition
) : DisplayFilterDefinition(coreManualDisplayFilterDefinition) {

    /**
     * Creates a manual display filter definition.
     */
    public constructor(
        activeFilter: DisplayFilter?,
        availableFilters: Iterable<DisplayFilter>
    ) : this(
        CoreManualDisplayFilterDefinition(
            activeFilter?.coreDisplayFilter,
            availableFilters.createCoreVector(CoreElementType.DISPLAYFILTER)
        )
    ) { _activeFilter = activeFilter }

    /**
     * The list is filled from the core list on first read and then reused. With no setter, this
     * class never needs to refresh it.
     */
    private var _availableFilters: MutableListImpl<DisplayFilter>? = null

    /**
     * The secondary constructor seeds this with the given filter, so the getter returns that same
     * instance. While it is null, each read converts the core value again.
     */
    private var _activeFilter: DisplayFilter? = null

    /**
     * The display filter currently applied to the layer.
     */
    public var activeFilter: DisplayFilter?
        get() = _activeFilter ?: DisplayFilter.Factory.convertToPublic(
            coreManualDisplayFilterDefinition.activeFilter
        ).also { _activeFilter = it }
        set(value) {
            // The cache is set so that a later read returns exactly the object passed in. Setting
            // null clears it, and the next read goes back to the core.
            _activeFilter = value
            coreManualDisplayFilterDefinition.activeFilter = value?.coreDisplayFilter
        }

    /**
     * The list of available filters to apply to the layer.
     */
    public val availableFilters: List<DisplayFilter>
        get() = _availableFilters ?: coreManualDisplayFilterDefinition.availableFilters
            .convertToPublic<DisplayFilter>().also { _availableFilters = it }

    /** Default [WrappingFactory] for the [ManualDisplayFilterDefinition] class. */
    internal object Factory : WrappingFactory<CoreManualDisplayFilterDefinition, ManualDisplayFilterDefinition>(
        ::ManualDisplayFilterDefinition
    )
}
