package com.sytenix.location

import com.sytenix.Guid
import com.sytenix.internal.jni.CoreBeaconIdentifier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class contains metadata identifying [BeaconInfo] objects.
 */
public class BeaconIdentifier internal constructor(
  internal val coreBeaconIdentifier: CoreBeaconIdentifier
) {
  /**
   * The major value for a beacon. This field can be used to filter for beacons to track.
   */
  public val major: Int
    get() = coreBeaconIdentifier.major

  /**
   * The minor value for a beacon. This field can be used to filter for beacons to track.
   */
  public val minor: Int
    get() = coreBeaconIdentifier.minor

  /**
   * The UUID for a beacon. This field can be used to filter for beacons to track.
   */
  public val uuid: Guid
    get() = Guid.Factory.convertToPublic(coreBeaconIdentifier.uuid)!!

  /**
   * A plain WrappingFactory, so every conversion builds a new BeaconIdentifier even for the same
   * core object.
   */
  internal object Factory : WrappingFactory<CoreBeaconIdentifier, BeaconIdentifier>(::BeaconIdentifier)
}
