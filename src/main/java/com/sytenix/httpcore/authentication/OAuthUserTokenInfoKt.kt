@file:JvmName("OAuthUserTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] from this [OAuthUserTokenInfo].
 */
public val OAuthUserTokenInfo.coreElementForOAuthUserTokenInfo: CoreElement
    get() = CoreElement.fromOAuthUserTokenInfo(coreOAuthUserTokenInfo)
