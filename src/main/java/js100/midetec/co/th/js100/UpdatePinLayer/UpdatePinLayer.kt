/*
 * Keeps the map's layers in step with the list of map keys saved under the "visibleMapLayer"
 * preference. start() reads the current extent and zoom level. It adds a map image layer for each
 * selected "dynamic" key and asks RequestPinTask for pins for each selected "gpl" key. It then
 * removes operational layers and highlight-layer markers whose keys are no longer selected. The
 * companion map gplLists holds one GPLUpdateObject per key, shared by all instances, and is pruned
 * along with the layers. ReqPinTaskListener takes each request's results, adds marker graphics for
 * the key and its buffer, and copies the returned graphics into the overlays found under those
 * names.
 */
package js100.midetec.co.th.js100.UpdatePinLayer

import android.content.Context
import android.util.Log

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.MapView

import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException

import js100.midetec.co.th.js100.AppConstant
import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.Config.OperationLayer
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder
import js100.midetec.co.th.js100.Util.Analytics
import js100.midetec.co.th.js100.Util.AppPreferences
import js100.midetec.co.th.js100.Util.MapViewUtil

class UpdatePinLayer {

    private val mContext: Context
    /**
     * Taken from the MainActivityHolder singleton when the instance is built; start() and the
     * listener dereference it with !!, so the holder must already have its map view at that point.
     */
    private val mMapView: MapView?

    constructor (context: Context) {
        mContext = context
        val holder = MainActivityHolder.instance
        mMapView = holder.mMapView
    }

    companion object {
        /**
         * One GPLUpdateObject per map key, kept across instances so the last requested extent and
         * level survive between calls to start(); an entry is removed when its key is deselected.
         */
        private val gplLists = HashMap<String, GPLUpdateObject>()
        /**
         * A single attribute map reused by addGraphicsLayer for every marker graphic; its "mapKey"
         * entry is overwritten on each call.
         */
        private val setKey = HashMap<String, Any>()


        /**
         * Only empties gplLists, so the next start() creates a new GPLUpdateObject for each gpl
         * key it handles.
         */
        fun stopAllTask() {
            gplLists.clear()
        }
    }

