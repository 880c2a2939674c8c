/*
 * Holds, as one shared object, the main screen's views and map state, and drives the map from
 * first display through loading, shortcuts and location. Showing the map through mapVisibility or
 * startMap reaches setMapLayer, which registers token credentials and then picks a basemap from
 * the config and the "selectedLayer" preference. initializeBasemap or changeBasemap assigns a new
 * map to the view, and mapLoadStatus watches its load status. On load it starts first-launch
 * defaults, pin updating, shortcut checkboxes and touch listening. On failure it clears stored map
 * version data and queries layers from the server, which switches the basemap again.
 */
package js100.midetec.co.th.js100.MainMenu

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Log
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.PregeneratedTokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.location.LocationDataSourceStatus
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.LocationDisplay
import com.sytenix.mapping.view.MapView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar

import js100.midetec.co.th.js100.AppConstant
import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.Config.BasemapLayer
import js100.midetec.co.th.js100.Config.LayerGroup
import js100.midetec.co.th.js100.Config.OperationLayer
import js100.midetec.co.th.js100.Config.QueryMapLayerListener
import js100.midetec.co.th.js100.Config.QueryRemoteMapLayerTask
import js100.midetec.co.th.js100.ImageTemp.SymbolLoader
import js100.midetec.co.th.js100.Listener.OnMapTouchListener
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.SmartImageView.SmartImageView
import js100.midetec.co.th.js100.UpdatePinLayer.UpdatePinLayer
import js100.midetec.co.th.js100.Util.AppPreferences
import js100.midetec.co.th.js100.Util.CheckVersion

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * View fields are never assigned in this class, yet many methods use them with !!, so they must be
 * set before those methods run; the companion's instance hands every caller the same object.
 */
