package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTable

/**
 * A default implementation of [FeatureTable].
 */
internal class FeatureTableImpl(
    coreFeatureTable: CoreFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreFeatureTable, addToCache)