    fun start() {
        val viewpoint = mMapView!!.visibleArea
        // The zoom level falls back to 15 when no tiled base map is found to compute it from.
        var level = 15;
        val baseMap = MapViewUtil.findTiledMapServiceLayer(mMapView)
        if (baseMap != null) {
            level = MapViewUtil.getMapCurrentLevel(baseMap, mMapView)
        }
        // A null list is handled at the bottom of the method by clearing every operational layer,
        // every highlight graphic and all update entries.
        val visibleMapLayer = AppPreferences.getPreferenceArrayString(mContext, "visibleMapLayer", null)
        val config: MainActivityHolder = MainActivityHolder.instance
        val configuration: AppConfig = AppConfig.getInstance(mContext)

        if(visibleMapLayer != null) {
            for (string in visibleMapLayer) {
                val layer = configuration.getOperationLayer(string)
                val graphicsLayer = MapViewUtil.getGraphicsOverlayByName(mMapView, string)
                val mapLayer = MapViewUtil.getLayerByName(mMapView, string)

                // With a usable extent, gpl keys go through appTask, which sends a request only
                // when the key's GPLUpdateObject reports that the extent or level calls for one.
                if (viewpoint != null && viewpoint!!.extent != null && !mMapView.visibleArea!!.extent.isEmpty && mMapView.visibleArea!!.extent != null) {
                    val currentExtent = mMapView.visibleArea!!.extent

                    // In this branch a key counts as shown only when both its graphics overlay and
                    // its map layer exist; in the branch without an extent, either one is enough.
                    if (graphicsLayer != null && mapLayer != null) {
                        // do nothing
                    } else if (layer != null) {
                        val mapType = layer.mapType

                        if (mapType.equals("dynamic", ignoreCase = true)) {
                            addDynamicLayer(layer)
                        } else if (mapType.equals("gpl", ignoreCase = true)) {
                            appTask(layer, string, currentExtent, level)
                        }
                    }
                } else if (graphicsLayer != null || mapLayer != null) {
                    // Already shown (a pin layer's pins or a dynamic layer), so the cache is not added again.
                } else if (layer != null) {
                    val mapType = layer.mapType

                    if (mapType.equals("dynamic", ignoreCase = true)) {
                        addDynamicLayer(layer)
                    } else if (mapType.equals("gpl", ignoreCase = true)) {
                        // Without a usable extent no execute() is made; the task's getCache() is
                        // called instead, with the same listener handling its results.
                        var gplUpdate: GPLUpdateObject? = gplLists[string]

                        if (gplUpdate == null) {
                            gplUpdate = GPLUpdateObject(string)
                            gplLists.put(string, gplUpdate)
                        }

                        val param = RequestPinTask.Parameter(mContext
                                , layer
                                , gplUpdate
                                , level
                        )

                        val task = RequestPinTask(param, ReqPinTaskListener())

                        task.getCache()
                    }

                }
            }

            // remove operational layers that are no longer selected
            val layerList = mMapView.map!!.operationalLayers.toList()

            // Iterating a copy made by toList() lets layers be removed from the live
            // operationalLayers list inside the loop.
            if (!layerList.isEmpty()) {
                val size = layerList.size

                for (i in 0..size - 1) {
                    val layer = layerList[i]
                    val name = layer.name

                    // Removing a deselected layer also drops its GPLUpdateObject, so reselecting
                    // the key later starts from a new one.
                    if(!visibleMapLayer.contains(name))
                    {
                        try {
                            (mMapView.map!!.operationalLayers as MutableList<Layer>).remove(layer)
                            gplLists.remove(layer.name)
                        }
                        catch (e : NoSuchElementException) {
                            // A failed removal is only logged; the hide is still tracked and
                            // logged below.
                            Log.e("add", "layerName " + name + " " + e.message)
                        }

                        Analytics.SendTracker(mContext, "Map", String.format("Map-Hide-%s", layer.name))
                        UpdateLog.createLog(mContext, "Map", "Hide", layer.name, 0.0, 0.0, 0.0f)
                    }
                }
            }

            val deleteGraphic = ArrayList<Graphic>()
            val highlightLayer = config.highlightLayer

            if(highlightLayer != null && highlightLayer.graphics != null && !highlightLayer.graphics.isEmpty()) {
                for(graphic in highlightLayer.graphics) {
                    // Markers from addGraphicsLayer carry their key in the "mapKey" attribute.
                    // Buffer markers have the suffix stripped so they are kept or removed with
                    // their base key. For example, a 12-character key with a 7-character suffix is
                    // compared by its first 5 characters.
                    var key = graphic.attributes["mapKey"] as String?

                    if(key != null && key.endsWith(AppConstant.BUFFER_LAYER_NAME_SUFFIX)) {
                        val length = key.length
                        key = key.substring(0, length - AppConstant.BUFFER_LAYER_NAME_SUFFIX.length)
                    }

                    if(!visibleMapLayer.contains(key)) {
                        gplLists.remove(key)

                        // The graphics are collected here and removed after the loop rather than
                        // while iterating the same collection.
                        deleteGraphic.add(graphic)
                    }
                }
            }

            highlightLayer!!.graphics.removeAll(deleteGraphic)
        }
        else {
            (mMapView.map!!.operationalLayers as MutableList<Layer>).clear()
            config.highlightLayer!!.graphics.clear()

            gplLists.clear()
        }
    }

