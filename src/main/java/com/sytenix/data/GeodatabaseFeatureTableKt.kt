/*
 * Builds a CoreElement from the feature table's core object on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val GeodatabaseFeatureTable.coreElementForGeodatabaseFeatureTable: CoreElement
    get() = CoreElement.fromGeodatabaseFeatureTable(coreGeodatabaseFeatureTable)
