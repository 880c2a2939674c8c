package com.sytenix

import com.sytenix.internal.jni.CoreLicenseStatus

/**
 * Each status is a singleton object holding one core enum value, so statuses can be compared by
 * identity.
 */
public sealed class LicenseStatus constructor(
    internal val coreLicenseStatus: CoreLicenseStatus
) {
    /** The license check has failed and is invalid. */
    public object Invalid : LicenseStatus(CoreLicenseStatus.INVALID)

    /** The license has expired. */
    public object Expired : LicenseStatus(CoreLicenseStatus.EXPIRED)

    /** Login is required to obtain valid license for this product. */
    public object LoginRequired : LicenseStatus(CoreLicenseStatus.LOGINREQUIRED)

    /** A valid license for the product has been found. */
    public object Valid : LicenseStatus(CoreLicenseStatus.VALID)

    internal object Factory {
        /**
         * Maps each core value to its singleton; a core value with no public counterpart throws
         * IllegalArgumentException rather than falling back to a default.
         */
        fun convertToPublic(coreLicenseStatus: CoreLicenseStatus): LicenseStatus =
            when (coreLicenseStatus) {
                CoreLicenseStatus.INVALID -> Invalid
                CoreLicenseStatus.EXPIRED -> Expired
                CoreLicenseStatus.LOGINREQUIRED -> LoginRequired
                CoreLicenseStatus.VALID -> Valid
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseStatus enum value to public type.")
            }
    }
}
