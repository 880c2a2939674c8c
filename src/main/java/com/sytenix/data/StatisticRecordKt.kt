@file:JvmName("StatisticRecordKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] instance using data from this [StatisticRecord].
 */
@get:JvmSynthetic
public val StatisticRecord.coreElementForStatisticRecord: CoreElement
    get() = CoreElement.fromStatisticRecord(coreStatisticRecord)
