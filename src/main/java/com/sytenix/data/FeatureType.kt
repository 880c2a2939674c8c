package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A feature type provides a way to define a certain kind of feature for a feature table.
 * Many feature tables have a single feature type, but it is possible that an individual
 * feature table may have multiple types.
 *
 */
public class FeatureType internal constructor(internal val coreFeatureType: CoreFeatureType) {

  /** A set of pairs of field name and domains. */
  public val domains: Map<String, Domain> get() {
    // The map is converted from the core type on first read and kept, so later reads return the
    // same map instead of converting again.
    if (_domains == null) {
      _domains = coreFeatureType.domains.convertToPublic()
    }
    return _domains!!
  }
  private var _domains: MutableDictionaryImpl<String, Domain>? = null

  /**
   * The id that identifies the feature type.
   * For a geodatabase, this will be the FeatureTypePropertyID.
   */
  public val id: Any? get() {
    // A null id is never cached, so while the core id is null each read asks the core type again.
    if (_id == null) {
      _id = coreFeatureType.id?.convertToPublic()
    }
    return _id
  }
  private var _id: Any? = null

  /** The name of the feature type. */
  public val name: String get() = coreFeatureType.name

  /** The feature templates defined for this feature type. */
  public val templates: List<FeatureTemplate> get() = coreFeatureType.templates.convertToPublic()

  /** The factory used to convert [CoreFeatureType] objects to [FeatureType] objects. */
  internal object Factory : WrappingFactory<CoreFeatureType, FeatureType>(::FeatureType)
}
