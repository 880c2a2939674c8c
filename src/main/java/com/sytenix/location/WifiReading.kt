package com.sytenix.location

import com.sytenix.internal.jni.CoreWifiReading
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WifiReading class
 */
public class WifiReading internal constructor(
    internal val coreWifiReading: CoreWifiReading
) {

    /**
     * WifiReading constructor.
     */
    public constructor(
        bssid: Long,
        rssi: Int
    ) : this(CoreWifiReading(bssid, rssi))

    /**
     * WifiReading BSSID property.
     */
    internal val bssid: Long
        get() = coreWifiReading.bssid

    /**
     * WifiReading RSSI property.
     */
    internal val rssi: Int
        get() = coreWifiReading.rssi

    /**
     * WifiReading factory.
     */
    internal object Factory : WrappingFactory<CoreWifiReading, WifiReading>(::WifiReading)
}
