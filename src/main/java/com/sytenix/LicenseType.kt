/*
 * Maps each CoreLicenseType value onto one of three public singleton license types, each of which
 * keeps its core value in coreLicenseType.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseType

public sealed class LicenseType constructor(internal val coreLicenseType: CoreLicenseType) {
    /** Developer license. */
    public object Developer : LicenseType(CoreLicenseType.DEVELOPER)

    /** Named user license. */
    public object NamedUser : LicenseType(CoreLicenseType.NAMEDUSER)

    /** This license is a License Key. */
    public object LicenseKey : LicenseType(CoreLicenseType.LICENSEKEY)

    internal object Factory {
        /**
         * Returns the same singleton for a given core value, so results compare by identity; any
         * core value besides the three listed throws IllegalArgumentException.
         */
        fun convertToPublic(coreLicenseType: CoreLicenseType): LicenseType =
            when (coreLicenseType) {
                CoreLicenseType.DEVELOPER -> Developer
                CoreLicenseType.NAMEDUSER -> NamedUser
                CoreLicenseType.LICENSEKEY -> LicenseKey
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseType enum value to public type.")
            }
    }
}
