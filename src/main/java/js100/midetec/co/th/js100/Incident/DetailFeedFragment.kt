/*
 * Shows one incident's details in a sliding panel over the shared main-activity map, and marks the
 * incident on that map. The incident and its layer arrive as JSON strings, either as fragment
 * arguments or through UpdateData. They are decoded with Gson, and then initView and setPin run in
 * that order. initView fills the texts in the saved language, starts a per-second countdown on
 * updateTimer and wires the panel, media, phone and share listeners. setPin centres the map and
 * starts LoadPinTask, which draws the effect circle and pin and stores topVp; expanding and
 * collapsing the panel then switch the map between topVp and centerVp.
 */
package js100.midetec.co.th.js100.Incident

import Midetec.UnitAdapter.WebMercator
import Midetec.UnitConverter.CoordinateConverter

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.sytenix.Color
import com.sytenix.geometry.Envelope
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
import com.google.gson.Gson

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import js100.midetec.co.th.js100.BaseFragment.BaseFragment
import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.Config.OperationLayer
import js100.midetec.co.th.js100.ImageTemp.SymbolLoader
import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout.PanelSlideListener
import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout.PanelState
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder
import js100.midetec.co.th.js100.R
import js100.midetec.co.th.js100.SmartImageView.SmartImageView
import js100.midetec.co.th.js100.Util.Analytics
import js100.midetec.co.th.js100.Util.UtilApp
import js100.midetec.co.th.js100.Util.UtilLang

