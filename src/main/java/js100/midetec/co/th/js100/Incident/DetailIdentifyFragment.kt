/*
 * Shows the details of one place, passed in as a JSON string under KEY_IDENTIFY_OBJECT, and marks
 * that place on the shared map reached through MainActivityHolder. onCreateView parses the place
 * into mIdentifyObject, fills the text views, wires up the sliding panel and buttons, and puts a
 * pin on the identify layer. onViewCreated then centers the map on the place at level 15 and, one
 * second later, moves the view so the pin sits higher. Expanding and collapsing the panel switch
 * between these two viewpoints and flip the map-screen flag in AppConfig. onStart and onStop hide
 * and restore the search button and highlights, and onDestroyView removes the pin.
 */
package js100.midetec.co.th.js100.Incident

import Midetec.UnitConverter.CoordinateConverter

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.view.Graphic
import com.google.gson.Gson

import java.util.concurrent.ExecutionException
import java.util.regex.Pattern

import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder
import js100.midetec.co.th.js100.R
import js100.midetec.co.th.js100.SmartImageView.SmartImageView
import js100.midetec.co.th.js100.Util.Analytics
import js100.midetec.co.th.js100.Util.PermissionUtil
import js100.midetec.co.th.js100.Util.UtilApp

class DetailIdentifyFragment : Fragment() {
    /**
     * The detail panel over the map; its expanded or collapsed state chooses which stored
     * viewpoint the map shows.
     */
    private var slidingDetail: SlidingUpPanelLayout? = null
    /**
     * Visible only while the panel is expanded, where a tap collapses it.
     */
    private var touchSpace: Button? = null
    private var btnBack: Button? = null
    private var txvTitle: TextView? = null
    private var txvDistance: TextView? = null
    private var txvFooter: TextView? = null
    private var txvAddress: TextView? = null
    private var txvDetail: TextView? = null
    private var txvTelephone: TextView? = null
    private var imvIcon: SmartImageView? = null
    /**
     * Assigned only in onViewCreated, and only when the place has both coordinates;
     * onPanelCollapsed reads it, so it must be set before the panel first collapses.
     */
    private lateinit var centerVp: Viewpoint
    private var topVp: Viewpoint? = null
    /**
     * Null when the fragment has no arguments or the JSON string is null.
     */
    private var mIdentifyObject: IdentifyObject? = null
    /**
     * These three are sent with the share and pin log entries; nothing in this class assigns them,
     * so those entries carry their initial zeros.
     */
    private var lastKnownAccuracy: Float = 0.toFloat()
    private var lastKnownLatitude: Double = 0.0
    private var lastKnownLongitude = 0.0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_detail_iden, container, false)
        val imvShare = rootView.findViewById<View>(R.id.imvShare) as ImageView
        val imvRoute = rootView.findViewById<View>(R.id.imvRoute) as ImageView
        val llyMapSliding = rootView.findViewById<View>(R.id.llyMapSliding) as LinearLayout
        val viewPager = rootView.findViewById<View>(R.id.view_pager) as ViewPager
        txvTitle = rootView.findViewById<View>(R.id.txvTitle) as TextView
        txvDistance = rootView.findViewById<View>(R.id.txvDistance) as TextView
        txvFooter = rootView.findViewById<View>(R.id.txvFooter) as TextView
        txvAddress = rootView.findViewById<View>(R.id.txvAddress) as TextView
        txvDetail = rootView.findViewById<View>(R.id.txvDetail) as TextView
        txvTelephone = rootView.findViewById<View>(R.id.txvTel) as TextView
        imvIcon = rootView.findViewById<View>(R.id.imvIcon) as SmartImageView
        slidingDetail = rootView.findViewById<View>(R.id.sliding_layout) as SlidingUpPanelLayout
        slidingDetail!!.setEnableDragViewTouchEvents(true)
        touchSpace = rootView.findViewById<View>(R.id.touchSpace) as Button
        btnBack = rootView.findViewById<View>(R.id.btnBack) as Button
        // Must run before setPin and onViewCreated, because both read the mIdentifyObject that it
        // parses.
        displayInformation(arguments)
        val holder = MainActivityHolder.instance
        holder.mapVisibility(requireContext(), View.VISIBLE)
        holder.btnCurrent!!.isSelected = false
        // Collapse the panel and pass touches on to the map
        llyMapSliding.setOnTouchListener(object : View.OnTouchListener {
            // Returning false leaves the event unconsumed, so the layout still handles it after
            // the map view has received its copy.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (slidingDetail!!.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingDetail!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
                holder.mMapView!!.onTouchEvent(event)
                return false
            }
        })
        // Driving Navigation
        imvRoute.setOnClickListener(View.OnClickListener {
            if (mIdentifyObject != null) {
                UtilApp.route(requireActivity(), mIdentifyObject)
            }
        })
        // Back button
        btnBack!!.setOnClickListener(View.OnClickListener { requireActivity().onBackPressed() })
        //Sliding up enable set
        slidingDetail!!.setPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {}

            // Collapsing gives the screen back to the map: the flag is set, the map returns to the
            // centered viewpoint, and touchSpace hides so it no longer catches taps.
            override fun onPanelCollapsed(panel: View) {
                AppConfig.getInstance(requireContext()).setMapScreen(true)
                holder.mMapView!!.setViewpoint(centerVp)
                touchSpace!!.visibility = View.INVISIBLE
            }

            override fun onPanelExpanded(panel: View) {
                // While the details are expanded, the flag marks that the map screen is not in
                // front.
                AppConfig.getInstance(requireContext()).setMapScreen(false)
                // topVp is assigned only by the delayed callback in onViewCreated; until then the
                // viewpoint is left as it is.
                topVp?.let { holder.mMapView!!.setViewpoint(it) }
                touchSpace!!.visibility = View.VISIBLE
            }

            override fun onPanelAnchored(panel: View) {}
            override fun onPanelHidden(panel: View) {}
        })
        touchSpace!!.setOnClickListener(View.OnClickListener {
            // touchSpace is shown only while the panel is expanded, so in practice this always
            // collapses it.
            if (slidingDetail!!.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingDetail!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        })
        // viewPager initial
        viewPager.visibility = View.GONE
        imvShare.setOnClickListener(View.OnClickListener {
            // Sends the event "Map-Share-Identify".
            Analytics.SendTracker(requireContext(), "Map", String.format("Map-Share-%s", "Identify"))
            UpdateLog.createLog(requireContext(), "Map",
                    "Share", "Identify", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy)
            UtilApp.shareNostra(requireActivity(), mIdentifyObject, "pin")
        })
        // setPin declares these checked exceptions; they are printed here, so the view is still
        // returned.
        try {
            setPin()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = MainActivityHolder.instance
        // map
        val scale = holder.getScaleFromLevel(15)
        val lat = mIdentifyObject?.getLatitude()
        val lng = mIdentifyObject?.getLongitude()
        // Without both coordinates, neither viewpoint is set and no shift is scheduled.
        if (lat != null && lng != null) {
            centerVp = Viewpoint(lat, lng, scale)
            holder.mMapView?.setViewpoint(centerVp)
            // The visible area is read one second after centerVp is applied, so the shift starts
            // from the centered extent.
            Handler(Looper.getMainLooper()).postDelayed({ // this code will be executed after 1 second
                val envelope = holder.mMapView?.visibleArea?.extent
                if (envelope != null) {
                    // shift the visible extent so the pin sits in the upper part of the map
                    val offset = (envelope.yMax - envelope.yMin) / 4
                    val newEnvelope = Envelope(envelope.xMin, envelope.yMin - offset,
                            envelope.xMax, envelope.yMax - offset, spatialReference = envelope.spatialReference)
                    // Kept so that onPanelExpanded can return to this raised view.
                    topVp = Viewpoint(newEnvelope)
                    holder.mMapView!!.setViewpoint(topVp!!)
                }
            }, 1000)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Writes the pin log entry each time the fragment's activity is created.
        retrieveLastKnownLocation()
    }

    override fun onStart() {
        super.onStart()
        val holder = MainActivityHolder.instance
        // onStop undoes each of these three changes.
        holder.showOnlyHighlight()
        holder.fabSearch!!.visibility = View.GONE
        AppConfig.getInstance(requireContext()).setMapScreen(false)
    }

    override fun onStop() {
        AppConfig.getInstance(requireContext()).setMapScreen(true)
        val holder = MainActivityHolder.instance
        holder.showAllHighlight()
        holder.fabSearch!!.visibility = View.VISIBLE
        super.onStop()
    }

    override fun onDestroyView() {
        // The pin leaves the shared identify layer with this screen, as the other details' do.
        MainActivityHolder.instance.identifyLayer?.graphics?.clear()
        super.onDestroyView()
    }

    /**
     * Fills the views from the place in the bundle; if no place is parsed, every view keeps its
     * layout state.
     */
    private fun displayInformation(bundle: Bundle?) {
        if (bundle != null) {
            val jsonString = bundle.getString(KEY_IDENTIFY_OBJECT)
            val gson = Gson()
            mIdentifyObject = gson.fromJson(jsonString, IdentifyObject::class.java)
        }
        if (mIdentifyObject != null) {
            // load information content
            txvFooter!!.visibility = View.GONE
            txvDetail!!.visibility = View.GONE
            // The icon comes from the place's category code; when no image is found, a transparent
            // image shows instead.
            val key = TagCatObject.getLogoKeyByCatCode(mIdentifyObject!!.getCatcode())
            val bm = UtilApp.GetImage(requireContext(), key)
            if (bm != null) {
                imvIcon!!.setImageBitmap(bm)
            } else {
                imvIcon!!.setImageResource(android.R.color.transparent)
            }
            txvTitle!!.text = mIdentifyObject!!.getName()
            txvAddress!!.text = mIdentifyObject!!.getAddress()
            // A distance of zero or less hides the distance line.
            if (mIdentifyObject!!.getDistance() <= 0.0) {
                txvDistance!!.visibility = View.GONE
            } else {
                txvDistance!!.text = UtilApp.getDistanceString(requireContext(), mIdentifyObject!!.getDistance()!!)
            }
            if (mIdentifyObject!!.getPhoneNumber().length > 0) {
                txvTelephone!!.visibility = View.VISIBLE
                txvTelephone!!.text = mIdentifyObject!!.getPhoneNumber()
                // Runs of digits, underscores and hyphens become links, so "02-123-4567" links to
                // "tel:02-123-4567".
                val phonePatternRegex = Pattern.compile("[0-9_-]+[[,].[0-9]+]?")
                // Returns the matched text unchanged, so each link is "tel:" followed by exactly
                // that text.
                val filter = Linkify.TransformFilter { match, url -> url }
                Linkify.addLinks(txvTelephone as TextView, phonePatternRegex, "tel:", null, filter)
                txvTelephone!!.setAutoLinkMask(Linkify.PHONE_NUMBERS)
                txvTelephone!!.setLinksClickable(true)
                // Without this movement method, taps on the links would not open them.
                txvTelephone!!.setMovementMethod(LinkMovementMethod.getInstance())
            } else {
                txvTelephone!!.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when the identify layer is null. Otherwise it needs mIdentifyObject and both of
     * its coordinates to be non-null, because they are forced with !!. The latitude and longitude
     * are converted to Web Mercator and shown as a single pin image.
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    private fun setPin() {
        val holder = MainActivityHolder.instance
        if (holder.identifyLayer != null) {
            val latitude = mIdentifyObject!!.getLatitude()
            val longitude = mIdentifyObject!!.getLongitude()
            val pt = CoordinateConverter.LLT2WebMercator(latitude!!, longitude!!)
            // Build the pin marker symbol
            val drawable = resources.getDrawable(R.drawable.pin) as BitmapDrawable
            val markerSymbol = PictureMarkerSymbol.createWithImage(drawable)
            markerSymbol.height = 63f
            markerSymbol.width = 26f
            // Clearing first leaves this pin as the only graphic on the layer.
            holder.identifyLayer!!.graphics.clear()
            // create a point,graphic and add graphic to graphicOverlay
            val point = Point(pt.X, pt.Y, SpatialReference.Companion.webMercator())
            val pin = Graphic(point, markerSymbol)
            holder.identifyLayer!!.graphics.add(pin)
            holder.btnCurrent!!.isSelected = false
        }
    }

    /**
     * Records the identify pin event with the last known location values.
     */
    private fun retrieveLastKnownLocation() {
        // check if permission has been granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || !PermissionUtil.isGPSEnable(requireContext()))) {
            // Reached when fine location is denied and either coarse location is denied or GPS is
            // off.
            UpdateLog.createLog(requireContext(), "Map",
                    "PinIden", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy)
            return
        }
        UpdateLog.createLog(requireContext(), "Map",
                "PinIden", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy)
    }

    companion object {
        @JvmField
        val KEY_IDENTIFY_OBJECT = "IDENTIFY_OBJECT"
    }
}
