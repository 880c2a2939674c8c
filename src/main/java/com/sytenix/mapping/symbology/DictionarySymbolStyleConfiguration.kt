package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreDictionarySymbolStyleConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A dictionary symbol style configuration specifies an attribute value to be used by a dictionary
 * symbol style engine.
 *
 * A configuration may include a finite domain of allowed values, informational description of the
 * configuration, and the target value the configuration will be set to.
 */
public class DictionarySymbolStyleConfiguration(
  internal val coreDictionarySymbolStyleConfiguration: CoreDictionarySymbolStyleConfiguration
) {
  /**
   * The list of domain values of the configuration.
   *
   * If the domain values list is empty, then the attribute value can accept any value.
   */
  public val domain: List<Any>
    get() = coreDictionarySymbolStyleConfiguration.domain.convertToPublic()

  /**
   * General information about the configuration.
   */
  public val info: String
    get() = coreDictionarySymbolStyleConfiguration.info

  /**
   * The name of the attribute.
   */
  public val name: String
    get() = coreDictionarySymbolStyleConfiguration.name

  /**
   * The value to set the dictionary attribute to. The value must fall into the list of valid values
   * allowed by the domain.
   */
  public var value: Any
    get() {
      // The core value is read and converted only once. Later reads return the cached value even
      // if the core value changes elsewhere.
      if (_value == null) {
        _value = coreDictionarySymbolStyleConfiguration.value.convertToPublic()!!
      }
      // Not null here, because a failed conversion would already have thrown.
      return _value!!
    }
    set(value) {
      // Update the cache and the core configuration together, so the next read returns this value
      // without converting.
      _value = value
      coreDictionarySymbolStyleConfiguration.value = value.coreElement
    }

  /**
   * Null means the core value has not been read yet.
   */
  private var _value: Any? = null

  /**
   * A factory class for creating a [DictionarySymbolStyleConfiguration] instance. This is
   * an internal library class.
   */
  internal object Factory :
    WrappingFactory<CoreDictionarySymbolStyleConfiguration, DictionarySymbolStyleConfiguration>(::DictionarySymbolStyleConfiguration)
}
