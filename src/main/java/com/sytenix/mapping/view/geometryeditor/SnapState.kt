package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapState

/**
 * Snapping result flags indicating which feature the current snap state is associated with.
 */
public sealed class SnapState(internal val coreSnapState: CoreSnapState) {

    /**
     * Because every state is a single object, callers can compare results with == or match them
     * with is.
     */
    public object Factory {
        public fun convertToPublic(coreSnapState: CoreSnapState): SnapState {
            // Each core value maps to its single data object. Any core value other than these
            // three throws IllegalArgumentException instead of falling back to a default.
            return when (coreSnapState) {
                CoreSnapState.UNSNAPPED -> Unsnapped
                CoreSnapState.SNAPPEDTOFEATURE -> SnappedToFeature
                CoreSnapState.SNAPPEDTOGEOMETRYGUIDE -> SnappedToGeometryGuide
                else -> throw IllegalArgumentException("Could not convert internal CoreSnapState enum value to public type.")
            }
        }
    }

    /**
     * Not snapped to any features or geometry guides when snapping is enabled according to snap
     * settings and rules.
     */
    public data object Unsnapped : SnapState(CoreSnapState.UNSNAPPED)

    /**
     * Snapped to a feature when snapping is enabled according to snap settings and rules.
     */
    public data object SnappedToFeature : SnapState(CoreSnapState.SNAPPEDTOFEATURE)

    /**
     * Snapped to a geometry guide when snapping is enabled according to snap settings and rules.
     */
    public data object SnappedToGeometryGuide : SnapState(CoreSnapState.SNAPPEDTOGEOMETRYGUIDE)
}
