@file:JvmName("IapCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [IapCredential] as a [CoreElement].
 */
internal val IapCredential.coreElementForIapCredential: CoreElement
    get() = CoreElement.fromIAPCredential(this.coreIapCredential)
