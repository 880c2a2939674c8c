@file:JvmName("OAuthUserCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/** Extension property to get the [CoreElement] for the [OAuthUserCredential].
 *
 * @return the [CoreElement] for the [OAuthUserCredential].
 */
internal val OAuthUserCredential.coreElementForOAuthUserCredential: CoreElement
    get() = CoreElement.fromOAuthUserCredential(this.coreOAuthUserCredential)
