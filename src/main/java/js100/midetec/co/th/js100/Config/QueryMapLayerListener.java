/*
 * Callbacks the local and remote layer tasks invoke on the main thread before loading and with its
 * results or failure.
 */
package js100.midetec.co.th.js100.Config;

import java.util.Map;

public interface QueryMapLayerListener {
    public void onPreExecute();

    public void onPostExecute(BasemapLayer[] basemaps, OperationLayer[] operations, LayerGroup[] groups, Map<String, OperationLayer[]> mapGroupLayer, String js100MapKey);

    public void onError();
}
