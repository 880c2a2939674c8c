package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureRenderingMode

/**
 * The rendering mode for the `FeatureLayer`.
 *
 * Specifies how features are rendered by the layer.
 */
public sealed class FeatureRenderingMode(internal val coreFeatureRenderingMode: CoreFeatureRenderingMode) {

    /**
     * Features are rendered as a bitmap by the server.
     *
     * Best used for point density rendering and data at small scales with a large number of
     * features. Feature properties are not available for identify operations and attribute
     * display. Labels are not rendered.
     */
    public object Static : FeatureRenderingMode(CoreFeatureRenderingMode.STATIC)

    /**
     * Each feature is rendered as a vector graphic by the application.
     *
     * Best used to render at larger scales with fewer features. Feature properties are
     * available for identify operations and attribute display. Labels are available and
     * follow scale visibility.
     */
    public object Dynamic : FeatureRenderingMode(CoreFeatureRenderingMode.DYNAMIC)

    /**
     * The layer determines whether to draw features as graphics or as a static bitmap.
     */
    public object Automatic : FeatureRenderingMode(CoreFeatureRenderingMode.AUTOMATIC)

    internal object Factory {
        /**
         * Each mode is a singleton object, so the result can be compared by identity. An
         * unrecognized core value throws IllegalArgumentException instead of falling back to a
         * default, so a new core mode needs its own branch here.
         */
        fun convertToPublic(
            coreFeatureRenderingMode: CoreFeatureRenderingMode
        ): FeatureRenderingMode =
            when (coreFeatureRenderingMode) {
                CoreFeatureRenderingMode.AUTOMATIC -> Automatic
                CoreFeatureRenderingMode.STATIC -> Static
                CoreFeatureRenderingMode.DYNAMIC -> Dynamic
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureRenderingMode enum value to public type.")
            }
    }
}
