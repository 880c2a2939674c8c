@file:JvmName("IapTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a [CoreElement] representing an [IapTokenInfo].
 */
public val IapTokenInfo.coreElementForIapTokenInfo: CoreElement
    get() = CoreElement.fromIAPTokenInfo(coreIapTokenInfo)
