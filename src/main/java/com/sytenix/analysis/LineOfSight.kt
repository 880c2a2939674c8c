package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreTargetVisibilityChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * LineOfSight is the base class for line of sight analysis. Analyzes the
 * computed visibility between an observer and a target.
 *
 * This class is not constructed directly, but through one of its concrete derivatives:
 * [LocationLineOfSight] or [GeoElementLineOfSight].
 */
public sealed class LineOfSight(
    internal val coreLineOfSight: CoreLineOfSight
) : Analysis(coreLineOfSight) {
    /**
     * These properties go through static calls on CoreLineOfSight, so a change applies to every
     * line of sight, not just one instance.
     */
    public companion object {
        /**
         * Gets or sets the width of the visible or obstructed line of sight.
         */
        public var lineWidth: Float
            get() = CoreLineOfSight.getLineWidth()
            set(value) = CoreLineOfSight.setLineWidth(value)

        /**
         * The `!!` means the getter throws if the core color cannot be converted.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getObstructedColor())!!
            set(value) = CoreLineOfSight.setObstructedColor(value.coreColor)

        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getVisibleColor())!!
            set(value) = CoreLineOfSight.setVisibleColor(value.coreColor)
    }

    /**
     * Starts from the core's current value, so collectors get a state before the first callback
     * fires.
     */
    private val _targetVisibility = MutableStateFlow(
        LineOfSightTargetVisibility.Factory.convertToPublic(coreLineOfSight.targetVisibility)
    )
    public val targetVisibility: StateFlow<LineOfSightTargetVisibility> =
        _targetVisibility.asStateFlow()

    /**
     * Kept in a field so the listener lives as long as this wrapper. A null value throws here, and
     * an unknown one throws IllegalArgumentException.
     */
    private val targetVisibilityChangedCallbackListener = CoreTargetVisibilityChangedCallbackListener {
        _targetVisibility.value = LineOfSightTargetVisibility.Factory.convertToPublic(it!!)
    }

    /**
     * Property initializers and init blocks run in declaration order. This block must stay below
     * the listener field, or it would assign null.
     */
    init {
        coreLineOfSight.setTargetVisibilityChangedCallback(targetVisibilityChangedCallbackListener)
    }

    public object Factory : LineOfSightFactory()
}
