package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A display filter definition that filters features by scale.
 *
 * You can create [ScaleDisplayFilterDefinition] with multiple [ScaleRangeDisplayFilter] to
 * display or hide features at different scales.
 *
 * @property coreScaleDisplayFilterDefinition the CoreScaleDisplayFilterDefinition backing this definition
 */
public class ScaleDisplayFilterDefinition internal constructor(
    internal val coreScaleDisplayFilterDefinition: CoreScaleDisplayFilterDefinition
) : DisplayFilterDefinition(coreScaleDisplayFilterDefinition) {

    /**
     * Creates a display filter definition from a list of [ScaleRangeDisplayFilter]s.
     */
    public constructor(filters: Iterable<ScaleRangeDisplayFilter>) :
        this(CoreScaleDisplayFilterDefinition(filters.createCoreVector(CoreElementType.SCALERANGEDISPLAYFILTER)))

    // A cached list of [ScaleRangeDisplayFilter]s derived from the [coreScaleDisplayFilterDefinition].
    private var _filters: MutableListImpl<ScaleRangeDisplayFilter>? = null
    /**
     * Gets the list of filters that is used to control filtering by scale.
     */
    public val filters: List<ScaleRangeDisplayFilter>
        get() = _filters ?: coreScaleDisplayFilterDefinition.filters.convertToPublic<ScaleRangeDisplayFilter>().also { _filters = it }

    /**
     * Passes the primary constructor, so a wrapper made here builds its filters list from the core
     * definition on first read and reuses that list for later reads.
     */
    internal object Factory : WrappingFactory<CoreScaleDisplayFilterDefinition, ScaleDisplayFilterDefinition>(
        ::ScaleDisplayFilterDefinition
    )

}
