package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] used to store the [OgcFeatureCollectionTable].
 */
public val OgcFeatureCollectionTable.coreElementForOgcFeatureCollectionTable: CoreElement
  get() = CoreElement.fromOGCFeatureCollectionTable(coreOgcFeatureCollectionTable)
