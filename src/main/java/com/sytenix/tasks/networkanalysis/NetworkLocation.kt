package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkLocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an input or result location on the network.
 * The location is stored as a source name and the position along the source.
 */
public class NetworkLocation internal constructor(internal val coreNetworkLocation: CoreNetworkLocation) {

  /**
   * Creates a [NetworkLocation].
   */
  public constructor() : this(CoreNetworkLocation())

  /**
   * True if the location is on the right side of the source network element,
   * as defined in the digitized direction.
   */
  public var onRightSideOfSource: Boolean
    get() = coreNetworkLocation.onRightSideOfSource
    set(value) {
      coreNetworkLocation.onRightSideOfSource = value
    }

  /**
   * The network source feature class name representing the edge or junction element
   * where the network location falls.
   */
  public var sourceName: String
    get() = coreNetworkLocation.sourceName
    set(value) {
      coreNetworkLocation.sourceName = value
    }

  /**
   * Holds the last wrapper read or assigned, so repeated reads return the same instance instead of
   * a new conversion each time.
   */
  private var _sourceObjectPosition: SourceObjectPosition? = null
  /**
   * The position along the network source element where the network location falls.
   */
  public var sourceObjectPosition: SourceObjectPosition?
    get() = _sourceObjectPosition
      ?: SourceObjectPosition.Factory.convertToPublic(coreNetworkLocation.sourceObjectPosition).also {
        // A null conversion result leaves the cache null, so the next read converts from the core
        // object again.
        _sourceObjectPosition = it
      }
    set(value) {
      // The cache and the core object are updated together so a later read returns exactly the
      // assigned object; assigning null clears both.
      _sourceObjectPosition = value
      coreNetworkLocation.sourceObjectPosition = value?.coreSourceObjectPosition
    }

  /**
   * Wraps an existing core object through the internal constructor without creating a new core
   * location.
   */
  internal object Factory : WrappingFactory<CoreNetworkLocation, NetworkLocation>(::NetworkLocation)
}
