/*
 * Converts the wrapped core relationship info into a core element on each property read.
 */
@file:JvmName("RelationshipInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

internal val RelationshipInfo.coreElementForRelationshipInfo: CoreElement
    get() = CoreElement.fromRelationshipInfo(this.coreRelationshipInfo)
