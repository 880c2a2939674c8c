@file:JvmName("IapConfigurationKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] wrapping this configuration.
 */
public val IapConfiguration.coreElementForIapConfiguration: CoreElement
    get() = CoreElement.fromIAPConfiguration(coreIapConfiguration)