@Suppress("PropertyName")
class MainActivityHolder {
    var relMap: View? = null
    var symbolLoader: SymbolLoader? = null
    var llyMenu: LinearLayout? = null
    var llyLoading: LinearLayout? = null
    var updatePinLayer: UpdatePinLayer? = null
    var txvCopyright: TextView? = null
    var txvIndentCount: TextView? = null
    var txvMap: TextView? = null
    var llyShortCut: LinearLayout? = null
    @JvmField var mMapView: MapView? = null
    var identifyLayer: GraphicsOverlay? = null
    /**
     * Hidden by showOnlyHighlight and shown again by showAllHighlight, together with any non-tiled
     * operational layer whose id is "Highlight".
     */
    var highlightLayer: GraphicsOverlay? = null
    var txvSocial: TextView? = null
    var btnZoomIn: ImageButton? = null
    var btnZoomOut: ImageButton? = null
    @JvmField var btnCurrent: ImageButton? = null
    var imvLayer: ImageView? = null
    var imvSetting: ImageView? = null
    var imgAds1: ImageView? = null
    var fabSearch: FloatingActionButton? = null
    /**
     * Saved by cacheLatestExtends and used as the initial viewpoint only when there is no location
     * fix; the next map built clears it, so it applies once.
     */
    private var latestExtends: Envelope? = null
    var relMenuMap: ImageButton? = null
    var relMenuRadio: ImageButton? = null
    var relMenuSOS: ImageButton? = null
    var imvMapIcon: SmartImageView? = null
    var btnBack: Button? = null
    private var lastLat = 0.0
    private var lastLon = 0.0
    /**
     * A negative value means unset; currentLocationSet and enableCurrentLocation replace it with
     * the scale of level 15, and setLastScale overrides it.
     */
    private var lastScale = -1.0
    /**
     * Key of the basemap last built by addBasemapLayer; changeBasemap and the first-visible
     * fallback leave it unchanged.
     */
    private var currentBaseMap = ""
    val isMapVisible: Boolean
        get() = mapVisibility == View.VISIBLE
    /**
     * Starts as GONE, so isMapVisible is false until mapVisibility is called with VISIBLE.
     */
    private var mapVisibility = View.GONE
    /**
     * Swaps the menu and map containers. context must be an Activity, or the cast that hides the
     * soft keyboard throws ClassCastException.
     */
    fun mapVisibility(context: Context, visibility: Int) {
        this.mapVisibility = visibility
        if (visibility == View.VISIBLE) {
            llyMenu?.visibility = View.GONE
            relMap?.visibility = View.VISIBLE

            // With no map at all the comparison is null, not true, so nothing is built here;
            // startMap covers a view without a map.
            if (mMapView?.map?.operationalLayers?.isEmpty() == true) setMapLayer(context)
        } else {
            // Hiding the map also stops the location data source before the menu returns.
            stopLocationListener()
            llyMenu?.visibility = View.VISIBLE
            relMap?.visibility = View.GONE

            UpdateLog.checkCountToSend(context)
        }
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Builds layers only when the view has no map yet, so repeated calls keep the current map; the
     * zoom flag is reset either way.
     */
    fun startMap(context: Context) {
        // A view without a map is new, so no pins of an earlier view count as fetched.
        if (mMapView?.map == null) { UpdatePinLayer.stopAllTask(); setMapLayer(context) }
        isZoomToCurrentLocation = false
    }

    private fun setMapLayer(context: Context) {
        // Credentials are added before layers so the tiled layer's service URL already has a token
        // in the credential store. The indicator is hidden again as soon as the map is assigned,
        // while loading continues in mapLoadStatus.
        loading(View.VISIBLE)
        addAllCredential(context)
        addLayerAll(context)
        loading(View.GONE)
    }

    /**
     * Returns the first CheckBox child whose tag matches mapKey ignoring case, or null when none
     * does; llyShortCut must be set.
     */
    fun getShortcutView(mapKey: String?): CheckBox? {
        for (i in 0 until llyShortCut!!.childCount) {
            val view = llyShortCut!!.getChildAt(i)
            if (view is CheckBox) {
                if (view.tag.toString().equals(mapKey, ignoreCase = true)) {
                    return view
                }
            }
        }
        return null
    }

    private fun addShortCut(context: Context, shortcutKey: String): CheckBox? {
        val res = context.resources
        // Converts 44 dp to pixels for a square size, e.g. 88 px at a density of 2.0.
        val dimen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, res.displayMetrics).toInt()
        val layoutParams = ViewGroup.LayoutParams(dimen, dimen)
        val checkBox = CheckBox(context)
        checkBox.layoutParams = layoutParams
        checkBox.isLongClickable = false
        checkBox.tag = shortcutKey
        // The checked image is added before the wildcard because StateListDrawable uses the first
        // matching state; a wildcard added first would also match checked boxes.
        val drawable = StateListDrawable()
        val cacheDir = context.cacheDir
        // Images come from the cache directory by name; a missing or undecodable file leaves that
        // state out, and the background can then be empty.
        val checkedImageFile = File(cacheDir, "shortcut_${shortcutKey}_visible.png")
        if (checkedImageFile.exists()) {
            val checkedBitmap = BitmapFactory.decodeFile(checkedImageFile.absolutePath)
            if (checkedBitmap != null) {
                val checkDrawable = BitmapDrawable(res, checkedBitmap)
                drawable.addState(intArrayOf(android.R.attr.state_checked), checkDrawable)
            }
        }
        val enabledImageFile = File(cacheDir, "shortcut_${shortcutKey}.png")
        if (enabledImageFile.exists()) {
            val enableBitmap = BitmapFactory.decodeFile(enabledImageFile.absolutePath)
            if (enableBitmap != null) {
                val enableDrawable = BitmapDrawable(res, enableBitmap)
                drawable.addState(StateSet.WILD_CARD, enableDrawable)
            }
        }
        // Removing the button drawable drops the default check mark, so only the background images
        // show the state.
        checkBox.buttonDrawable = null
        checkBox.background = drawable
        // Index 0 prepends, so shortcuts appear in reverse key order: keys [A, B] give B then A.
        llyShortCut!!.addView(checkBox, 0)
        return checkBox
    }

    private fun addLayerAll(context: Context) {
        val conf = AppConfig.getInstance(context)
        // Falls back to "Street_TH" when no basemap has been chosen.
        val layerKey = AppPreferences.getPreferenceString(context, "selectedLayer", "Street_TH")
        // With no basemap list in the config nothing is added and the view keeps no map.
        conf.basemapLayers?.let { addBasemapLayer(context, it, layerKey) }
    }

