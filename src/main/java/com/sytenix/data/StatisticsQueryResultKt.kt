/*
 * Exposes StatisticsQueryResult as a CoreElement built from its wrapped core result.
 */
@file:JvmName("StatisticsQueryResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val StatisticsQueryResult.coreElementForStatisticsQueryResult: CoreElement
    get() = CoreElement.fromStatisticsQueryResult(coreStatisticsQueryResult)
