package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Helper method to convert a [WfsFeatureTable] to a [CoreElement].
 */
internal val WfsFeatureTable.coreElementForWfsFeatureTable: CoreElement
  get() = CoreElement.fromWFSFeatureTable(coreWfsFeatureTable)
