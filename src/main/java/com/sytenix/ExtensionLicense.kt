package com.sytenix

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExtensionLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant
import com.sytenix.internal.jni.CoreElement

/**
 * Most properties read through to the core license on every access. Only expiry is cached.
 */
public class ExtensionLicense internal constructor(
    internal val coreExtensionLicense: CoreExtensionLicense
) {

    // Cached expiry, read from the core object on first access.
    private var _expiry: Instant? = null

    /**
     * The expiry of the extension.
     */
    public val expiry: Instant
        get() = _expiry ?: coreExtensionLicense.expiry.instant.also {
            // The first read is stored, so later changes to the core expiry are not seen. There is
            // no locking, so concurrent first reads may each query the core object.
            _expiry = it
        }


    /**
     * Whether or not this extension is a permanent license.
     */
    public val isPermanent: Boolean
        get() = coreExtensionLicense.isPermanent

    /**
     * The name of the extension.
     */
    public val name: String
        get() = coreExtensionLicense.name

    /**
     * The license status of the extension.
     */
    public val status: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreExtensionLicense.licenseStatus)

    /**
     * Wraps a core extension license in the public type through its internal constructor.
     */
    internal object Factory: WrappingFactory<CoreExtensionLicense, ExtensionLicense>(::ExtensionLicense)
}

/**
 * Gets an element containing the ExtensionLicense contents.
 */
public val ExtensionLicense.coreElementForExtensionLicense: CoreElement
    get() = CoreElement.fromExtensionLicense(this.coreExtensionLicense)
