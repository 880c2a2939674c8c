/*
 * Turns map gestures into detail screens. startListening launches three coroutines in the given
 * scope, each collecting one MapView event flow: single taps look up the graphic under the finger
 * and fetch that incident's detail, long presses send the pressed location to an identify service,
 * and each touch-down calls enableCurrentLocation(false). Before each request the shared loading
 * indicator is shown, and it is hidden again on every exit path. A detail fragment opens only when
 * the reply's message is empty. Gestures are acted on only when the current fragment matches the
 * names checked in the handlers.
 */
package js100.midetec.co.th.js100.Listener

import Midetec.UnitConverter.CoordinateConverter

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import js100.midetec.co.th.js100.R
import js100.midetec.co.th.js100.BaseFragment.BaseFragmentManager
import js100.midetec.co.th.js100.Config.AppConfig
import js100.midetec.co.th.js100.Incident.DetailFeedFragment
import js100.midetec.co.th.js100.Incident.DetailIdentifyFragment
import js100.midetec.co.th.js100.Incident.DetailPointFragment
import js100.midetec.co.th.js100.Incident.Incident
import js100.midetec.co.th.js100.Incident.IdentifyObject
import js100.midetec.co.th.js100.LogFunction.UpdateLog
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder
import js100.midetec.co.th.js100.Service.CallServiceHttps
import js100.midetec.co.th.js100.Service.CallServicePostListener
import js100.midetec.co.th.js100.Service.Service
import js100.midetec.co.th.js100.Util.Analytics
import js100.midetec.co.th.js100.Util.UtilApp
import js100.midetec.co.th.js100.Util.UtilLang

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Does nothing until startListening is called; the collectors live as long as the scope passed in.
 */
class OnMapTouchListener(internal val mapView: MapView, private val scope: CoroutineScope, private val context: Context) {

    /**
     * Each call launches three new collectors in the scope, so call it once per scope.
     */
    fun startListening() {
        scope.launch {
            // collectLatest cancels a still-suspended handleSingleTap when a newer tap arrives, so
            // only the latest tap's identify can finish.
            mapView.onSingleTapConfirmed.collectLatest { singleTap ->
                handleSingleTap(singleTap)
            }
        }
        scope.launch {
            // handleLongPress does not suspend, so each press runs to completion and starts its
            // own request.
            mapView.onLongPress.collectLatest { longPress ->
                handleLongPress(longPress)
            }
        }
        scope.launch {
            mapView.onDown.collectLatest {
                MainActivityHolder.instance.enableCurrentLocation(false)
            }
        }

    }

    /**
     * Taps are ignored unless MapTransparentFragment is the current fragment.
     */
    internal suspend fun handleSingleTap(singleTap: SingleTapConfirmedEvent) {
        val screenCoordinate = singleTap.screenCoordinate
        val fragmentManager = BaseFragmentManager.getInstance()
        if(fragmentManager.isCurrentFragment("MapTransparentFragment")){
            touchPin(screenCoordinate)
        }
    }

    private suspend fun touchPin(point: DoubleXY) {


        // Only the first graphic of the first overlay result is used below.
        val identifyResult = mapView.identifyGraphicsOverlays(
            point,
            50.0,
            false,
            1
        )
        // A failed or empty identify ends here with no request and no loading indicator.
        if (identifyResult.isSuccess){
            val identifyLayerResult = identifyResult.getOrNull()?.getOrNull(0)
                if (identifyLayerResult != null)
                {
                    val mGraphic = identifyLayerResult.graphics.getOrNull(0)

                    if (mGraphic != null) {
                        // A missing attribute becomes the text "null", because toString on a null
                        // Any? returns "null".
                        val tblname = mGraphic.attributes["tblname"].toString()
                        val id = mGraphic.attributes["id"].toString()
                        val mapKey = mGraphic.attributes["mapKey"].toString()
                        val mData = JSONObject()
                        mData.put("tblname", tblname)
                        mData.put("id", id)
                        // The language is upper-cased here, while the long-press request sends it
                        // as stored.
                        mData.put("lang", UtilLang.getSaveLang(context).uppercase(Locale.getDefault()))

                        touchPoi(context, mData, mapKey)
                    }
                }
        }


    }