    /**
     * Registers a token credential for every basemap and operation layer that has a service token
     */
    internal fun addAllCredential(context: Context) {
        val conf = AppConfig.getInstance(context)
        // Both lists are dereferenced with !!, so a config without them throws here.
        if (conf.basemapLayers!!.isNotEmpty()) {
            for (layer in conf.basemapLayers!!) {
                val token = layer.serviceToken
                if (token.isNullOrEmpty()) continue
                // Each call registers a fresh token valid for 5 hours from now for basemaps;
                // operation layers below get 2 hours.
                val tokenInfo = TokenInfo(token, Instant.now().plus(5, ChronoUnit.HOURS), true)
                val thaiUrl = layer.thaiServiceUrl

                // A credential is built and stored only when the layer has a service URL, and it
                // is keyed by that URL.
                val mapCredential = thaiUrl?.let { PregeneratedTokenCredential(it, tokenInfo, "http://mobservice.nostramap.com") }
                thaiUrl?.let { ArcGISEnvironment.authenticationManager.arcGISCredentialStore.add(mapCredential!!, it) }
            }
        }
        if (conf.operationLayers!!.isNotEmpty()) {
            for (layer in conf.operationLayers!!) {
                val token = layer.serviceToken
                if (token.isNullOrEmpty()) continue
                val tokenInfo = TokenInfo(layer.serviceToken, Instant.now().plus(2, ChronoUnit.HOURS), true)
                val thaiUrl = layer.thaiServiceUrl
                val mapCredential = thaiUrl?.let { PregeneratedTokenCredential(it, tokenInfo, "http://mobservice.nostramap.com") }
                thaiUrl?.let { ArcGISEnvironment.authenticationManager.arcGISCredentialStore.add(mapCredential!!, it) }
            }
        }
    }

    /**
     * add basemap layer
     */
    private fun addBasemapLayer(context: Context, basemapLayers: Array<BasemapLayer>, selectedLayerKey: String) {
        // Set when the selected key matches, so the fallback below runs only for an unknown key.
        var found = false
        for (basemapLayer in basemapLayers) {
            if (basemapLayer.mapKey.equals(selectedLayerKey, ignoreCase = true)) {
                // The match above ignores case, but currentBaseMap stores the casing from the
                // config. A view without a map always gets the basemap built.
                if ((mMapView?.map?.loadStatus?.value ?: LoadStatus.NotLoaded) == LoadStatus.NotLoaded || currentBaseMap != basemapLayer.mapKey) {
                    initializeBasemap(context, basemapLayer)
                    currentBaseMap = basemapLayer.mapKey ?: ""
                }
                found = true
                break
            }
        }
        // The fallback builds the first basemap flagged visible; if none is visible, no map is
        // built.
        if (!found) {
            //Get first found basemap
            for (basemapLayer in basemapLayers) {
                if (basemapLayer.isVisible) {
                    initializeBasemap(context, basemapLayer)
                    break
                }
            }
        }
    }

    /**
     * Initialize Basemap with Thailand map production
     * @param context
     * @param basemapLayer
     */
    private fun initializeBasemap(context: Context, basemapLayer: BasemapLayer) {

        val thaiTileLayer = basemapLayer.thaiServiceUrl?.let { ArcGISTiledLayer(it) }

        thaiTileLayer?.setName(basemapLayer.mapKey.toString())
        var mapViewPoint: Viewpoint
        // Viewpoint priority: a location fix at scale 30000, else a fixed WGS84 envelope when no
        // extent is cached, else the cached extent.
        val currentPoint = getMapCurrentLocation()
        mapViewPoint = if (currentPoint != null)
            Viewpoint(Point(currentPoint.x, currentPoint.y, SpatialReference.wgs84()), 30000.0)
        else if (latestExtends == null) {
            val envelope = Envelope(105.636917, 20.464701, 97.343964, 5.61257, spatialReference = SpatialReference.wgs84())
            Viewpoint(envelope)
        } else {
            val viewPoint = Viewpoint(latestExtends!!)
            // Cleared so the cached extent applies only to this one map.
            latestExtends = null
            viewPoint
        }

        if (thaiTileLayer != null) {
            val thaiMap = ArcGISMap(Basemap(thaiTileLayer)).apply {
                initialViewpoint = mapViewPoint
            }
            mMapView?.map = thaiMap
            // Each new map gets its own load-status watcher.
            mapLoadStatus(context)
        }
        setDetailBasemap(basemapLayer)

    }

