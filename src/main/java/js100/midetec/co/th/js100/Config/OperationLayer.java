/*
 * Holds one map layer's settings as Gson deserializes them from the layer configuration JSON, with
 * each field filled from the key in its SerializedName annotation. QueryLocalMapLayerTask and
 * QueryRemoteMapLayerTask sort these objects by displayOrder and bucket them by groupId. The tasks
 * use mapKey, shortcut and shortcutVisible to fetch and name cached shortcut images. Only visible
 * and isOpen can change after parsing; every other value is read-only through its getter.
 */
package js100.midetec.co.th.js100.Config;

import com.google.gson.annotations.SerializedName;

/** An entity object describing a layer that can be shown on the map*/
public class OperationLayer {
    @SerializedName("tableicon")
    private String tableicon;
    /**
     * Image URL fetched for the layer's visible-state shortcut and cached as
     * shortcut_<mapKey>_visible.png.
     */
    @SerializedName("shortcutvisible")
    private String shortcutVisible;
    /**
     * Key under which the loading tasks bucket this layer in their group map; layers sharing it
     * land in one array.
     */
    @SerializedName("groupid")
    private String groupId;
    @SerializedName("maplogo")
    private String maplogo;

    @SerializedName("maptype")
    private String mapType;
    @SerializedName("thainame")
    private String thaiName;
    @SerializedName("engname")
    private String engName;
    @SerializedName("thaiserviceurl")
    private String thaiServiceUrl;
    @SerializedName("engserviceurl")
    private String engServiceUrl;
    @SerializedName("thaitags")
    private String[] thaiTags;
    @SerializedName("engtags")
    private String[] engTags;
    /**
     * Image URL fetched for the plain shortcut and cached as shortcut_<mapKey>.png.
     */
    @SerializedName("shortcut")
    private String shortcut;
    @SerializedName("servicetoken")
    private String serviceToken;
    @SerializedName("visible")
    private boolean visible;
    /**
     * Has no SerializedName, so JSON sets it only through a key spelled isOpen; otherwise Gson's
     * use of the default constructor leaves the initializer's true in place.
     */
    public boolean isOpen = true;
    @SerializedName("tablename")
    private String tableName;
    @SerializedName("mapkey")
    private String mapKey;
    @SerializedName("mapname")
    private String mapName;
    /**
     * Sort key for the tasks' ascending Arrays.sort; a missing key leaves 0, so such layers sort
     * before any positive order.
     */
    @SerializedName("displayorder")
    private int displayOrder;
    @SerializedName("staticlayer")
    private boolean staticLayer;
    @SerializedName("layerorder")
    private String layerOrder;

    public String getLayerOrder() {
        return layerOrder;
    }

    public String getThaiServiceUrl() {
        return thaiServiceUrl;
    }

    public String getThaiName() {
        return thaiName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableIcon() {
        return tableicon;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getEngName() {
        return engName;
    }

    public String getEngServiceUrl() {
        return engServiceUrl;
    }

    public String[] getEngTags() {
        return engTags;
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getShortcutVisible() {
        return shortcutVisible;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMapKey() {
        return mapKey;
    }

    public String getMapLogo() {
        return maplogo;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapType() {
        return mapType;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String[] getThaiTags() {
        return thaiTags;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isStatic() {
        return staticLayer;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
