/*
 * Fetches point-of-interest records for one map layer and turns them into marker graphics plus
 * matching circular buffer graphics. RequestPinTask runs as an AsyncTask: Listener.onPreExecute
 * fires first, then doInBackground gets a certificate if needed and builds an OkHttp client. It
 * reads points from UtilLayerCache for static layers or posts a JSON query for the others, and
 * parseJson converts the response into two index-aligned arrays. onPostExecute hands both arrays
 * to the Listener, and getCache offers a synchronous path that reads only from the cache.
 */
package js100.midetec.co.th.js100.UpdatePinLayer

import android.content.Context
import android.os.AsyncTask

import androidx.collection.ArrayMap
import androidx.core.util.Pair

import com.sytenix.Color
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.google.gson.Gson

import java.io.IOException

import js100.midetec.co.th.js100.Config.OperationLayer
import js100.midetec.co.th.js100.CoreRequest
import js100.midetec.co.th.js100.DataCache.UtilLayerCache
import js100.midetec.co.th.js100.ImageTemp.SymbolLoader
import js100.midetec.co.th.js100.MapLayer.GraphicPoint
import js100.midetec.co.th.js100.OkHttpClientFactory
import js100.midetec.co.th.js100.Service.Service
import js100.midetec.co.th.js100.Util.UtilApp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class RequestPinTask(private val mParam: Parameter, private val mListener: Listener) : AsyncTask<Void, Void, Void>() {

    /**
     * Marker graphics, one per returned point; null until parseJson succeeds, and bufferGraphics
     * shares its indices.
     */
    private var poiGraphics: Array<com.sytenix.mapping.view.Graphic?>? = null
    private var bufferGraphics: Array<com.sytenix.mapping.view.Graphic?>? = null

    override fun onPreExecute() {
        super.onPreExecute()
        this.mListener.onPreExecute()
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        // Runs even when the background work failed, so the listener may receive null arrays; a
        // null operationLayer throws here.
        this.mListener.onPostExecute(mParam.operationLayer!!.mapKey, this.poiGraphics, this.bufferGraphics)
    }

    override fun doInBackground(vararg voids: Void): Void? {
        try {
            if (OkHttpClientFactory.getCertificate() == null)
                // If no certificate can be fetched, the task returns early with both arrays still
                // null.
                OkHttpClientFactory.setCertificate(requestSslCertificate(Service.REQUEST_CERT) ?: return null)
            val client = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate())
            var resultData: String? = null
            if (client != null) {
                // Static layers use the cached response when one exists and only go to the network
                // when the cache is empty.
                if (this.mParam.operationLayer!!.isStatic) {
                    resultData = UtilLayerCache.getPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName)
                    if (resultData == null || resultData.length == 0) {
                        val jsonString = getAllJsonString(mParam)
                        resultData = makeRequest(client, Service.POI_BY_EXTENT, jsonString)
                        // A non-JSON reply, including the empty string makeRequest returns for an
                        // empty body, throws JSONException and leaves the graphics null.
                        val jObject = JSONObject(resultData)
                        val result = jObject.optString("result", null)
                        val responseCode = jObject.optInt("responsecode", 0)
                        // Only a responsecode of 200 with a non-empty "result" is cached, and any
                        // other reply stores null. Either way the raw reply is still parsed below.
                        if (responseCode == 200 && result != null && result.length != 0)
                            UtilLayerCache.setPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName, resultData)
                        else
                            UtilLayerCache.setPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName, null)
                    }
                } else {
                    // Non-static layers always query the server, but the reply is still written to
                    // the same cache entry that getCache reads.
                    val jsonString = getExtentJsonString(mParam)
                    resultData = makeRequest(client, Service.POI_BY_EXTENT, jsonString)
                    val jObject = JSONObject(resultData)
                    val result = jObject.optString("result", null)
                    val responseCode = jObject.optInt("responsecode", 0)
                    if (responseCode == 200 && result != null && result.length != 0)
                        UtilLayerCache.setPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName, resultData)
                    else
                        UtilLayerCache.setPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName, null)
                }
                // parseJson returns null on any parse failure or empty result, which keeps the
                // previous field values.
                val list = parseJson(resultData)
                if (list != null) {
                    this.poiGraphics = list.first
                    this.bufferGraphics = list.second
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Runs on the caller's thread and calls the listener directly. The listener is called only
     * when a non-empty cached response parses, and every exception is swallowed.
     */
    fun getCache() {
        try {
            val resultData = UtilLayerCache.getPointCache(this.mParam.context, this.mParam.operationLayer!!.tableName)
            if (resultData != null && resultData.length > 0) {
                val list = parseJson(resultData)
                if (list != null) {
                    this.poiGraphics = list.first
                    this.bufferGraphics = list.second
                    this.mListener.onPostExecute(mParam.operationLayer!!.mapKey, this.poiGraphics, this.bufferGraphics)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the POI_BY_EXTENT request body for a fixed bounding box, not from param.extent. Level
     * is sent as "lev", so level 3 gives "lev":3.
     */
    private fun getExtentJsonString(param: Parameter): String {
        try {
            val `object` = JSONObject()
            `object`.put("tblname", param.operationLayer!!.tableName)
            `object`.put("xmin", 97.343964)
            `object`.put("ymin", 5.61257)
            `object`.put("xmax", 105.636917)
            `object`.put("ymax", 20.464701)
            `object`.put("lev", param.level)
            return `object`.toString()
        } catch (exJson: JSONException) {
            // Nothing to do
        }

        return ""
    }

    /**
     * Produces the same body as getExtentJsonString and is used when filling the cache for static
     * layers.
     */
    private fun getAllJsonString(param: Parameter): String {
        try {
            val `object` = JSONObject()
            `object`.put("tblname", param.operationLayer!!.tableName)
            `object`.put("xmin", 97.343964)
            `object`.put("ymin", 5.61257)
            `object`.put("xmax", 105.636917)
            `object`.put("ymax", 20.464701)
            `object`.put("lev", param.level)
            return `object`.toString()
        } catch (exJson: JSONException) {
            // Nothing to do
        }

        return ""
    }

    /**
     * Fetches the raw certificate bytes that OkHttpClientFactory stores and later uses to build
     * the main client.
     */
    @Throws(IOException::class)
    private fun requestSslCertificate(url: String): ByteArray? {
        val client = OkHttpClientFactory.getUnsafeSSLOkHttpClient()
        val coreRequest = CoreRequest()
        return coreRequest.requestCertificate(client, url)
    }

    @Throws(IOException::class)
    private fun makeRequest(client: OkHttpClient, url: String, jsonString: String): String {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonString.toRequestBody(JSON)
        val request = Request.Builder()
                .addHeader("Accept-Encoding", "gzip,deflate")
                .url(url)
                .post(body)
                .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful)
                // Any non-2xx status becomes an IOException carrying the response body, and
                // doInBackground catches it.
                throw IOException("Unexpected code ${response.code} - Body: ${response.body?.string()}")

            // use closes the response after the body is read.
            return response.body?.string() ?: ""
        }
    }

    /**
     * Expects a JSON object whose "result" string decodes through UtilApp.deCompressGZipText into
     * a JSON array of GraphicPoint. A missing or null "result" becomes "", which yields an empty
     * decoded text and a null return.
     */
    private fun parseJson(response: String?): Pair<Array<com.sytenix.mapping.view.Graphic?>, Array<com.sytenix.mapping.view.Graphic?>>? {
        try {
            val jObject = JSONObject(response)

            val text = if (!jObject.isNull("result")) jObject.optString("result") else ""
            // The !! throws NullPointerException if decoding returns null, and neither catch below
            // handles that.
            val result = UtilApp.deCompressGZipText(text)!!

            if (result.isNotEmpty()) {
                val gson = Gson()
                val points: Array<GraphicPoint>? = gson.fromJson(result, Array<GraphicPoint>::class.java)
                if (points != null) {
                    // Both arrays have one slot per point, so markers[i] and buffers[i] describe
                    // the same record.
                    val geometryArrays = arrayOfNulls<com.sytenix.mapping.view.Graphic>(points.size)
                    val polygonArrays = arrayOfNulls<com.sytenix.mapping.view.Graphic>(points.size)
                    for (i in points.indices) {
                        val pointValue = points[i]
                        val point = pointValue.point
                        // The radius is in metres: the WGS84 point is buffered in Web Mercator.
                        val bufferGeometry = GeometryEngine.bufferOrNull(GeometryEngine.projectOrNull(pointValue.point, SpatialReference.webMercator())!!, pointValue.effrad.toDouble())

                        // The outline colour comes from the effLine fields and the fill colour
                        // from the eff fields, both drawn per point.
                        val outline = com.sytenix.mapping.symbology.SimpleLineSymbol(com.sytenix.mapping.symbology.SimpleLineSymbolStyle.Solid,
                                Color.fromRgba(pointValue.effLineR, pointValue.effLineG, pointValue.effLineB), 1f)
                        val simpleFillSymbol = com.sytenix.mapping.symbology.SimpleFillSymbol(com.sytenix.mapping.symbology.SimpleFillSymbolStyle.Solid,
                                Color.fromRgba(pointValue.effR, pointValue.effG, pointValue.effB), outline)
                        simpleFillSymbol.outline = outline
                        // The buffer graphic is tagged with the layer key plus "_buffer", e.g.
                        // "school" becomes "school_buffer". A null operationLayer gives
                        // "null_buffer".
                        polygonArrays[i] = com.sytenix.mapping.view.Graphic(bufferGeometry, mapOf("mapKey" to "${mParam.operationLayer?.mapKey}_buffer"), simpleFillSymbol)

                        // The marker attributes carry layer key, table name and point id as text,
                        // so a tap can be traced back to its record.
                        val attributes = ArrayMap<String, String?>()
                        attributes["mapKey"] = if (mParam.operationLayer != null) mParam.operationLayer!!.mapKey else null
                        attributes["tblname"] = if (mParam.operationLayer != null) mParam.operationLayer!!.tableName else null
                        attributes["id"] = pointValue.id.toString()

                        val loader = SymbolLoader()
                        // The marker symbol depends on the point's mapicon, the layer key and its
                        // count.
                        val symbolMarker = loader.getSymbol(mParam.context, pointValue.mapicon, false, if (mParam.operationLayer != null) mParam.operationLayer!!.mapKey else null, pointValue.count)
                        // Offsets the marker vertically by half a unit relative to the point.
                        symbolMarker.offsetY = 0.5f
                        geometryArrays[i] = com.sytenix.mapping.view.Graphic(point, attributes as Map<String, Any>, symbolMarker)
                    }

                    // Only reached when the JSON array parsed. An empty array gives two empty
                    // arrays rather than null.
                    return Pair(geometryArrays, polygonArrays)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Both callbacks arrive on the thread that AsyncTask uses for its pre and post hooks, and
     * getCache may also call onPostExecute.
     */
    interface Listener {
        fun onPostExecute(mapKey: String, poiGraphics: Array<com.sytenix.mapping.view.Graphic?>?, bufferGraphics: Array<com.sytenix.mapping.view.Graphic?>?)
        fun onPreExecute()
    }

    /**
     * Level is sent as "lev" in every request body, and context is used for cache access and
     * symbol loading.
     */
    class Parameter(val context: Context?, val operationLayer: OperationLayer?, val extent: GPLUpdateObject?, val level: Int)
}
