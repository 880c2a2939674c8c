@file:JvmName("LevelOfDetailKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the `CoreElement` for [LevelOfDetail].
 */
internal val LevelOfDetail.coreElementForLevelOfDetail: CoreElement
    get() = CoreElement.fromLevelOfDetail(coreLevelOfDetail)