    /**
     * Posts the graphic's table name and id to INCIDENT_DETAIL and, on a usable reply, opens
     * DetailFeedFragment with the parsed incident.
     */
    private fun touchPoi(mContext: Context, mData: JSONObject, mapKey: String) {
        val mainActivityHolder = MainActivityHolder.instance
        mainActivityHolder.loading(View.VISIBLE)
        CallServiceHttps(context, object: CallServicePostListener{
            override fun onSuccess(result: JSONObject, code: Int, message: String) {
                val fragmentManager = BaseFragmentManager.getInstance()
                // An open DetailFeedFragment is popped first, so the new detail replaces it
                // instead of stacking on top. Only an empty message carries an incident.
                if (fragmentManager.PeekFragment() != null && message.isEmpty()){
                    // mContext must be a FragmentActivity, or this cast throws.
                    if (fragmentManager.PeekFragment()?.javaClass == DetailFeedFragment::class.java){
                        (mContext as FragmentActivity).onBackPressed()
                    }
                    val currPoint = mapView.locationDisplay.mapLocation
                    // Gson can return null for an empty or null body, which is why the result is
                    // nullable and checked.
                    val nIncident: Incident? = Gson().fromJson(
                        result.toString(),
                        object : TypeToken<Incident?>() {}.type
                    )
                    if (nIncident != null) {
                        val latitude: Double = nIncident.latitude.toDouble()
                        val longitude: Double = nIncident.longitude.toDouble()
                        // A null location, or one with a zero coordinate, counts as no fix, and
                        // distance keeps the value Gson parsed.
                        if (currPoint != null && currPoint.x != 0.0 && currPoint.y != 0.0) {
                            // The map location is in Web Mercator, so it is converted to latitude
                            // and longitude before the distance is computed.
                            val gcs = CoordinateConverter.WebMercator2LL(currPoint.x, currPoint.y)
                            nIncident.distance = UtilApp.distance(gcs.Latitude, gcs.Longitude, latitude, longitude)
                        }

                        // The mapKey from the tapped graphic selects the layer config, which is
                        // passed to the detail screen as JSON next to the incident.
                        val operationLayer = AppConfig.getInstance(mContext).getOperationLayer(mapKey)

                        val bundle = Bundle()
                        bundle.putString("MapLayer", Gson().toJson(operationLayer))
                        bundle.putString("Incident", Gson().toJson(nIncident))

                        val details = DetailFeedFragment()
                        details.arguments = bundle
                        details.show()
                        AppConfig.getInstance(mContext).setMapScreen(false)
                    }
                }

                // Runs on every success, whether or not a detail screen was opened.
                mainActivityHolder.loading(View.GONE)
            }

            override fun onError(result: JSONObject, code: Int, message: String) {
                mainActivityHolder.loading(View.GONE)
            }

            override fun onNetworkError() {
                mainActivityHolder.loading(View.GONE)
            }

        }, mData).execute(Service.INCIDENT_DETAIL)
    }

    /**
     * Long presses act only on the identify detail screen or the map overlay.
     */
    internal fun handleLongPress(point: LongPressEvent) {
        val fragmentManager = BaseFragmentManager.getInstance()
        if (fragmentManager.isCurrentFragment("DetailIdentifyFragment") || fragmentManager.isCurrentFragment("MapTransparentFragment")){
            identifyFromViewPoint(point)
        }
    }

