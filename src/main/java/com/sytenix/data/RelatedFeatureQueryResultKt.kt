/*
 * Exposes a related feature query result's core object as a CoreElement.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val RelatedFeatureQueryResult.coreElementForRelatedFeatureQueryResult: CoreElement
	get() = CoreElement.fromRelatedFeatureQueryResult(coreRelatedFeatureQueryResult)