class DetailFeedFragment : BaseFragment() {
    /**
     * Shown only while the panel is expanded (see the slide listener); a tap on it collapses the
     * panel.
     */
    private var touchSpace: Button? = null
    private var slidingDetail: SlidingUpPanelLayout? = null
    /**
     * Set in setPin to the incident's latitude/longitude at the level-15 scale, and restored when
     * the panel collapses.
     */
    private lateinit var centerVp: Viewpoint
    /**
     * Assigned only in LoadPinTask.onPostExecute, and only after a symbol has loaded and the map
     * has a visible area, which is why onPanelExpanded checks isInitialized.
     */
    private lateinit var topVp: Viewpoint
    private var llyMapSliding: LinearLayout? = null
    private var txvTitle: TextView? = null
    private var txvDistance: TextView? = null
    private var txvFooter: TextView? = null
    private var txvAddress: TextView? = null
    private var txvDetail: TextView? = null
    private var txvTel: TextView? = null
    private var txvTimer: TextView? = null
    private var imvIcon: SmartImageView? = null
    private var imvRoute: ImageView? = null
    private var imvShare: ImageView? = null
    private var pager: ViewPager? = null
    private var mIncident: Incident? = null
    private var operationLayer: OperationLayer? = null
    /**
     * Seconds left on the countdown, seeded from the incident's age and decremented once per tick.
     */
    private var timer: Long = 0
    private var isBackToMenu = false
    /**
     * Context wrapped with the saved language, so countdown and timeout strings resolve in that
     * language rather than the activity's.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Main-looper handler that drives the countdown; initView clears its queue before posting a
     * new chain.
     */
    private val updateTimer = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_detail_feed, parent, false)
        val btnBack = v.findViewById<Button>(R.id.btnBack)
        slidingDetail = v.findViewById(R.id.sliding_layout)
        llyMapSliding = v.findViewById(R.id.llyMapSliding)
        txvTitle = v.findViewById(R.id.txvTitle)
        txvDistance = v.findViewById(R.id.txvDistance)
        txvFooter = v.findViewById(R.id.txvFooter)
        txvAddress = v.findViewById(R.id.txvAddress)
        txvDetail = v.findViewById(R.id.txvDetail)
        txvTel = v.findViewById(R.id.txvTel)
        imvIcon = v.findViewById(R.id.imvIcon)
        imvShare = v.findViewById(R.id.imvShare)
        touchSpace = v.findViewById(R.id.touchSpace) as Button
        txvTimer = v.findViewById(R.id.txvTimer)
        imvRoute = v.findViewById(R.id.imvRoute)
        pager = v.findViewById(R.id.view_pager) as ViewPager
        // The language-wrapped context is built before initView, whose countdown reads it.
        val langSave = UtilLang.getSaveLang(requireContext())
        contextWrapper = UtilLang.wrap(requireContext(), langSave)
        // Both extras are JSON; without arguments, mIncident and operationLayer stay as they were
        // before.
        val b = arguments
        if (b != null) {
            val strLayer = b.getString(EXTRA_MAP_LAYER)
            val strIncident = b.getString(EXTRA_INCIDENT)
            isBackToMenu = b.getBoolean(EXTRA_BACK_TO_MENU, false)
            val gson = Gson()
            operationLayer = gson.fromJson(strLayer, OperationLayer::class.java)
            mIncident = gson.fromJson(strIncident, Incident::class.java)
        }
        // initView and setPin read mIncident, so they must run after the arguments are decoded.
        initView()
        btnBack?.setOnClickListener { onBackFragment() }
        slidingDetail!!.setEnableDragViewTouchEvents(true)
        setPin()
        return v
    }

    /**
     * While visible, the main activity shows only highlights, hides the search button and clears
     * the map-screen flag; onStop reverses all three.
     */
    override fun onStart() {
        super.onStart()
        val m = MainActivityHolder.instance
        m.showOnlyHighlight()
        m.fabSearch?.visibility = View.GONE
        AppConfig.getInstance(activity).setMapScreen(false)
    }

    override fun onStop() {
        super.onStop()
        AppConfig.getInstance(activity).setMapScreen(true)
        val m = MainActivityHolder.instance
        m.showAllHighlight()
        m.fabSearch?.visibility = View.VISIBLE
    }

    /**
     * Clearing message ends the countdown chain, because the runnable neither updates nor reposts
     * once it is false. The incident graphics are then removed and the map hidden before the
     * normal back handling.
     */
    override fun onBackFragment() {
        val m = MainActivityHolder.instance
        message = false
        if (m.identifyLayer != null) {
            m.identifyLayer!!.graphics.clear()
        }
        m.mapVisibility(requireActivity(), View.GONE)
        super.onBackFragment()
    }

    /**
     * Gate for the countdown runnable; nothing in initView sets it back to true.
     */
    var message = true

    /**
     * Binds the decoded incident to the views and (re)installs every listener, so calling it again
     * through UpdateData replaces the earlier ones.
     */
    private fun initView() {
        val mainActivity = MainActivityHolder.instance
        mainActivity.showOnlyHighlight()
        mainActivity.mapVisibility(requireActivity(), View.VISIBLE)

        mainActivity.btnCurrent?.isSelected = false
        mainActivity.currentLocationSet(false)
        imvIcon!!.setImageUrl(mIncident!!.listIcon)
        if (mIncident != null) {
            val distance = mIncident!!.distance
            // Only a positive distance is shown; zero or negative leaves the field invisible but
            // still taking space.
            if (distance > 0.0) {
                val txt = UtilApp.getDistanceString(requireContext(), distance)
                txvDistance?.text = txt
            } else {
                txvDistance?.visibility = View.INVISIBLE
            }
        }

        val langSave = UtilLang.getSaveLang(activity)
        val incidentInfo: IncidentInfo?
        incidentInfo = if (langSave.equals("EN", ignoreCase = true)) {
            mIncident?.englishInfo
        } else {
            mIncident?.thaiInfo
        }

        txvTitle?.text = incidentInfo?.name
        txvAddress?.text = incidentInfo?.address
        txvDetail?.text = incidentInfo?.detail
        txvFooter?.text = incidentInfo?.footText
        // Without this, calling initView again would leave the earlier countdown chain running
        // alongside the new one.
        updateTimer.removeCallbacksAndMessages(null)
        // The countdown runs only when an end time exists. The first tick comes after 200 ms, then
        // one every second. Example: age 2 shows "2 seconds" and sets timer to 1, shows "1 second"
        // and sets it to 0, and the next tick shows the timeout text and stops reposting.
        if (!TextUtils.isEmpty(mIncident?.endDateTime)) {
            timer = mIncident!!.age
            updateTimer.postDelayed(object : Runnable {
                override fun run() {
                    if (message) {
                        if (timer >= 1) {
                            if (txvTimer != null)
                            {
                                txvTimer!!.text = String.format(
                                    "%s %s",
                                    contextWrapper!!.getString(R.string.countdown),
                                    convertTimer(timer)
                                )
                            }

                            timer--
                            updateTimer.postDelayed(this, 1000)
                        } else {
                            txvTimer!!.text = contextWrapper!!.getString(R.string.timeout_incident)
                        }
                    }
                }
            }, 200)
        } else {
            txvTimer?.text = ""
        }

        if (mIncident!!.telno.isNotEmpty()) {
            txvTel!!.visibility = View.VISIBLE
            txvTel!!.text = mIncident!!.telno
            // Matched runs are linked with the "tel:" scheme; the transform filter passes the
            // matched text through unchanged as the link target.
            val pattern = Pattern.compile("[0-9_-]+[[,].[0-9]+]?")
            val mapTel =
                Linkify.TransformFilter { _, url -> url }
            Linkify.addLinks(txvTel!!, pattern, "tel:", null, mapTel)
            // 4 is Linkify.PHONE_NUMBERS; LinkMovementMethod is what makes the spans respond to
            // taps.
            txvTel?.autoLinkMask = 4
            txvTel?.linksClickable = true
            txvTel?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            txvTel!!.visibility = View.GONE
        }


        // Touches on the map strip first collapse an expanded panel and are then forwarded to the
        // map view; returning false leaves the event unconsumed.
        llyMapSliding?.setOnTouchListener { _, event ->
            if (slidingDetail?.panelState == PanelState.EXPANDED) slidingDetail!!.panelState =
                PanelState.COLLAPSED
            mainActivity.mMapView!!.onTouchEvent(event)
            false
        }

        touchSpace!!.setOnClickListener {
            if (slidingDetail!!.panelState == PanelState.EXPANDED) slidingDetail!!.panelState =
                PanelState.COLLAPSED
        }

        imvRoute!!.setOnClickListener {
            UtilApp.route(activity, mIncident)
        }

        // Collapsing returns the map to centerVp, sets the map-screen flag and hides touchSpace.
        // Expanding moves the map to the shifted topVp and shows touchSpace so that a tap can
        // collapse the panel.
        slidingDetail!!.setPanelSlideListener(object : PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {}
            override fun onPanelCollapsed(panel: View) {
                AppConfig.getInstance(activity).setMapScreen(true)
                if (mainActivity.mMapView != null) mainActivity.mMapView!!.setViewpoint(centerVp)
                touchSpace?.visibility = View.INVISIBLE
            }

            override fun onPanelExpanded(panel: View) {
                AppConfig.getInstance(activity).setMapScreen(false)
                if (mainActivity.mMapView != null && ::topVp.isInitialized) mainActivity.mMapView!!.setViewpoint(topVp)
                touchSpace?.visibility = View.VISIBLE
            }

            override fun onPanelAnchored(panel: View) {}
            override fun onPanelHidden(panel: View) {}
        })

        // The thumbnail count decides whether the pager is shown, but the adapter and the preview
        // are given the full mediaUrl list.
        if (mIncident!!.mediaThumbUrl.size > 0) {
            pager!!.visibility = View.VISIBLE
            val eventListener = object : ImageListAdapter.EventListener {
                // Opens the preview dialog with every media URL and the tapped index, so it can
                // start on that item.
                override fun onClick(position: Int) {
                    val f: PreviewImageFragment = PreviewImageFragment()
                    val args = Bundle()
                    args.putStringArrayList("MediaUrl", mIncident!!.mediaUrl)
                    args.putInt("Position", position)
                    f.setArguments(args)
                    f.show(requireActivity().supportFragmentManager, PreviewImageFragment::class.java.name)
                }

                // YouTube items are handed to whichever app handles ACTION_VIEW for the URL.
                override fun onClickYoutube(url: String) {
                    val urlIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    requireActivity().startActivity(urlIntent)
                }
            }
            val adapter: ImageListAdapter =
                ImageListAdapter(activity, mIncident!!.mediaUrl, eventListener)
            pager!!.adapter = adapter
        } else {
            pager!!.visibility = View.GONE
        }

        // Logs an analytics event named "Map-Share-" plus the layer's English name, writes a log
        // entry with zero coordinates, and then shares the incident with the layer's map key.
        imvShare!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.SendTracker(
                    activity as Context?,
                    "Map",
                    String.format("Map-Share-%s", operationLayer!!.engName)
                )
                UpdateLog.createLog(activity as Context?, "Map", "Share", operationLayer!!.mapKey, 0.0, 0.0, 0F)
                UtilApp.share(activity, operationLayer!!.mapKey, mIncident)
            }
        })
    }

    /**
     * Reports only the largest unit that fits, truncated. For example, 45 gives "45 seconds", 90
     * gives "1 minute" (toMinutes truncates 1.5), 3700 is 61 minutes and so gives "1 hour", and
     * 90000 is 25 hours and so gives "1 day". TimeUnit.SECONDS.toSeconds returns its argument
     * unchanged.
     */
    fun convertTimer(time: Long): String {
        return if (TimeUnit.SECONDS.toSeconds(time) < 60) {
            String.format(
                "%d "+contextWrapper!!.getString(R.string.second_timeout),
                TimeUnit.SECONDS.toSeconds(time)
            )
        } else if (TimeUnit.SECONDS.toMinutes(time) < 60) {
            String.format(
                "%d "+contextWrapper!!.getString(R.string.minute_timeout),
                TimeUnit.SECONDS.toMinutes(time)
            )
        } else if (TimeUnit.SECONDS.toHours(time) < 24) {
            String.format(
                "%d "+contextWrapper!!.getString(R.string.hour_timeout),
                TimeUnit.SECONDS.toHours(time)
            )
        } else {
            String.format(
                "%d "+contextWrapper!!.getString(R.string.day_timeout),
                TimeUnit.SECONDS.toDays(time)
            )
        }
    }

    /**
     * Empty text hides the view with GONE, so it takes no layout space.
     */
    fun setText(txvView: TextView, text: String) {
        if (text.isNotEmpty()) {
            txvView.text = text
            txvView.visibility = View.VISIBLE
        } else {
            txvView.visibility = View.GONE
        }
    }

    /**
     * Loads the incident's map icon on a background thread; onPostExecute then draws on the main
     * thread using the Web Mercator point computed in setPin.
     */
    private inner class LoadPinTask(private val web: WebMercator) :
        AsyncTask<Void?, Void?, PictureMarkerSymbol?>() {
        override fun doInBackground(vararg params: Void?): PictureMarkerSymbol? {
            val loader = SymbolLoader()
            return loader.getSymbol(
                activity,
                mIncident!!.mapIcon,
                true,
                operationLayer!!.mapKey,
                1
            )
        }

        override fun onPostExecute(symbol: PictureMarkerSymbol?) {
            super.onPostExecute(symbol)
            // The fragment may already be detached when the load finishes, and in that case
            // nothing is drawn.
            if (symbol != null && isAdded == true) {

                val mainActivity = MainActivityHolder.instance
                if (mainActivity.identifyLayer != null) {
                    if (mIncident != null) {
                        var pinPoint: Point
                        // Earlier graphics are cleared, so the layer holds just this incident's
                        // circle and pin.
                        mainActivity.identifyLayer!!.graphics.clear()
                        pinPoint = Point(web.X, web.Y, SpatialReference.webMercator())
                        // The circle is a buffer of effRad around the pin, measured in the Web
                        // Mercator spatial reference of the point.
                        val circleGeometry = GeometryEngine.bufferOrNull(pinPoint, mIncident!!.effRad.toDouble())
                        val fillSymbol = SimpleFillSymbol(
                            SimpleFillSymbolStyle.Solid,
                            Color.fromRgba(
                                mIncident!!.effR, mIncident!!.effG, mIncident!!.effB,
                                mIncident!!.effOpacity
                            )
                        )
                        val outlineSymbol = SimpleLineSymbol(
                            SimpleLineSymbolStyle.Solid,
                            Color.fromRgba(
                                mIncident!!.effLineR, mIncident!!.effLineG, mIncident!!.effLineB,
                                mIncident!!.effLineOpacity
                            ), 1F
                        )
                        fillSymbol.outline = outlineSymbol

                        // Both graphics go on the shared identify layer, which onBackFragment
                        // clears when leaving.
                        val graphicCircle = Graphic(circleGeometry,fillSymbol)
                        mainActivity.identifyLayer!!.graphics.add(graphicCircle)

                        val point = Graphic(pinPoint, symbol)
                        mainActivity.identifyLayer!!.graphics.add(point)

                        val visibleArea = mainActivity.mMapView!!.visibleArea
                        if (visibleArea != null) {
                            // Shift the visible extent down by a quarter of its height for the expanded panel
                            val environment = visibleArea.extent
                            // Example: an extent from yMin 0 to yMax 400 gives yPlus 100, so the
                            // new envelope spans -100 to 300 with the same x range.
                            val yPlus = (environment.yMax - environment.yMin) / 4
                            val topEnvelope = Envelope(environment.xMin,
                                environment.yMin - yPlus,
                                environment.xMax,
                                environment.yMax - yPlus,
                                spatialReference = environment.spatialReference)

                            // Kept for onPanelExpanded; the map is also moved here straight away.
                            topVp = Viewpoint(topEnvelope)

                            if (mainActivity.mMapView != null) mainActivity.mMapView!!.setViewpoint(
                                topVp
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Without both coordinates nothing happens: no viewpoint, no pin, and centerVp stays
     * uninitialised.
     */
    private fun setPin() {
        val mainActivity = MainActivityHolder.instance
        val lat = mIncident?.latitude?.toDouble()
        val lng = mIncident?.longitude?.toDouble()
        if(lat != null && lng != null) {
            // The pin uses converted Web Mercator coordinates, whereas centerVp is built directly
            // from latitude and longitude.
            val web =
                CoordinateConverter.LLT2WebMercator(lat, lng)

            // Fixed zoom at level 15, converted to a scale by the main activity.
            val scale = mainActivity.getScaleFromLevel(15)
            centerVp = Viewpoint(lat, lng, scale)
            if (mainActivity.mMapView != null) mainActivity.mMapView!!.setViewpoint(centerVp)

            // Runs asynchronously, so topVp and the graphics appear only after the symbol has
            // loaded.
            val task = LoadPinTask(web!!)
            task.execute()
        }
    }

    /**
     * Reuses this fragment for another incident. It decodes the same JSON pair as onCreateView,
     * then repeats initView and setPin in the same order.
     */
    fun UpdateData(incidentStr: String?, mapLayerStr: String?, isBackToMenu: Boolean) {
        this.isBackToMenu = isBackToMenu
        val gson = Gson()
        operationLayer = gson.fromJson(mapLayerStr, OperationLayer::class.java)
        mIncident = gson.fromJson(incidentStr, Incident::class.java)
        initView()
        setPin()
    }

    /**
     * Argument keys; the layer and incident values are JSON strings that Gson decodes.
     */
    companion object {
        const val EXTRA_MAP_LAYER = "MapLayer"
        const val EXTRA_INCIDENT = "Incident"
        const val EXTRA_BACK_TO_MENU = "BackToMenu"
    }

}
