package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineConnection

/**
 * Indicate the line connection when starting and ending placements are available.
 */
public sealed class LabelLineConnection protected constructor(
    internal val coreLabelLineConnection: CoreLabelLineConnection) {

    /**
     * Indicates the automatic line connection.
     */
    public object Automatic: LabelLineConnection(CoreLabelLineConnection.AUTOMATIC)

    /**
     * Indicates the minimize labels line connection.
     */
    public object MinimizeLabels: LabelLineConnection(CoreLabelLineConnection.MINIMIZELABELS)

    /**
     * Indicates the none line connection.
     */
    public object None: LabelLineConnection(CoreLabelLineConnection.NONE)

    /**
     * Indicates the unambiguous labels line connection.
     */
    public object UnambiguousLabels: LabelLineConnection(CoreLabelLineConnection.UNAMBIGUOUSLABELS)

    /**
     * Returns the public singleton for a core line connection. Both None and Automatic are real
     * core values here, not fallbacks for unknown input.
     */
    internal object Factory {
        fun convertToPublic(
            coreLabelLineConnection: CoreLabelLineConnection): LabelLineConnection =
            when (coreLabelLineConnection) {
                CoreLabelLineConnection.AUTOMATIC -> Automatic
                CoreLabelLineConnection.MINIMIZELABELS -> MinimizeLabels
                CoreLabelLineConnection.NONE -> None
                CoreLabelLineConnection.UNAMBIGUOUSLABELS -> UnambiguousLabels
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelLineConnection " +
                    "enum value to public type.")
            }
    }
}