    /**
     * Sends the pressed point as latitude and longitude to IDENTIFY and opens
     * DetailIdentifyFragment with the reply.
     */
    private fun identifyFromViewPoint(mEvent: LongPressEvent) {
        val mainActivityHolder = MainActivityHolder.instance
        mainActivityHolder.loading(View.VISIBLE)
        val clickPoint = mEvent.mapPoint
        // A press with no map point only hides the loading indicator.
        if (clickPoint != null) {
            val gcs = CoordinateConverter.WebMercator2LL(clickPoint.x, clickPoint.y)
            val mData = JSONObject()
            try {
                mData.put("lat",gcs.Latitude)
                mData.put("lon",gcs.Longitude)
                mData.put("lang", UtilLang.getSaveLang(context))
                val mCallback = object: CallServicePostListener {
                    override fun onSuccess(result: JSONObject, code: Int, message: String) {
                        if (message.isEmpty()) {
                            val fragmentManager = BaseFragmentManager.getInstance()
                            val mFragment = fragmentManager.PeekFragment()
                            // With an empty fragment stack nothing opens, even for a valid reply.
                            if (mFragment != null) {
                                // Any of the three detail screens is popped first, so the new
                                // identify screen takes its place.
                                if (mFragment.javaClass == DetailFeedFragment::class.java ||
                                    mFragment.javaClass == DetailIdentifyFragment::class.java ||
                                    mFragment.javaClass == DetailPointFragment::class.java) {
                                    (context as FragmentActivity).onBackPressed()
                                }
                                val nIdentifyObject = Gson().fromJson<IdentifyObject>(result.toString(),
                                    object : com.google.gson.reflect.TypeToken<IdentifyObject>() {}.type
                                )
                                val currPoint = mapView.locationDisplay.mapLocation

                                // The pressed point overwrites any coordinates in the reply, so
                                // the screen shows where the user pressed.
                                nIdentifyObject.latitude = gcs.Latitude
                                nIdentifyObject.longitude = gcs.Longitude
                                // -1.0 stays when there is no usable location fix and marks the
                                // distance as unknown.
                                var distance = -1.0
                                if (currPoint != null && currPoint.x != 0.0 && currPoint.y != 0.0) {
                                    val currGcs = CoordinateConverter.WebMercator2LL(currPoint.x, currPoint.y)
                                    distance = UtilApp.distance(currGcs.Latitude, currGcs.Longitude, gcs.Latitude, gcs.Longitude)
                                }
                                nIdentifyObject.distance = distance

                                //Analytic
                                Analytics.SendTracker(context, "Map", "Map-Identity")
                                //Log
                                UpdateLog.createLog(context, "Map", "PinIden", 0.0, 0.0, 0.0f)
                                val bundle = Bundle()
                                bundle.putString("IDENTIFY_OBJECT", Gson().toJson(nIdentifyObject))
                                val NewFragment = DetailIdentifyFragment()
                                NewFragment.arguments = bundle
                                try {
                                    // Replaces the main content with a back-stack entry named
                                    // after the class; a null activity skips the transaction, and
                                    // exceptions are swallowed so the loading indicator is still
                                    // hidden below.
                                    fragmentManager.activity?.supportFragmentManager?.beginTransaction()?.replace(
                                        R.id.lly_main_content,
                                        NewFragment
                                    )
                                        ?.addToBackStack(DetailIdentifyFragment::class.java.name)
                                        ?.commit()
                                } catch (_: Exception) {
                                }
                            }
                        }
                        // Hidden on every success, including replies that open nothing.
                        mainActivityHolder.loading(View.GONE)
                    }

                    override fun onError(result: JSONObject, code: Int, message: String) {
                        mainActivityHolder.loading(View.GONE)
                    }

                    override fun onNetworkError() {
                        mainActivityHolder.loading(View.GONE)
                    }

                }
                CallServiceHttps(context,
                    mCallback,
                    mData
                ).execute(Service.IDENTIFY)
            } catch (e: JSONException) {
                // A failed put means no request was sent, so the indicator is hidden here instead
                // of in a callback.
                e.printStackTrace()
                mainActivityHolder.loading(View.GONE)
            }
        } else {
            mainActivityHolder.loading(View.GONE)
        }
    }


}
