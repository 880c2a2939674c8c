@file:JvmName("UtilityCategoryKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] for this [UtilityCategory].
 */
internal val UtilityCategory.coreElementForUtilityCategory: CoreElement
    get() = CoreElement.fromUtilityCategory(coreUtilityCategory)
