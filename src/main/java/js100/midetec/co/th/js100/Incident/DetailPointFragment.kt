/*
 * Shows one incident's details in a sliding panel over the shared map held by MainActivityHolder.
 * onCreateView decodes the layer and incident from JSON arguments, fills the text views, starts a
 * once-a-second countdown from the incident age, and wires the media pager, route and share
 * buttons. onActivityCreated centres the map on the incident and calls setPin, whose LoadPinTask
 * loads the marker symbol in the background, then draws an effect-radius buffer and the marker on
 * the identify layer and shifts the view. onStart and onStop toggle map-screen mode, highlights,
 * the search button and the location display, and onBackFragment ends the countdown and clears the
 * pin.
 */
package js100.midetec.co.th.js100.Incident

import Midetec.UnitAdapter.WebMercator
import Midetec.UnitConverter.CoordinateConverter

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.SimpleFillSymbol
import com.sytenix.mapping.symbology.SimpleFillSymbolStyle
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.view.Graphic
import com.sytenix.Color
import com.google.gson.Gson

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import js100.midetec.co.th.js100.BaseFragment.BaseFragment
import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.Config.OperationLayer
import js100.midetec.co.th.js100.ImageTemp.SymbolLoader
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder
import js100.midetec.co.th.js100.R
import js100.midetec.co.th.js100.SmartImageView.SmartImageView
import js100.midetec.co.th.js100.Util.Analytics
import js100.midetec.co.th.js100.Util.UtilApp
import js100.midetec.co.th.js100.Util.UtilLang

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DetailPointFragment : BaseFragment() {

    /**
     * Set in onActivityCreated to the incident point at the level-15 scale; onPanelCollapsed
     * dereferences it with !!, so a collapse relies on onActivityCreated having already run.
     */
    private var centerVp: Viewpoint? = null
    /**
     * Assigned only in LoadPinTask.onPostExecute, and only when a symbol loads and the map has a
     * visible area. If the panel expands before that, onPanelExpanded leaves the viewpoint as it is.
     */
    private lateinit var topVp: Viewpoint

    private var slidingDetail: SlidingUpPanelLayout? = null
    private var txvTimer: TextView? = null
    private var imvShare: ImageView? = null
    private var imvRoute: ImageView? = null
    private var mIncident: Incident? = null
    private var mapLayer: OperationLayer? = null
    /**
     * While true, the countdown runnable keeps reposting itself; onBackFragment sets it false, so
     * the next tick neither updates the text nor reposts, which ends the loop.
     */
    var message = true
    /**
     * Remaining seconds, seeded from mIncident.age and decremented once per tick; convertTimer
     * reads it as seconds.
     */
    private var timer: Long = 0
    private var pager: ViewPager? = null
    /**
     * Context returned by UtilLang.wrap for the saved language code; every countdown and unit
     * string is read through it.
     */
    private var contextWrapper: ContextWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_detail_point, container, false)

        slidingDetail = view.findViewById(R.id.sliding_layout)
        val txvTitle = view.findViewById<TextView>(R.id.txvTitle)
        val txvDistance = view.findViewById<TextView>(R.id.txvDistance)
        val txvDate = view.findViewById<TextView>(R.id.txvDate)
        val txvAddress = view.findViewById<TextView>(R.id.txvAddress)
        val txvDetail = view.findViewById<TextView>(R.id.txvDetail)
        imvShare = view.findViewById(R.id.imvShare)
        imvRoute = view.findViewById(R.id.imvRoute)
        val imvIcon = view.findViewById<SmartImageView>(R.id.imvIcon)
        val touchSpace = view.findViewById<Button>(R.id.touchSpace)
        txvTimer = view.findViewById(R.id.txvTimer)
        pager = view.findViewById(R.id.view_pager)

        val langCode = UtilLang.getSaveLang(requireContext())
        // Must be set before the countdown's first tick, because the runnable and convertTimer
        // both dereference contextWrapper with !!.
        contextWrapper = UtilLang.wrap(requireContext(), langCode)

        val layerJson = arguments?.getString(KEY_INCIDENT_LAYER)
        val incidentJson = arguments?.getString(KEY_INCIDENT_OBJECT)
        val gson = Gson()
        // The fragment expects JSON under both argument keys; every later use of mapLayer and
        // mIncident dereferences them with !!.
        mapLayer = gson.fromJson(layerJson, OperationLayer::class.java)
        mIncident = gson.fromJson(incidentJson, Incident::class.java)

        val btnBack = view.findViewById<Button>(R.id.btnBack)
        btnBack.setOnClickListener { onBackFragment() }

        val holder = MainActivityHolder.instance
        holder.startMap(requireContext())
        holder.mapVisibility(requireContext(),0)

        imvIcon.setImageUrl(mIncident!!.listIcon)
        // A distance of zero or less hides the label with INVISIBLE, so its space stays and the
        // layout does not shift.
        if (mIncident!!.distance > 0) {
            txvDistance.text = UtilApp.getDistanceString(requireContext(), mIncident!!.distance)
        } else {
            txvDistance.visibility = View.INVISIBLE
        }
        // A saved language of "EN", in any letter case, selects englishInfo; any other value falls
        // back to thaiInfo.
        val detailInfo: IncidentInfo = if (UtilLang.getSaveLang(activity).equals("EN", ignoreCase = true)) {
            mIncident!!.englishInfo
        } else {
            mIncident!!.thaiInfo
        }
        txvTitle.text = detailInfo.name
        txvAddress.text = detailInfo.address

        // Empty footer or detail text removes the view with GONE, so no blank row is left in the
        // panel.
        if (detailInfo.footText.isEmpty()) {
            txvDate.visibility = View.GONE
        } else {
            txvDate.text = detailInfo.footText
            txvDate.visibility = View.VISIBLE
        }
        if (detailInfo.detail.isEmpty()) {
            txvDetail.visibility = View.GONE
        } else {
            txvDetail.text = detailInfo.detail
            txvDetail.visibility = View.VISIBLE
        }
        // Worked example with age 3: after 1 s the text shows 3 seconds and timer becomes 2, then
        // 2, then 1 with timer 0, and on the fourth tick the timeout text appears and nothing is
        // reposted. The post-decrement means the value shown is the one before subtracting.
        timer = mIncident!!.age
        val handler = Handler(Looper.getMainLooper())
        // count down the remaining time once a second until it runs out
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (message) {
                    if (timer < 1) {
                        txvTimer!!.text = contextWrapper!!.getString(R.string.timeout_incident)
                        // The loop already ends because this branch does not repost;
                        // removeCallbacks only clears anything still queued for this runnable.
                        handler.removeCallbacks(this)
                    } else {
                        txvTimer!!.text = String.format("%s %s", contextWrapper!!.getString(R.string.countdown), convertTimer(timer--))
                        handler.postDelayed(this, 1000)
                    }
                }
            }
        }, 1000)

        // The pager is shown based on the thumbnail list, while the adapter and the preview both
        // use mediaUrl.
        if (mIncident!!.mediaThumbUrl.size > 0) {
            pager!!.visibility = View.VISIBLE
            val adapter = ImageListAdapter(activity, mIncident!!.mediaUrl, object : ImageListAdapter.EventListener {
                override fun onClick(pos: Int) {
                    val extras = Bundle()
                    // The preview receives the whole list plus the tapped position, so it can open
                    // at that item.
                    extras.putStringArrayList("MediaUrl", mIncident!!.mediaUrl)
                    extras.putInt("Position", pos)
                    val previewImageFragment = PreviewImageFragment()
                    previewImageFragment.arguments = extras
                    previewImageFragment.show(requireActivity().supportFragmentManager, PreviewImageFragment::class.java.name)
                }

                override fun onClickYoutube(videoUrl: String) {
                    // The video URL is handed to whichever installed app handles ACTION_VIEW for
                    // it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
                    requireActivity().startActivity(intent)
                }
            })
            pager!!.adapter = adapter
        } else {
            pager!!.visibility = View.GONE
        }

        // touchSpace is visible only while the panel is expanded (see the slide listener), so a
        // tap on it always collapses the panel.
        touchSpace.setOnClickListener {
            if (slidingDetail!!.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingDetail!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }

        slidingDetail!!.setEnableDragViewTouchEvents(true)
        slidingDetail!!.setPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
            }

            // Collapsing re-enables map-screen mode and returns to the centred viewpoint;
            // expanding disables it and moves to the shifted topVp when one exists.
            override fun onPanelCollapsed(panel: View) {
                AppConfig.getInstance(activity).setMapScreen(true)
                holder.mMapView!!.setViewpoint(centerVp!!)
                touchSpace.visibility = View.INVISIBLE
            }

            override fun onPanelExpanded(panel: View) {
                AppConfig.getInstance(activity).setMapScreen(false)
                if (this@DetailPointFragment::topVp.isInitialized) {
                    holder.mMapView!!.setViewpoint(topVp)
                }
                touchSpace.visibility = View.VISIBLE
            }

            override fun onPanelAnchored(panel: View) {
            }

            override fun onPanelHidden(panel: View) {
            }
        })

        imvRoute!!.setOnClickListener {
            UtilApp.route(
                    activity, mIncident)
        }
        imvShare!!.setOnClickListener {
            // The analytics screen name is "Map-Share-" followed by the layer's engName.
            val screen = String.format("Map-Share-%s", mapLayer!!.engName)
            Analytics.SendTracker(activity, "Map", screen)
            // The share log entry records zero latitude, longitude and accuracy rather than the
            // device position.
            val latitude = 0.0
            val longitude = 0.0
            val accuracy = 0f
            UpdateLog.createLog(activity, "Map", "Share", mapLayer!!.mapKey, latitude,
                    longitude, accuracy)
            UtilApp.share(activity, mapLayer!!.mapKey, mIncident)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val holder = MainActivityHolder.instance
        // The point is built in WGS84 with longitude as x and latitude as y, at the scale the
        // holder gives for level 15.
        val scale = holder.getScaleFromLevel(15)
        val latitude = mIncident!!.latitude.toDouble()
        val longitude = mIncident!!.longitude.toDouble()
        val pt = Point(longitude, latitude, SpatialReference.wgs84())
        centerVp = Viewpoint(pt, scale)
        holder.mMapView!!.setViewpoint(centerVp!!)
        // setPin starts the symbol load asynchronously; the shifted view it computes uses whatever
        // area is visible when loading finishes.
        setPin()
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop mirror each other: highlights are reduced and the search button
        // hidden while this fragment is shown, then restored on stop.
        AppConfig.getInstance(activity).setMapScreen(false)
        val mainActivityHolder = MainActivityHolder.instance
        mainActivityHolder.showOnlyHighlight()
        mainActivityHolder.fabSearch!!.visibility = View.GONE
        // The location display starts only when fine or coarse location permission is already
        // granted; no permission request is made here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                startLocationListener()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onStop() {
        AppConfig.getInstance(activity).setMapScreen(true)
        val mainActivityHolder = MainActivityHolder.instance
        mainActivityHolder.showAllHighlight()
        mainActivityHolder.fabSearch!!.visibility = View.VISIBLE
        // The same permission check gates the stop, so it runs only when the start could have run.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            stopLocationListener()
        }
        super.onStop()
    }

    /**
     * The declared exceptions come from the signature; the body launches a coroutine and returns
     * at once.
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    fun startLocationListener() {
        // Accuracy and location display are switched on before the data source starts; start and
        // stop run on the Main dispatcher in GlobalScope, not in a scope tied to this fragment.
        val locationDisplay = MainActivityHolder.instance.getLocManager()
        locationDisplay.showAccuracy = true
        locationDisplay.showLocation = true
        GlobalScope.launch(Dispatchers.Main) {
            locationDisplay.dataSource.start()
        }
    }

    private fun stopLocationListener() {
        val locationDisplay = MainActivityHolder.instance.getLocManager()
        GlobalScope.launch(Dispatchers.Main) {
            locationDisplay.dataSource.stop()
        }
    }

    /**
     * Picks the first unit whose whole count is under its limit, truncating the rest: 45 s gives
     * "45 second", 3725 s gives 62 minutes, so "1 hour", and 90000 s gives 25 hours, so "1 day".
     * SECONDS.toSeconds returns its input unchanged.
     */
    fun convertTimer(time: Long): String {
        if (TimeUnit.SECONDS.toSeconds(time) < 60) {
            return String.format("%d " + contextWrapper!!.getString(R.string.second_timeout), TimeUnit.SECONDS.toSeconds(time))
        }
        if (TimeUnit.SECONDS.toMinutes(time) < 60) {
            return String.format("%d " + contextWrapper!!.getString(R.string.minute_timeout), TimeUnit.SECONDS.toMinutes(time))
        }
        if (TimeUnit.SECONDS.toHours(time) < 24) {
            return String.format("%d " + contextWrapper!!.getString(R.string.hour_timeout), TimeUnit.SECONDS.toHours(time))
        }
        return String.format("%d " + contextWrapper!!.getString(R.string.day_timeout), TimeUnit.SECONDS.toDays(time))
    }

    private fun setPin() {
        // Safe calls mean a null incident or coordinate skips the pin entirely.
        val latitude = mIncident?.latitude?.toDouble()
        val longitude = mIncident?.longitude?.toDouble()
        if (latitude != null && longitude != null) {
            // Converting to Web Mercator here lets the task build its point directly in that
            // spatial reference.
            val LaLo = CoordinateConverter.LLT2WebMercator(latitude, longitude)
            val btnCurrent = MainActivityHolder.instance.btnCurrent
            // btnCurrent is cleared of its selected state before the pin task starts.
            btnCurrent?.isSelected = false
            LoadPinTask(LaLo).execute()
        }
    }

    override fun onBackFragment() {
        // Clearing message ends the countdown at its next tick, and the identify layer is emptied
        // so this incident's pin and buffer leave the shared map.
        message = false
        val mainActivityHolder = MainActivityHolder.instance
        mainActivityHolder.showAllHighlight()
        mainActivityHolder.identifyLayer!!.graphics.clear()
        super.onBackFragment()
    }

    /**
     * Inner class, so it reads mIncident and mapLayer from the fragment; doInBackground loads the
     * marker symbol off the main thread and onPostExecute draws it on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadPinTask(private val web: WebMercator) : AsyncTask<Void, Void, PictureMarkerSymbol>() {

        override fun doInBackground(vararg urls: Void): PictureMarkerSymbol? {
            val loader = SymbolLoader()
            // The symbol is looked up with the incident's mapIcon and the layer's mapKey; a null
            // result means onPostExecute draws nothing.
            return loader.getSymbol(activity, mIncident!!.mapIcon, true, mapLayer!!.mapKey, 1)
        }

        override fun onPostExecute(symbol: PictureMarkerSymbol?) {
            super.onPostExecute(symbol)

            // isAdded stops drawing on the shared map after the fragment has been removed while
            // the symbol was loading.
            if (symbol != null && isAdded) {
                val mapHolder = MainActivityHolder.instance
                mapHolder.identifyLayer?.let {layer->
                    layer.graphics.clear()
                    // Coordinates are in Web Mercator, so effRad is used as a buffer distance in
                    // that projection's units.
                    val x = web.X
                    val y = web.Y
                    val point = Point(x, y, SpatialReference.webMercator())
                    val geometry = point as Geometry
                    val buffer = GeometryEngine.bufferOrNull(geometry, mIncident!!.effRad.toDouble())
                    // Fill and outline colours come from the incident's RGBA fields; the outline
                    // is 1 unit wide.
                    val effSymbol = SimpleFillSymbol(SimpleFillSymbolStyle.Solid,
                            Color.fromRgba(mIncident!!.effR, mIncident!!.effG, mIncident!!.effB, mIncident!!.effOpacity))
                    val lineSymbol = SimpleLineSymbol(SimpleLineSymbolStyle.Solid,
                            Color.fromRgba(mIncident!!.effLineR, mIncident!!.effLineG, mIncident!!.effLineB, mIncident!!.effLineOpacity), 1f)
                    effSymbol.outline = lineSymbol
                    val bufferGraphic = Graphic(buffer, effSymbol)
                    // The buffer graphic is added first and the marker second, replacing whatever
                    // the layer held before.
                    layer.graphics.add(bufferGraphic)
                    // add point graphic, then shift the view down by a quarter of its height
                    val pointGraphic = Graphic(geometry, symbol)
                    layer.graphics.add(pointGraphic)
                    val view = mapHolder.mMapView!!.visibleArea
                    if (view != null) {
                        // Worked example: a visible extent with yMin 0 and yMax 800 gives height
                        // 200, so the new extent runs from -200 to 600 with x unchanged; moving
                        // the view down puts the incident higher on screen.
                        val height = (view.extent.yMax - view.extent.yMin) / 4
                        val extent: Envelope = Envelope(view.extent.xMin,
                                view.extent.yMin - height, view.extent.xMax, view.extent.yMax - height,
                                spatialReference = view.extent.spatialReference)
                        topVp = Viewpoint(extent)
                        mapHolder.mMapView?.let {
                            it.setViewpoint(topVp)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the superclass; this fragment adds no result handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Argument keys under which callers must put the OperationLayer and Incident as JSON
         * strings for onCreateView to decode.
         */
        const val KEY_INCIDENT_LAYER = "MapLayer"
        const val KEY_INCIDENT_OBJECT = "Incident"
    }
}
