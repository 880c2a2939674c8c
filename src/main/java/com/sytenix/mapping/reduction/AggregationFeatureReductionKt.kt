@file:JvmName("AggregationFeatureReductionKt")

package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping the core aggregation feature reduction that is backing this object.
 */
public val AggregationFeatureReduction.coreElementForAggregationFeatureReduction: CoreElement
    get() = CoreElement.fromAggregationFeatureReduction(coreAggregationFeatureReduction)
