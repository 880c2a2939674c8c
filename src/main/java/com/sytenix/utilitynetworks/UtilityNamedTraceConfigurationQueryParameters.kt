package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNamedTraceConfigurationQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of parameters that define a utility network's query for named trace configurations.
 */
public class UtilityNamedTraceConfigurationQueryParameters internal constructor(
  internal val coreUtilityNamedTraceConfigurationQueryParameters:
  CoreUtilityNamedTraceConfigurationQueryParameters
) {
  /**
   * Initializes a new instance of the [UtilityNamedTraceConfigurationQueryParameters] class.
   */
  public constructor() : this(CoreUtilityNamedTraceConfigurationQueryParameters())

  /**
   * A list specifying the configuration creators to be queried.
   */
  private var _creators: MutableListImpl<String>? = null
  /**
   * Converted on first read and cached, so later reads return the same list instance rather than a
   * fresh conversion of the core list.
   */
  public val creators: List<String>
    get() = _creators ?: run {
      coreUtilityNamedTraceConfigurationQueryParameters.creators.convertToPublic<String>().also {
        _creators = it
      }
    }

  /**
   * A list specifying the configuration global IDs to be queried.
   */
  private var _globalIds: MutableListImpl<Guid>? = null
  /**
   * Cached on first read, the same way as creators.
   */
  public val globalIds: List<Guid>
    get() = _globalIds ?: run {
      coreUtilityNamedTraceConfigurationQueryParameters.globalIds.convertToPublic<Guid>().also {
        _globalIds = it
      }
    }

  /**
   * A list specifying the configuration names to be queried.
   */
  private var _names: MutableListImpl<String>? = null
  /**
   * Cached on first read, the same way as creators.
   */
  public val names: List<String>
    get() = _names ?: run {
      coreUtilityNamedTraceConfigurationQueryParameters.names.convertToPublic<String>().also {
        _names = it
      }
    }

  /**
   * A list specifying the configuration tags to be queried.
   */
  private var _tags: MutableListImpl<String>? = null
  /**
   * Cached on first read, the same way as creators.
   */
  public val tags: List<String>
    get() = _tags ?: run {
      coreUtilityNamedTraceConfigurationQueryParameters.tags.convertToPublic<String>().also {
        _tags = it
      }
    }

  /**
   * Wraps an existing core parameters object. The public no-argument constructor creates a new
   * core object instead.
   */
  internal object Factory : WrappingFactory<CoreUtilityNamedTraceConfigurationQueryParameters,
    UtilityNamedTraceConfigurationQueryParameters>(
    ::UtilityNamedTraceConfigurationQueryParameters
  )
}
