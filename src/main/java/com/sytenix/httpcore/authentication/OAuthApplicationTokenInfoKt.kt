@file:JvmName("OAuthApplicationTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

// Core element wrapping this token info
public val OAuthApplicationTokenInfo.coreElementForOAuthApplicationTokenInfo: CoreElement
    get() = CoreElement.fromOAuthApplicationTokenInfo(coreOAuthApplicationTokenInfo)