    /**
     * Creates the key's GPLUpdateObject on first use. It records the new extent and level before
     * execute(), so the next start() compares against this request. When shouldUpdate returns
     * false, nothing is sent.
     */
    private fun appTask(layer: OperationLayer, mapKey : String, currentExtent : Envelope, level : Int)
    {
        var gplUpdate: GPLUpdateObject? = gplLists[mapKey]

        if (gplUpdate == null) {
            gplUpdate = GPLUpdateObject(mapKey)
            gplLists.put(mapKey, gplUpdate)
        }

        if (gplUpdate.shouldUpdate(currentExtent, level)) {
            gplUpdate.updateExtent(currentExtent, level)

            val param = RequestPinTask.Parameter(mContext
                    , layer
                    , gplUpdate
                    , level
            )

            val task = RequestPinTask(param, ReqPinTaskListener())

            task.execute()
        }
    }

    /**
     * Adds a map image layer from the key's thaiServiceUrl unless a layer with that name already
     * exists, and inserts it at index 0 of the operational layers. It is named by mapKey so
     * start() can find it and remove it later.
     */
    private fun addDynamicLayer(opLayer : OperationLayer)
    {
            if (mMapView != null) {
                val mapLayer = MapViewUtil.getLayerByName(mMapView, opLayer.mapKey)

                if (mapLayer == null) {
                    val imgLayer = ArcGISMapImageLayer(opLayer.thaiServiceUrl)

                    imgLayer.isVisible = true

                    imgLayer.setName(opLayer.mapKey)
                    imgLayer.id = "Highlight"

                    val map = mMapView.map

                    map?.let {
                        (map.operationalLayers as MutableList<Layer>).add(0, imgLayer)
                    }
                }
            }
    }

    /**
     * Adds a marker graphic at (0, 0) in WGS84 whose "mapKey" attribute records the key; start()
     * reads these markers to drop keys that are no longer selected.
     */
    private fun addGraphicsLayer(mapKey : String)
    {
        val mainConfiguration = MainActivityHolder.instance
        val highlightLayer = mainConfiguration.highlightLayer

        setKey.put("mapKey", mapKey)
        val point = Point(0.0, 0.0, SpatialReference.wgs84())
        val graphic = Graphic(point, setKey)

        highlightLayer?.let {
            highlightLayer.graphics?.let {
                highlightLayer.graphics.add(graphic)
            }
        }
    }

    private inner class ReqPinTaskListener : RequestPinTask.Listener {
        override fun onPreExecute() {
        }
        /**
         * The preference is read again because the key may have been deselected while the request
         * ran; results for such a key are dropped.
         */
        override fun onPostExecute(mapKey: String, poiGraphics: Array<Graphic?>?, bufferGraphics: Array<Graphic?>?) {
            val visibleMapLayer = AppPreferences.getPreferenceArrayString(mContext, "visibleMapLayer", null)

            if (visibleMapLayer != null && visibleMapLayer.contains(mapKey)) {
                // Markers for the buffer name and the base name are added only when the key is not
                // yet displayed, so repeated results do not add them twice.
                if (!MapViewUtil.isGraphicDisplayOnMap(mMapView!!, mapKey)) {
                    addGraphicsLayer(mapKey + "_buffer")
                    addGraphicsLayer(mapKey)
                }

                // find graphic layer
                var gLayer = MapViewUtil.getGraphicsOverlayByName(mMapView, mapKey + "_buffer")

                // Null entries in the returned arrays are skipped; a null array or a missing
                // overlay adds nothing.
                if (gLayer != null && bufferGraphics != null) {
                    val items = gLayer.graphics
                    items.addAll(bufferGraphics.filterNotNull())
                }

                // Pin graphics go to the overlay named by the key itself, while the buffer
                // graphics above go to the one named with the "_buffer" suffix.
                gLayer = MapViewUtil.getGraphicsOverlayByName(mMapView, mapKey)
                if (gLayer != null && poiGraphics != null) {
                    val items = gLayer.graphics
                    items.addAll(poiGraphics.filterNotNull())
                }
            }
        }
    }
}