    /**
     * Runs on the main thread in GlobalScope and collects the load status of the map current at
     * launch.
     */
    private fun mapLoadStatus(context: Context) = GlobalScope.launch(Dispatchers.Main) {
        // Ends at once when the view or its map is null.
        val loadStatus = mMapView?.map?.loadStatus ?: return@launch
        loadStatus.collect { value ->
            when (value) {
                LoadStatus.NotLoaded -> {
                    Log.e("LoadStatus", "NotLoaded")
                }
                LoadStatus.Loading -> {
                    Log.e("LoadStatus", "Loading")
                }
                // Each Loaded status creates a new UpdatePinLayer, replacing the reference, and
                // starts another touch listener; setShortCut adds checkboxes only when the
                // container is empty.
                LoadStatus.Loaded -> {
                    runFirstTimeSetup(context)
                    updatePinLayer = UpdatePinLayer(context)
                    updatePinLayer?.start()
                    setShortCut(context)
                    OnMapTouchListener(mMapView!!, this, context).startListening()
                }
                is LoadStatus.FailedToLoad -> {
                    Log.e("LoadStatus", value.error.message.toString())
                    val sharedPref = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                    sharedPref.edit().run {
                        remove("map_version")
                        remove("map_ticks")
                        commit()
                    }

                    queryMapLayerFromRemote(context)
                    addAllCredential(context)
                    addDefaultMapandLayer(context)
                }

            }
        }
    }

    /**
     * Set Default Visible Map Layer to be JS100, Traffic_js100
     *
     */
    internal fun addDefaultMapandLayer(context: Context) {
        // Overwrites any saved set with exactly these two keys.
        val initialShortCutLayer = hashSetOf<String>()
        initialShortCutLayer.add("JS100")
        initialShortCutLayer.add("Traffic_js100")
        AppPreferences.putPreference(context, "visibleMapLayer", initialShortCutLayer)
    }

    /**
     * run at first time launch
     * add default short cut to visible map layer
     */
    internal fun runFirstTimeSetup(context: Context) {
        val sharedPreferences = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
        // A missing flag reads as true, so defaults are written once; apply stores the false flag
        // asynchronously.
        if (sharedPreferences.getBoolean("is_first_launch", true)) {
            addDefaultMapandLayer(context)
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_first_launch", false)
            editor.apply()
        }
    }

    fun cacheLatestExtends() {
        // Needs mMapView set; with no visible area the earlier cached extent is kept.
        if (mMapView!!.visibleArea != null) {
            latestExtends = mMapView!!.visibleArea!!.extent
        }
    }

    internal fun setShortCut(context: Context) {
        val conf = AppConfig.getInstance(context)
        val keys = conf.getShortCutMapKey()
        if (keys != null) {
            // Returns when checkboxes already exist, so later Loaded events do not add duplicates.
            if (llyShortCut!!.childCount != 0) return
            val visibleKeys = AppPreferences.getPreferenceArrayString(context, "visibleMapLayer", hashSetOf())
            for (key in keys) {
                val shortcut = addShortCut(context, key) ?: continue
                // The checked state is set before the listener is attached, so the initial state
                // writes no preference and restarts no pins.
                shortcut.isChecked = visibleKeys.contains(key)
                shortcut.setOnCheckedChangeListener { _, isChecked: Boolean ->
                    val visibleLayerKeys = AppPreferences.getPreferenceArrayString(context, "visibleMapLayer", hashSetOf())
                    if (isChecked) {
                        visibleLayerKeys.add(key)
                        AppPreferences.putPreference(context, "visibleMapLayer", visibleLayerKeys)
                    } else {
                        visibleLayerKeys.remove(key)
                        AppPreferences.putPreference(context, "visibleMapLayer", visibleLayerKeys)
                    }
                    val mapGroup = AppConfig.getInstance(context).getMapGroupLayer()
                    // In each group only the first layer matching the key, ignoring case, is
                    // flipped; a null group map throws.
                    for (k in mapGroup!!.keys) {
                        val operationLayers = mapGroup[k]!!
                        for (operationLayer in operationLayers) {
                            if (operationLayer.mapKey.equals(key, ignoreCase = true)) {
                                operationLayer.isVisible = isChecked
                                break
                            }
                        }
                    }
                    // Restarts pin updating so the changed visibility takes effect.
                    UpdateDynamicLayer(context)
                }
            }
        }
    }

