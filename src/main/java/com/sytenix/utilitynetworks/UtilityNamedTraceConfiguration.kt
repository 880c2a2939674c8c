package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Read-only view over a core configuration. Every property asks the core object again on each
 * read, and nothing is cached. globalId and defaultTraceConfiguration use !! on the conversion, so
 * a null there throws NullPointerException. minimumStartingLocations throws
 * IllegalArgumentException for an unrecognised core value.
 */
public class UtilityNamedTraceConfiguration internal constructor(
  internal val coreUtilityNamedTraceConfiguration: CoreUtilityNamedTraceConfiguration
) {

  /**
   * Gets the creator that created the named trace configuration.
   */
  public val creator: String
    get() = coreUtilityNamedTraceConfiguration.creator

  /**
   * Gets the description of the named trace configuration.
   */
  public val description: String
    get() = coreUtilityNamedTraceConfiguration.description

  /**
   * Gets the global id for the named trace configuration.
   */
  public val globalId: Guid
    get() = Guid.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.globalId)!!

  /**
   * The minimum number of starting locations required by the named trace configuration.
   */
  public val minimumStartingLocations: UtilityMinimumStartingLocations
    get() = UtilityMinimumStartingLocations.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.minimumStartingLocations)

  /**
   * Gets the name of the named trace configuration.
   */
  public val name: String
    get() = coreUtilityNamedTraceConfiguration.name

  /**
   * The set of [UtilityTraceResultType] values that indicate what result types should be
   * calculated.
   */
  public val resultTypes: List<UtilityTraceResultType>
    get() = coreUtilityNamedTraceConfiguration.resultTypes.convertToPublic()

  /**
   * Gets the tags of the named trace configuration.
   */
  public val tags: List<String>
    get() = coreUtilityNamedTraceConfiguration.tags.convertToPublic()

  /**
   * Gets the trace type of the named trace configuration.
   */
  public val traceType: UtilityTraceType
    get() = UtilityTraceType.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.traceType)

  /**
   * Gets the default trace configuration for the named trace configuration.
   */
  public val defaultTraceConfiguration: UtilityTraceConfiguration
    get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityNamedTraceConfiguration.defaultTraceConfiguration)!!

  /**
   * Wraps an existing core configuration through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreUtilityNamedTraceConfiguration, UtilityNamedTraceConfiguration>(
    ::UtilityNamedTraceConfiguration
  )
}
