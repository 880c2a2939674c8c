package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOGCAxisOrder

/**
 * The OGC axis order.
 *
 * OGC Axis Orders can be Swap, NoSwap or Auto.
 */
public sealed class OgcAxisOrder(internal val coreOgcAxisOrder: CoreOGCAxisOrder) {

    internal object Factory {
        /**
         * Only AUTO, NOSWAP and SWAP are mapped; any other core value throws
         * IllegalArgumentException, since this type has no Unknown object.
         */
        fun convertToPublic(coreOgcAxisOrder: CoreOGCAxisOrder) : OgcAxisOrder =
            when (coreOgcAxisOrder) {
                CoreOGCAxisOrder.AUTO -> Auto
                CoreOGCAxisOrder.NOSWAP -> NoSwap
                CoreOGCAxisOrder.SWAP -> Swap
                else -> throw IllegalArgumentException("Could not convert internal CoreOGCAxisOrder enum value to public type.")
            }
    }

    /**
     * Always swap the axis order (XY or YX).
     */
    public object Swap : OgcAxisOrder(CoreOGCAxisOrder.SWAP)

    /**
     * Never swap the axis order (XY or YX).
     */
    public object NoSwap : OgcAxisOrder(CoreOGCAxisOrder.NOSWAP)

    /**
     * Determine the axis order automatically.
     */
    public object Auto : OgcAxisOrder(CoreOGCAxisOrder.AUTO)
}
