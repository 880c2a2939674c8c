/*
 * Wraps a utility network's core object as a generic core element.
 */
@file:JvmName("UtilityNetworkKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityNetwork.coreElementForUtilityNetwork: CoreElement
    get() = CoreElement.fromUtilityNetwork(coreUtilityNetwork)
