package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCostAttribute
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about a network cost attribute, such as TravelTime or TruckTravelTime.
 */
public class CostAttribute
    internal constructor(internal val coreCostAttribute: CoreCostAttribute) {
    /**
     * The parameter values of the cost attribute, keyed by parameter name.
     */
    public val parameterValues: Map<String, Any?> get() = _parameterValues ?: coreCostAttribute.parameterValues.convertToPublic<String, Any?>().also { _parameterValues = it }
    // Declared after the getter but set to null at construction, so the first read of
    // parameterValues converts the core map and later reads return the cached map.
    private var _parameterValues: Map<String, Any?>? = null

    /**
     * The measurement units of the attribute.
     */
    public val unit: AttributeUnit get() = AttributeUnit.Factory.convertToPublic(coreCostAttribute.unit)

    // Wraps a core cost attribute in the public type through the internal constructor.
    internal object Factory :
        WrappingFactory<CoreCostAttribute, CostAttribute>(::CostAttribute)
}

/**
 * Returns a new instance of [CoreElement] based off the [coreCostAttribute] field.
 */
public val CostAttribute.coreElementForCostAttribute: CoreElement
    get() = CoreElement.fromCostAttribute(coreCostAttribute)
