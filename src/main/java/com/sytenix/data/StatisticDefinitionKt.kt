@file:JvmName("StatisticDefinitionKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] instance using the data from this [StatisticDefinition].
 */
internal val StatisticDefinition.coreElementForStatisticDefinition: CoreElement
    get() = CoreElement.fromStatisticDefinition(coreStatisticDefinition)