    private fun setDetailBasemap(basemapLayer: BasemapLayer) {
        var logoImageUrl = basemapLayer.mapLogo

        if (logoImageUrl != null && !logoImageUrl.contains("@2x.png")) {
            logoImageUrl = logoImageUrl.replace(".png", "@2x.png")
        }
        imvMapIcon?.setImageUrl(logoImageUrl)
        // Turns each literal "(c)" into a © sign.
        val copyRight = basemapLayer.copyright?.replace(Regex("\\(c\\)"), "\u00A9")
        txvCopyright?.text = copyRight

    }

    fun changeBasemap(context: Context, newBasemap: BasemapLayer) {
        if (newBasemap.mapType.equals("Tile", ignoreCase = true)) {
            //set new base map
            val basemapUrl = newBasemap.thaiServiceUrl
            if (basemapUrl != null) {
                val thaiTileLayer = ArcGISTiledLayer(basemapUrl);
                thaiTileLayer.setName(newBasemap.mapKey.toString())
                thaiTileLayer.isVisible = true
                val thaiMap = ArcGISMap(Basemap(thaiTileLayer))

                val currentPoint = getMapCurrentLocation()
                // Same viewpoint priority as initializeBasemap, and it likewise consumes the
                // cached extent.
                thaiMap.initialViewpoint = if (currentPoint != null) {
                    Viewpoint(Point(currentPoint.x, currentPoint.y, SpatialReference.wgs84()), 30000.0)
                } else if (latestExtends == null) {
                    val envelope = Envelope(105.636917, 20.464701, 97.343964, 5.61257, spatialReference = SpatialReference.wgs84())
                    Viewpoint(envelope)
                } else {
                    val viewpoint = Viewpoint(latestExtends!!)
                    latestExtends = null
                    viewpoint
                }

                mMapView?.map = thaiMap
                mapLoadStatus(context)
            }
            setDetailBasemap(newBasemap)
        }
    }

    /**
     * query map from server to set basemap and operational layers
     */
    internal fun queryMapLayerFromRemote(context: Context) {
        // Errors are ignored; on success the downloaded layers replace the config contents.
        QueryRemoteMapLayerTask(context, object : QueryMapLayerListener {
            override fun onPreExecute() {}
            override fun onPostExecute(basemapLayers: Array<BasemapLayer>?, operationLayers: Array<OperationLayer>,
                                       layerGroups: Array<LayerGroup>?,
                                       mapGroupLayer: Map<String, Array<OperationLayer>>?,
                                       js100MapKey: String?) {
                val conf = AppConfig.getInstance(context)
                conf.basemapLayers = basemapLayers
                conf.operationLayers = operationLayers
                conf.layerGroups = layerGroups
                conf.setMapGroupLayer(mapGroupLayer)
                conf.js100MapKey = js100MapKey

                // The visible-layer preference is rebuilt from layers the server flags visible,
                // discarding the user's earlier choices.
                val visibleLayers = mutableSetOf<String>()
                for (layer in operationLayers) {
                    if (layer.isVisible) visibleLayers.add(layer.mapKey)
                }
                AppPreferences.putPreference(context, "visibleMapLayer", visibleLayers)
                val c = Calendar.getInstance()
                c.add(Calendar.DAY_OF_MONTH, AppConstant.TOKEN_VALID_DAYS)
                // Expiry in epoch milliseconds, AppConstant.TOKEN_VALID_DAYS days from now, stored
                // with the config version.
                val ticks = c.time.time
                CheckVersion.updateMapPreferences(context, conf.getMapConfigVersion(), ticks)
                val selectedKey = AppPreferences.getPreferenceString(context, "selectedLayer", "Street_TH")
                // Credentials are registered again for the new layers before the selected basemap
                // is switched; an unknown key leaves the current map.
                val newBasemap = conf.getBasemapLayer(selectedKey)
                if (newBasemap != null) {
                    addAllCredential(context)
                    changeBasemap(context, newBasemap)
                }

            }

            override fun onError() {}
        }).execute()
    }

    /**
     * Each call creates and starts a new UpdatePinLayer in place of the held one.
     */
    fun UpdateDynamicLayer(context: Context) {
        updatePinLayer = UpdatePinLayer(context)
        updatePinLayer?.start()
    }

    /**
     * Reset by startMap and stopLocationListener; nothing in this class sets it to true.
     */
    private var isZoomToCurrentLocation = false

