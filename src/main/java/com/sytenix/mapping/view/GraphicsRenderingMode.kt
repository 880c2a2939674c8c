package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsRenderingMode

/**
 * Specifies how Graphics should be rendered by a GraphicsOverlay.
 */
public sealed class GraphicsRenderingMode(
    internal val coreGraphicsRenderingMode: CoreGraphicsRenderingMode
) {
    /**
     * Graphics will render to accommodate changes in View.
     */
    public object Dynamic : GraphicsRenderingMode(
        CoreGraphicsRenderingMode.DYNAMIC
    )

    /**
     * Graphics will render to a single image that is displayed over the View.
     */
    public object Static : GraphicsRenderingMode(
        CoreGraphicsRenderingMode.STATIC
    )

    /**
     * Maps each core enum value back to the matching singleton object, so callers can compare
     * results with `==` or `is`.
     */
    internal object Factory {

        /**
         * This function takes the internal representation "CoreGraphicsRenderingMode" and creates an instance of
         * GraphicsRenderingMode, which is a public facing entity of the CoreGraphicsRenderingMode.
         *
         * @param [coreGraphicsRenderingMode] The internal representation [CoreGraphicsRenderingMode] which translates to an appropriate
         * GraphicsRenderingMode instance
         * @return [GraphicsRenderingMode] as public type
         */
        fun convertToPublic(coreGraphicsRenderingMode: CoreGraphicsRenderingMode): GraphicsRenderingMode {
            // Only DYNAMIC and STATIC are mapped. Any other core value throws
            // IllegalArgumentException instead of falling back to a default mode.
            return when (coreGraphicsRenderingMode) {
                CoreGraphicsRenderingMode.DYNAMIC -> Dynamic
                CoreGraphicsRenderingMode.STATIC -> Static
                else -> throw IllegalArgumentException("Could not convert internal CoreGraphicsRenderingMode enum value to " +
                        "public type.")
            }
        }
    }
}
