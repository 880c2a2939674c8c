package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreBeaconInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A class that contains metadata related to beacons.
 */
public class BeaconInfo internal constructor(internal val coreBeaconInfo: CoreBeaconInfo) {

  /**
   * The battery level percentage for a beacon.
   */
  public val batteryLevel: Byte
    get() = coreBeaconInfo.batteryLevel

  private lateinit var _iBeaconIdentifier: BeaconIdentifier

  /**
   * The identifying metadata for an ibeacon.
   */
  public val iBeaconIdentifier: BeaconIdentifier
    get() {
      // Converted on first read only; the non-null assertion throws if the conversion gives null.
      if (!this::_iBeaconIdentifier.isInitialized) {
        _iBeaconIdentifier = BeaconIdentifier.Factory.convertToPublic(
          coreBeaconInfo.iBeaconIdentifier
        )!!
      }
      return _iBeaconIdentifier
    }

  /**
   * The most recent RSSI value for a beacon.
   */
  public val lastRssi: Byte
    get() = coreBeaconInfo.lastRSSI

  private lateinit var _lastSeen: Instant

  /**
   * The last time that this beacon was seen.
   */
  public val lastSeen: Instant
    get() {
      if (!this::_lastSeen.isInitialized) {
        // Stored after the first read, so later reads do not see changes to the core value.
        _lastSeen = coreBeaconInfo.lastSeen.instant
      }
      return _lastSeen
    }

  /**
   * A null result is stored as null, so an absent position is queried again on every read until
   * one is present.
   */
  private var _position: Point? = null

  /**
   * The last known position for a beacon.
   */
  public val position: Point?
    get() = if (_position != null) _position else Point.Factory.convertToPublic(
      coreBeaconInfo.position
    ).also { _position = it }

  /**
   * The TX power value associated with a beacon, read from the advertisement data of the beacon.
   */
  public val txPower: Byte
    get() = coreBeaconInfo.txPower

  /**
   * A UUID that identifies a unique beacon.
   */
  public val uniqueBeaconId: String
    get() = coreBeaconInfo.uniqueBeaconId

  internal object Factory : WrappingFactory<CoreBeaconInfo, BeaconInfo>(::BeaconInfo)
}
