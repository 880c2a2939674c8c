package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this credential.
 */
internal val OAuthApplicationCredential.coreElementForOAuthApplicationCredential: CoreElement
  get() = CoreElement.fromOAuthApplicationCredential(coreOAuthApplicationCredential)
