package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneViewTilingScheme

/**
 * Each subtype is a singleton object wrapping one fixed core value, so instances compare by
 * identity and conversion back from the core always yields the same object.
 */
sealed class SceneViewTilingScheme(internal val coreSceneViewTilingScheme: CoreSceneViewTilingScheme) {

    /**
     * The Geographic tiling scheme keeps the geometry primitive tiles concentric around the poles
     * and symmetric towards the north and south.
     */
    object Geographic : SceneViewTilingScheme(CoreSceneViewTilingScheme.GEOGRAPHIC)

    /**
     * The Web Mercator (Auxiliary Sphere) tiling scheme deforms the geometry primitive tiles to
     * get seamless tiles in all bounds of the world. Tiles at the lower zoom levels (such as 0 and
     * 1) have large distortion with the top and bottom of the world (north and south of 85.051129
     * degrees latitude) appearing as part of the skirt. For this reason , it is not recommended to
     * use sceneRenderQuality RenderQuality.Low with the WebMercator Basemap.
     */
    object WebMercator : SceneViewTilingScheme(CoreSceneViewTilingScheme.WEBMERCATOR)

    internal object Factory {
        fun convertToPublic(
            coreSceneViewTilingScheme: CoreSceneViewTilingScheme
        ): SceneViewTilingScheme {
            return when (coreSceneViewTilingScheme) {
                CoreSceneViewTilingScheme.GEOGRAPHIC -> Geographic
                CoreSceneViewTilingScheme.WEBMERCATOR -> WebMercator
                else -> {
                    // Any core value other than the two mapped ones throws here instead of falling
                    // back to a default, so a new core tiling scheme needs its own branch.
                    throw IllegalArgumentException("Could not convert internal CoreSceneViewTilingScheme enum value to public type.")
                }
            }
        }
    }
}
