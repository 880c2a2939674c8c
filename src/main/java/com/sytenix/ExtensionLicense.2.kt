package com.sytenix

import com.sytenix.internal.jni.CoreElement

/**
 * Gets an element containing the ExtensionLicense contents.
 */
public val ExtensionLicense.coreElementForExtensionLicense: CoreElement
    get() = CoreElement.fromExtensionLicense(this.coreExtensionLicense)
