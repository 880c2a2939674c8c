package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Used to wrap an [ArcGISFeatureTable] in a [CoreElement.fromArcGISFeatureTable]. This should only be
 * used in the toolkit.
 */
val ArcGISFeatureTable.coreElementForArcGISFeatureTable: CoreElement get() = CoreElement.fromArcGISFeatureTable(coreArcGISFeatureTable)
