@file:JvmName("FeatureCollectionTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a new [CoreElement] representing the underlying [FeatureCollectionTable].
 */
internal val FeatureCollectionTable.coreElementForFeatureCollectionTable: CoreElement
    get() = CoreElement.fromFeatureCollectionTable(this.coreFeatureCollectionTable)
