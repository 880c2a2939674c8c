package com.sytenix

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents an ArcGIS runtime license.
 */
public class License internal constructor(internal val coreLicense: CoreLicense) {

    /**
     * Cache for expiry. The first read converts from coreLicense and stores the result, and later
     * reads reuse it. Access is not synchronized, so concurrent first reads may each convert. All
     * other properties are read from coreLicense on every access.
     */
    private var _expiry: Instant? = null

    /**
     * Gets the expiry date of the license.
     *
     * It is the specific date and time that indicates the time at which the license expires.
     */
    public val expiry: Instant
        get() = _expiry ?: coreLicense.expiry.instant.also { _expiry = it }

    /**
     * Gets the extensions of the license.
     *
     * It represents the available additional functionality or specific capabilities that can be accessed with the
     * license.
     */
    public val extensions: List<ExtensionLicense>
        get() = coreLicense.extensions.convertToPublic()

    /**
     * Indicates whether the license is permanent.
     *
     * True if the license is permanent and does not expire; otherwise, false.
     */
    public val isPermanent: Boolean
        get() = coreLicense.isPermanent

    /**
     * Gets the license level.
     *
     * It represents the level of functionality and capabilities provided with the license. For example, Basic, Standard, Advanced etc.
     */
    public val level: LicenseLevel
        get() = LicenseLevel.Factory.convertToPublic(coreLicense.licenseLevel)

    /**
     * Gets the status of the license.
     *
     * The status provides the result of license validation. It indicates whether the license is valid or the problem
     * preventing it from being valid.
     */
    public val status: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreLicense.licenseStatus)

    /**
     * Gets the type of the license.
     *
     * It represents the category or classification of the license, such as Named User, Concurrent Use,
     * and Term Based etc.
     */
    public val type: LicenseType
        get() = LicenseType.Factory.convertToPublic(coreLicense.licenseType)

    /**
     * The constructor is internal, so code outside this module cannot build a License directly.
     * This factory wraps a CoreLicense through ::License.
     */
    internal object Factory : WrappingFactory<CoreLicense, License>(::License)
}
