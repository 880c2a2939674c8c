/*
 * Places one graphic, carrying the caller's attribute map, at the map view's current device
 * location on a new static overlay. A global coroutine builds the graphic on the IO dispatcher,
 * then attaches the overlay on the main dispatcher, so the overlay joins the view only after the
 * graphic is in it.
 */
package js100.midetec.co.th.js100.UpdatePinLayer

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.GraphicsRenderingMode
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class LayerTask {

    companion object {
        // Pins a graphic with the given attributes at the current device location on a new overlay.
        fun addLayer(mMapView: MapView, setKey: HashMap<String, Any?>) {
            GlobalScope.launch {
                val graphicsLayer = GraphicsOverlay(renderingMode = GraphicsRenderingMode.Static)
                withContext(Dispatchers.IO) {
                    // With no known location the block exits early, but the empty overlay is still
                    // attached below.
                    val position = mMapView.locationDisplay.location.value?.position ?: return@withContext
                    val point = Point(position.x, position.y)
                    val graphic = Graphic(point, setKey as Map<String, Any>)
                    graphicsLayer.graphics.add(graphic)
                }
                withContext(Dispatchers.Main) {
                    mMapView.graphicsOverlays.add(graphicsLayer)
                }
            }
        }
    }
}