    fun stopLocationListener() {
        // Returns without fine location permission, leaving the zoom flag unchanged.
        if (ContextCompat.checkSelfPermission(mMapView!!.context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val locManager = getLocManager()
        // The data source is stopped in a main-thread coroutine only when it reports Started.
        if (locManager.dataSource.status.value == LocationDataSourceStatus.Started) {
            GlobalScope.launch(Dispatchers.Main) {
                locManager.dataSource.stop()
            }
        }
        isZoomToCurrentLocation = false
    }

    /**
     * Enabling starts the data source without changing auto-pan or the button; disabling only
     * turns auto-pan off and leaves the data source running.
     */
    fun currentLocationSet(enable: Boolean) {
        val locManager = getLocManager()
        if (enable) {
            if (lastScale < 0) lastScale = getScaleFromLevel(15)
            locManager.useCourseSymbolOnMovement = true
            GlobalScope.launch(Dispatchers.Main) {
                locManager.dataSource.start()
            }
        } else {
            locManager.setAutoPanMode(LocationDisplayAutoPanMode.Off)
        }
    }

    /**
     * Like currentLocationSet, but it also selects the button and recenters on the location;
     * disabling deselects the button and stops auto-pan.
     */
    fun enableCurrentLocation(enable: Boolean) {
        val locManager = getLocManager()
        if (enable) {
            btnCurrent?.isSelected = true
            if (lastScale < 0) lastScale = getScaleFromLevel(15)
            locManager.setAutoPanMode(LocationDisplayAutoPanMode.Recenter)
            locManager.useCourseSymbolOnMovement = true
            GlobalScope.launch(Dispatchers.Main) {
                locManager.dataSource.start()
            }
        } else {
            btnCurrent?.isSelected = false
            locManager.setAutoPanMode(LocationDisplayAutoPanMode.Off)
        }
    }

    /**
     * Defaults to 5000, and with no map returns it unchanged. Only tiled operational layers are
     * read, and a later layer overrides an earlier one. Level 15 reads index 15 of a layer with 20
     * levels; a layer with 10 levels leaves 5000.
     */
    fun getScaleFromLevel(level: Int): Double {
        var scale = 5000.0
        if (mMapView?.map == null) return scale
        for (layer in mMapView?.map?.operationalLayers!!) {
            if (layer is ArcGISTiledLayer) {
                if (layer.tileInfo == null) continue
                if ((layer.tileInfo?.getLevelsOfDetail()?.size ?: 0) > level) {
                    scale = layer.tileInfo!!.getLevelsOfDetail()[level].scale
                }
            }
        }
        return scale
    }

    fun loading(loading: Int) {
        // Takes a View visibility constant; llyLoading must be set.
        llyLoading!!.visibility = loading
    }

    val isLoading: Boolean
        get() = llyLoading!!.visibility == View.VISIBLE

    fun getLocManager(): LocationDisplay {
        return mMapView!!.locationDisplay
    }

    fun setLastScale(lastScale: Double) {
        this.lastScale = lastScale
    }

    /**
     * Returns the position of the latest location fix, or null when there is no view or no fix
     * yet.
     */
    fun getMapCurrentLocation(): Point? {
        if (mMapView != null) {
            if ((mMapView!!.locationDisplay.location.value)?.position != null) {
                val value = mMapView!!.locationDisplay.location.value
                if (value != null) return value.position
            }
        }
        return null
    }

    fun showOnlyHighlight() {
        if (mMapView != null) {
            val map = mMapView!!.map
            // Throws when the view has no map or highlightLayer is null.
            for (layer in map!!.operationalLayers) {
                if (layer !is ArcGISTiledLayer) {
                    if (layer.id.equals("Highlight", ignoreCase = true)) {
                        layer.isVisible = false
                    }
                }
            }
            highlightLayer!!.isVisible = false
        }
    }

    fun showAllHighlight() {
        if (mMapView != null) {
            val map = mMapView!!.map
            for (layer in map!!.operationalLayers) {
                if (layer !is ArcGISTiledLayer) {
                    if (layer.id.equals("Highlight", ignoreCase = true)) {
                        layer.isVisible = true
                    }
                }
            }
            highlightLayer!!.isVisible = true
        }
    }

    companion object {
        /**
         * Created on first access to instance and reused afterwards.
         */
        private var mInstance: MainActivityHolder? = null

        @JvmStatic
        val instance: MainActivityHolder
            get() {
                if (mInstance == null) {
                    mInstance = MainActivityHolder()
                }
                return mInstance!!
            }
    }
}
