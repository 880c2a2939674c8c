@file:JvmName("FeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] created with this [FeatureTable].
 */
internal val FeatureTable.coreElementForFeatureTable: CoreElement
  get() = CoreElement.fromFeatureTable(coreFeatureTable)
