@file:JvmName("UtilityAssociationsFilterKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to create a [CoreElement] from a [UtilityAssociationsFilter].
 * */
internal val UtilityAssociationsFilter.coreElementForUtilityAssociationsFilter: CoreElement
    get() = CoreElement.fromUtilityAssociationsFilter(this.coreUtilityAssociationsFilter)
