/*
 * Holds the settings of one basemap layer as read by Gson, which binds each property to the
 * lowercase JSON key in its @SerializedName. Most properties have private setters, so Kotlin
 * callers can only read them; Gson sets fields by reflection, so the private setters do not stop
 * it.
 */
package js100.midetec.co.th.js100.Config

import com.google.gson.annotations.SerializedName

class BasemapLayer {
    @JvmField
    @SerializedName("mapkey")
    var mapKey: String? = null

    @SerializedName("mapname")
    var mapName: String? = null
        private set

    @SerializedName("maplogo")
    var mapLogo: String? = null
        private set

    @SerializedName("maptype")
    var mapType: String? = null
        private set

    @SerializedName("engserviceurl")
    var engServiceUrl: String? = null
        private set

    @SerializedName("thaiserviceurl")
    var thaiServiceUrl: String? = null
        private set

    /**
     * A missing key leaves the initializer's value in place, so the order defaults to 0.
     */
    @JvmField
    @SerializedName("displayorder")
    var displayOrder = 0

    /**
     * Stays false unless the JSON sets it.
     */
    @SerializedName("visible")
    var isVisible = false

    @SerializedName("copyright")
    var copyright: String? = null
        private set

    @SerializedName("servicetoken")
    var serviceToken: String? = null
        private set

    @SerializedName("tablename")
    var tableName: String? = null
        private set

    @JvmField
    @SerializedName("thainame")
    var thaiName: String? = null

    @JvmField
    @SerializedName("engname")
    var engName: String? = null

    @JvmField
    @SerializedName("tableicon")
    var tableIcon: String? = null
}
