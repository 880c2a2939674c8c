/*
 * Downloads the full map layer configuration from the service and saves the raw response to shared
 * preferences for QueryLocalMapLayerTask. It turns the response into sorted basemap, operation and
 * group arrays plus a group-id map. doInBackground first makes sure OkHttpClientFactory holds a
 * certificate, then builds a client, posts to Service.ALL_LAYERS, parses, stores and finally
 * caches missing shortcut images. onPostExecute reports to the QueryMapLayerListener and treats a
 * null basemaps as the only failure signal.
 */
package js100.midetec.co.th.js100.Config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.ArrayMap;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.OkHttpClient;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class QueryRemoteMapLayerTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private CoreRequest mCoreRequest;
    private QueryMapLayerListener mListener;

    public QueryRemoteMapLayerTask(Context context, QueryMapLayerListener listeners) {
        mContext = context;
        mListener = listeners;
        mCoreRequest = new CoreRequest();
    }

    /**
     * Filled only in doInBackground; every return before parsing leaves them at these defaults,
     * which onPostExecute turns into onError.
     */
    private BasemapLayer[] basemaps = null;
    private OperationLayer[] operations = null;
    private LayerGroup[] groups = null;
    private Map<String, OperationLayer[]> mapGroupLayer = null;
    private String js100MapKey = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (basemaps == null) {
            mListener.onError();
        } else {
            mListener.onPostExecute(basemaps, operations, groups, mapGroupLayer, js100MapKey);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        /*Download the certificate if it is not set yet.*/
        try {
            // The certificate is fetched once and handed to the factory, so later tasks skip this
            // request while the factory keeps it.
            if (OkHttpClientFactory.getCertificate() == null) {
                byte[] bytes = requestSslCertificate(Service.REQUEST_CERT);
                // Without certificate bytes no client is built, so the task ends with basemaps
                // null and the listener gets onError.
                if (bytes == null) {
                    return null;
                }
                OkHttpClientFactory.setCertificate(bytes);
            }

            OkHttpClient client = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());
            // A null client skips the request entirely, again ending in onError.
            if (client != null) {

                String postRequest = getJsonString();
                // The response is expected to be a JSON object whose basemaps, operations and
                // groups values are gzip-compressed text.
                String postResponse = mCoreRequest.requestService(client, Service.ALL_LAYERS, postRequest);

                /*parsing json string and retrieve object */
                parseJson(postResponse);

                // Stored after parsing even when parsing caught an error, so the local task later
                // reads exactly this response; commit writes synchronously on this background
                // thread.
                storeMapLayerData(postResponse);

                // download shortcut image and store locally.
                if (operations != null) {
                    downloadShortcutImage(client, operations);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the factory's separate getUnsafeSSLOkHttpClient client, since no certificate exists yet
     * for getOkHttpClient.
     */
    private byte[] requestSslCertificate(String url) throws IOException {
        OkHttpClient okHttpClient = OkHttpClientFactory.getUnsafeSSLOkHttpClient();
        return mCoreRequest.requestCertificate(okHttpClient, url);
    }

    /**
     * Always yields the empty JSON object {}, which is the whole request body sent to ALL_LAYERS.
     */
    private String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject.toString();
    }

    /**
     * Each section is decompressed, deserialized with Gson and sorted ascending by its order, and
     * then createLayerGroup builds the group map. A JSONException or IOException is printed and
     * stops parsing at that point, leaving fields not yet assigned at null.
     */
    private void parseJson(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            String onlineBasemaps = jsonObj.optString("basemaps");
            String onlineOps = jsonObj.optString("operations");
            String onlineGroups = jsonObj.optString("groups");

			/*decompress gzip text to real string.*/
            onlineBasemaps = UtilApp.deCompressGZipText(onlineBasemaps);
            onlineOps = UtilApp.deCompressGZipText(onlineOps);
            onlineGroups = UtilApp.deCompressGZipText(onlineGroups);

            Gson gson = new Gson();
            basemaps = gson.fromJson(onlineBasemaps, BasemapLayer[].class);
            operations = gson.fromJson(onlineOps, OperationLayer[].class);
            groups = gson.fromJson(onlineGroups, LayerGroup[].class);

			/*Sort array with ascending displayOrder*/
            if (basemaps != null) {
                // Arrays.sort on objects is stable, so basemaps sharing a displayOrder keep their
                // JSON order; e.g. orders 2, 0, 2 become 0, 2, 2.
                Arrays.sort(basemaps, new Comparator<BasemapLayer>() {
                    @Override
                    public int compare(BasemapLayer o1, BasemapLayer o2) {
                        if (o1.displayOrder < o2.displayOrder)
                            return -1;

                        else if (o1.displayOrder == o2.displayOrder)
                            return 0;

                        else
                            return 1;
                    }
                });
            }

            if (operations != null) {
                Arrays.sort(operations, new Comparator<OperationLayer>() {
                    @Override
                    public int compare(OperationLayer o1, OperationLayer o2) {
                        if (o1.getDisplayOrder() < o2.getDisplayOrder())
                            return -1;

                        else if (o1.getDisplayOrder() == o2.getDisplayOrder())
                            return 0;

                        else
                            return 1;
                    }
                });
            }

            if (groups != null) {
                // Only the groups array follows getOrder; mapGroupLayer is keyed by the layers'
                // group ids and does not take this order.
                Arrays.sort(groups, new Comparator<LayerGroup>() {
                    @Override
                    public int compare(LayerGroup o1, LayerGroup o2) {
                        if (o1.getOrder() < o2.getOrder()) {
                            return -1;
                        } else if (o1.getOrder() == o2.getOrder()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
            }

            createLayerGroup();

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the map_config key that QueryLocalMapLayerTask reads.
     */
    private void storeMapLayerData(String rawJsonString) {
        mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString("map_config", rawJsonString).commit();
    }

    /**
     * For each layer, shortcut_<mapKey>.png and shortcut_<mapKey>_visible.png are fetched only
     * when absent, and a null stream or IOException leaves that file missing for the next run to
     * retry.
     */
    private void downloadShortcutImage(OkHttpClient client, OperationLayer[] operationLayers) {
        CoreRequest coreRequest = new CoreRequest();
		/*Download image*/
        for (OperationLayer ol : operationLayers) {
            String mapKey = ol.getMapKey();
            File shortcut = new File(mContext.getCacheDir(), "shortcut_" + mapKey + ".png");
            if (!shortcut.exists()) {
                try {
                    InputStream in = coreRequest.requestImageStream(client, ol.getShortcut());
                    if (in != null) {
                        byte[] bitmapData = IOUtils.toByteArray(in);
                        FileOutputStream outStream = new FileOutputStream(shortcut);
                        outStream.write(bitmapData);
                        outStream.flush();
                        outStream.close();
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
			/*Image shortcut visible*/
            File shortcutVisible = new File(mContext.getCacheDir(), "shortcut_" + mapKey + "_visible" + ".png");
            if (!shortcutVisible.exists()) {
                try {
                    InputStream in = coreRequest.requestImageStream(client, ol.getShortcutVisible());
                    if (in != null) {
                        byte[] bitmapData = IOUtils.toByteArray(in);
                        FileOutputStream outStream = new FileOutputStream(shortcutVisible);
                        outStream.write(bitmapData);
                        outStream.flush();
                        outStream.close();
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Buckets operations by group id into mapGroupLayer, e.g. A(g1), B(g2), C(g1) give g1 -> [A,
     * C] and g2 -> [B], and records the map key of the layer named JS100, with the last match
     * winning. It runs only when both operations and groups parsed; otherwise mapGroupLayer stays
     * null and js100MapKey stays empty.
     */
    private void createLayerGroup() {
        if (operations != null && groups != null) {
            mapGroupLayer = new ArrayMap<>(groups.length);
            Map<String, List<OperationLayer>> layerGroup = new ArrayMap<>(groups.length);
            for (OperationLayer op : operations) {
                if (op.getMapName().equalsIgnoreCase("JS100")) {
                    js100MapKey = op.getMapKey();
                }
                if (!layerGroup.containsKey(op.getGroupId())) {
                    List<OperationLayer> layers = new ArrayList<OperationLayer>();
                    layers.add(op);
                    layerGroup.put(op.getGroupId(), layers);
                } else {
                    layerGroup.get(op.getGroupId()).add(op);
                }
            }
            for (String key : layerGroup.keySet()) {
                List<OperationLayer> opLayers = layerGroup.get(key);
                mapGroupLayer.put(key, opLayers.toArray(new OperationLayer[opLayers.size()]));
            }
        }
    }
}
