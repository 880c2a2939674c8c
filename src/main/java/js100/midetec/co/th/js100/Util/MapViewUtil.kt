/*
 * Finds layers and graphics overlays on a MapView by case-insensitive name, and steps the map
 * scale between the levels of detail of a tiled layer. Layers are matched on their name; overlays
 * are matched on the "mapKey" attribute of the graphics they hold. For zooming, zoomAtNextLevel
 * takes the first basemap layer as a tiled layer and asks getZoomExactScale for the neighbouring
 * level's scale. It then applies that scale from a coroutine.
 */
package js100.midetec.co.th.js100.Util

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView

import js100.midetec.co.th.js100.UpdatePinLayer.GPLUpdateObject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MapViewUtil {

    private val setName: HashMap<String, GPLUpdateObject> = HashMap()

    /**
     * Returns the first operational layer whose name matches ignoring case. Any exception during
     * the search, such as a null map hitting the !! operator, yields null instead of propagating.
     */
    @JvmStatic
    fun getLayerByName(mapView: MapView, name: String?): Layer? {
        try {
            for (layer:Layer in mapView.map!!.operationalLayers) {
                if (layer.name.equals(name, ignoreCase = true)) {
                    return layer
                }
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    /**
     * Returns the overlay that holds the first graphic whose "mapKey" attribute matches ignoring
     * case. Kotlin's nullable equals treats two nulls as equal, so a null name matches a graphic
     * with no mapKey.
     */
    @JvmStatic
    fun getGraphicsOverlayByName(mapView: MapView, name: String?): GraphicsOverlay? {
        for (overlay in mapView.graphicsOverlays) {
            for (graphic in overlay.graphics) {
                if (graphic.attributes != null
                        && !graphic.attributes.isEmpty()) {
                    var mapKey:String?
                    mapKey = graphic.attributes["mapKey"] as String?
                    if (mapKey.equals(name, ignoreCase = true)) {
                        return overlay
                    }
                }
            }
        }
        return null
    }

    /**
     * Uses the same name match as getLayerByName but has no try, so a null map throws instead of
     * returning false.
     */
    fun isLayerDisplayOnMap(mapView: MapView, name: String?): Boolean {
        for (layer:Layer in mapView.map!!.operationalLayers) {
            if (layer.name.equals(name, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Checks graphics the same way as getGraphicsOverlayByName, returning only whether some match
     * exists.
     */
    @JvmStatic
    fun isGraphicDisplayOnMap(mapView: MapView, name: String?): Boolean {
        for (mapGraphicOverlay in mapView.graphicsOverlays) {
            for (graphic in mapGraphicOverlay.graphics) {
                if (graphic.attributes == null) continue
                if (!graphic.attributes.isEmpty()) {
                    var mapKey:String?
                    mapKey = graphic.attributes["mapKey"] as String?
                    if (mapKey.equals(name, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Find TileMapLayer on MapView
     */
    @JvmStatic
    fun findTiledMapServiceLayer(mapView: MapView): ArcGISTiledLayer? {
        // Returns the first operational layer that is an ArcGISTiledLayer, and null when the map
        // is null or none exists.
        if (mapView.map != null) {
            for (layer in mapView.map?.operationalLayers!!) {
                if (layer is ArcGISTiledLayer) {
                    return layer
                }
            }
        }
        return null
    }

    /**
     * Get current zoom level
     *
     * @return current map zoom level, 15 when the layer has no levels of detail
     */
    @JvmStatic
    fun getMapCurrentLevel(tiledLayer: ArcGISTiledLayer, mapView: MapView): Int {
        var level = 15
        val mapCurrentScale = mapView.mapScale.value!!.toDouble()
        if (tiledLayer.tileInfo != null) {
            val lods = tiledLayer.tileInfo!!.getLevelsOfDetail()
            if (lods != null && !lods.isEmpty()) {
                // The last level of detail whose scale exceeds the current scale wins. Example:
                // levels 0, 1 and 2 at scales 1000, 500 and 250 with current scale 400 pass for
                // 1000 and 500, giving level 1. If no scale exceeds the current one, the default
                // 15 stays.
                for (lod in lods) {
                    if (mapCurrentScale < lod.scale)
                        level = lod.level
                }
            }
        }
        return level
    }

    fun zoomAtNextLevel(mapView: MapView, properties: ZoomProperties) {
        try {
            // Any failure is caught and printed, and the map is not rescaled. This covers a
            // missing basemap, a first layer that is not tiled, or no neighbouring level.
            val tiledLayer: ArcGISTiledLayer = mapView.map!!.basemap.value!!.baseLayers[0] as ArcGISTiledLayer
            val zoomToScale = getZoomExactScale(tiledLayer, mapView, properties)
            // The scale is computed first, so only the viewpoint change runs inside the coroutine.
            GlobalScope.launch {
                mapView.setViewpointScale(zoomToScale)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class ZoomProperties {
        ZOOM_IN, ZOOM_OUT
    }

    /**
     * Throws when the current scale lies below every level or the step would leave the list.
     */
    @Throws(Exception::class)
    private fun getZoomExactScale(tiledLayer: ArcGISTiledLayer, mapView: MapView, properties: ZoomProperties): Double {
        val scale = mapView.mapScale.value!!.toDouble()
        var currentZoomLevel = -1
        val zoomLevelScale: List<LevelOfDetail>? = tiledLayer.tileInfo?.getLevelsOfDetail()
        if (zoomLevelScale != null && !zoomLevelScale.isEmpty()) {
            for (i in zoomLevelScale.indices) {
                // Keeps the last index whose scale is at least the current scale. Unlike
                // getMapCurrentLevel, this compares with <= and uses the list index rather than
                // the level number.
                if (scale <= zoomLevelScale[i].scale) {
                    currentZoomLevel = i
                }
            }
        }
        if (currentZoomLevel == -1) {
            throw Exception("No level found")
        }
        val zoomToLevel: Int = when (properties) {
            // Zoom in steps one index finer. Example: scales 1000, 500, 250, 125 and current 400
            // give index 1, so zoom in picks 250 and zoom out picks 1000.
            ZoomProperties.ZOOM_IN -> currentZoomLevel + 1
            ZoomProperties.ZOOM_OUT -> currentZoomLevel - 1
            else -> -1
        }
        // Stepping past either end of the list raises IndexOutOfBoundsException, which is rethrown
        // as the same "No level found" exception.
        return try {
            zoomLevelScale!![zoomToLevel].scale
        } catch (e: IndexOutOfBoundsException) {
            throw Exception("No level found")
        }
    }
}
