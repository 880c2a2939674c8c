package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSubtype
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents subtype information to be applied to features with attributes of this subtype.
 */
public class FeatureSubtype internal constructor(
  internal val coreFeatureSubtype: CoreFeatureSubtype
) {

  // The code of the subtype.
  private var _code: Any? = null
  public val code: Any?
    get() {
      // The code is cached only once it is non-null. A null code is read from the core object
      // again on every access.
      if (_code == null) {
        _code = coreFeatureSubtype.code?.convertToPublic()
      }
      return _code
    }

  // A dictionary of the involved domains.
  private var _domains: MutableDictionaryImpl<String, Domain>? = null
  @Suppress("DEPRECATION")
  @Deprecated("since 200.8.0. Use the Field.domain in FeatureSubtype.fieldOverrides instead.")
  public val domains: Map<String, Domain>
    get() {
      // After the first access the same converted map instance is returned, so later changes on
      // the core side are not reflected.
      if (_domains != null) {
        return _domains!!
      }
      _domains = coreFeatureSubtype.domains.convertToPublic()
      return _domains!!
    }

  // The field overrides of this subtype.
  public val fieldOverrides: List<Field>
    get() {
      // Not cached: every read builds a new list from the core object.
      return coreFeatureSubtype.fieldOverrides.convertToPublic()
    }

  // Name of the subtype.
  public val name: String
    get() = coreFeatureSubtype.name

  // A dictionary of the involved prototype attributes.
  private var _prototypeAttributes: MutableDictionaryImpl<String, Any>? = null
  public val prototypeAttributes: Map<String, Any>
    get() {
      if (_prototypeAttributes != null) {
        return _prototypeAttributes!!
      }
      // Cached after first access just like domains, so repeated reads return the same map.
      _prototypeAttributes = coreFeatureSubtype.prototypeAttributes.convertToPublic(caseInsensitiveKeys = true)
      return _prototypeAttributes!!
    }

  /**
   * Builds FeatureSubtype wrappers from core objects through the internal constructor.
   */
  internal object Factory :
    WrappingFactory<CoreFeatureSubtype, FeatureSubtype>(::FeatureSubtype)
}
