/*
 * Exposes StatisticsQueryParameters as a CoreElement by passing its wrapped core parameters to
 * CoreElement.fromStatisticsQueryParameters.
 */
@file:JvmName("StatisticsQueryParametersKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val StatisticsQueryParameters.coreElementForStatisticsQueryParameters: CoreElement
    get() = CoreElement.fromStatisticsQueryParameters(coreStatisticsQueryParameters)
