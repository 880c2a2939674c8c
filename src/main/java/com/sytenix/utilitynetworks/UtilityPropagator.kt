package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityPropagator
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class representing a propagator. Propagators are a description of how a network attribute
 * propagates across a utility network.
 */
public class UtilityPropagator internal constructor(internal val coreUtilityPropagator: CoreUtilityPropagator) {

  /**
   * Constructor to create a utility network propagator.
   * @param networkAttribute the source attribute. Attribute to propagate.
   * @param propagatorFunctionType the propagator function type. Can be of type minimum, maximum, or bitwise-and.
   * @param comparisonOperator the comparison operator. The value should be compared to the network attribute value using
   *                           this operator.
   * @param value the value to compare source network attribute values.
   * @param substitutionAttribute the substitutionNetworkAttribute. An optional substitution network attribute.
   */
  public constructor(
    networkAttribute: UtilityNetworkAttribute,
    propagatorFunctionType: UtilityPropagatorFunctionType,
    comparisonOperator: UtilityAttributeComparisonOperator,
    value: Any,
    substitutionAttribute: UtilityNetworkAttribute? = null
  ) : this(createCoreUtilityPropagator(networkAttribute, propagatorFunctionType, comparisonOperator, value, substitutionAttribute)) {
    // Keeps the caller's instances so the getters return them as given instead of converting the
    // core copies back. The substitution attribute is not stored here and is read from the core
    // object on first access.
    _networkAttribute = networkAttribute
    _value = value
  }

  /**
   * The source network attribute to propagate.
   */
  public val networkAttribute: UtilityNetworkAttribute
    get() {
      // Converts from the core object only when nothing was passed in, and caches the first
      // conversion. The !! throws if the core reports no network attribute.
      return _networkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityPropagator.getNetworkAttribute())!!
        .also { _networkAttribute = it }
    }

  /**
   * The source network attribute propagator function type. Can be of type minimum, maximum, or bitwise-and.
   */
  public val propagatorFunctionType: UtilityPropagatorFunctionType
    get() {
      return UtilityPropagatorFunctionType.Factory.convertToPublic(coreUtilityPropagator.getPropagatorFunctionType())
    }

  /**
   * The source comparison operator. The value should be compared to the
   * [networkAttribute] value using this operator.
   */
  public val comparisonOperator: UtilityAttributeComparisonOperator
    get() {
      return UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityPropagator.getComparisonOperator())
    }

  /**
   * The source value to compare source network attribute values.
   * Value defined for the source attribute compared to the targeted network attribute.
   */
  public val value: Any
    get() {
      // Same lazy cache for the value, converted from its core element. A null core value throws.
      return _value ?: coreUtilityPropagator.getValue().convertToPublic<Any?>()!!
        .also { _value = it }
    }

  /**
   * The substitutionNetworkAttribute, or null if there is none.
   */
  public val substitutionNetworkAttribute: UtilityNetworkAttribute?
    get() = _substitutionNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityPropagator.getSubstitutionNetworkAttribute())
      .also { _substitutionNetworkAttribute = it }

  /**
   * These initializers run in the primary constructor, before the secondary constructor's body, so
   * the assignments there are not reset to null.
   */
  private var _networkAttribute: UtilityNetworkAttribute? = null
  private var _value: Any? = null
  /**
   * Null also means "not yet read", so when there is no substitution attribute the core object is
   * queried again on every access.
   */
  private var _substitutionNetworkAttribute: UtilityNetworkAttribute? = null

  internal companion object {
    private fun createCoreUtilityPropagator(networkAttribute: UtilityNetworkAttribute, propagatorFunctionType: UtilityPropagatorFunctionType, comparisonOperator: UtilityAttributeComparisonOperator, value: Any, substitutionAttribute: UtilityNetworkAttribute? = null): CoreUtilityPropagator {
      // A null substitution attribute selects the core constructor without that argument rather
      // than passing null through.
      return if (substitutionAttribute == null) CoreUtilityPropagator(networkAttribute.coreUtilityNetworkAttribute, propagatorFunctionType.coreUtilityPropagatorFunctionType, comparisonOperator.coreUtilityAttributeComparisonOperator, value.coreElement)
      else CoreUtilityPropagator(networkAttribute.coreUtilityNetworkAttribute, propagatorFunctionType.coreUtilityPropagatorFunctionType, comparisonOperator.coreUtilityAttributeComparisonOperator, value.coreElement, substitutionAttribute.coreUtilityNetworkAttribute)
    }
  }

  internal object Factory : WrappingFactory<CoreUtilityPropagator, UtilityPropagator>({ coreUtilityPropagator -> UtilityPropagator(coreUtilityPropagator) })
}

/**
 * Returns an [CoreElement] representation of a [UtilityPropagator].
 */
public val UtilityPropagator.coreElementForUtilityPropagator: com.sytenix.internal.jni.CoreElement get() {
   // Nothing is cached here, so every read calls into the core again.
   return com.sytenix.internal.jni.CoreElement.fromUtilityPropagator(this.coreUtilityPropagator)
}
