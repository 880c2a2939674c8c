package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridLabelPosition

/**
 * The position of grid labels within the bounds of the view.
 */
public sealed class GridLabelPosition(
    internal val coreGridLabelPosition: CoreGridLabelPosition
) {
    /**
     * Grid labels are placed on all sides.
     */
    public object AllSides : GridLabelPosition(CoreGridLabelPosition.ALLSIDES)

    /**
     * Grid labels are placed along the bottomleft side.
     */
    public object BottomLeft : GridLabelPosition(CoreGridLabelPosition.BOTTOMLEFT)

    /**
     * Grid labels are placed along the bottomright side.
     */
    public object BottomRight : GridLabelPosition(CoreGridLabelPosition.BOTTOMRIGHT)

    /**
     * Grid labels are placed at the center of view.
     */
    public object Center : GridLabelPosition(CoreGridLabelPosition.CENTER)

    /**
     * Grid labels are placed using the geographic labeling scheme.
     */
    public object Geographic : GridLabelPosition(CoreGridLabelPosition.GEOGRAPHIC)

    /**
     * Grid labels are placed along the topleft side.
     */
    public object TopLeft : GridLabelPosition(CoreGridLabelPosition.TOPLEFT)

    /**
     * Grid labels are placed along the topright side.
     */
    public object TopRight : GridLabelPosition(CoreGridLabelPosition.TOPRIGHT)

    /**
     * Maps each core label position to its shared singleton, so repeated conversions return the
     * identical object.
     */
    internal object Factory {
        /**
         * Each branch matches exactly one value, so branch order has no effect. A value outside
         * these seven throws IllegalArgumentException, so a new position needs both a new object
         * and a branch here.
         */
        fun convertToPublic(coreGridLabelPosition: CoreGridLabelPosition): GridLabelPosition = when (coreGridLabelPosition) {
            CoreGridLabelPosition.GEOGRAPHIC -> Geographic
            CoreGridLabelPosition.BOTTOMLEFT -> BottomLeft
            CoreGridLabelPosition.BOTTOMRIGHT -> BottomRight
            CoreGridLabelPosition.TOPLEFT -> TopLeft
            CoreGridLabelPosition.TOPRIGHT -> TopRight
            CoreGridLabelPosition.CENTER -> Center
            CoreGridLabelPosition.ALLSIDES -> AllSides
            else -> throw IllegalArgumentException("Could not convert internal CoreGridLabelPosition enum value to public type.")
        }
    }
}
