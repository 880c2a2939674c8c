package com.sytenix

import com.sytenix.internal.jni.CoreLicenseLevel

/**
 * A license level defines the capabilities that are authorized for running an ArcGIS runtime application.
 */
public sealed class LicenseLevel constructor(internal val coreLicenseLevel: CoreLicenseLevel) {

    /**
     * 3D capabilities are not available with the Basic level license.
     */
    public object Basic : LicenseLevel(CoreLicenseLevel.BASIC)

    /**
     * Basic and Standard capabilities from palette plus Advanced capabilities such as 3D and Networking are available with the developer or professional license.
     */
    public object Advanced : LicenseLevel(CoreLicenseLevel.ADVANCED)

    /**
     * Capabilities found in the 3D and Desktop kits are available with the Standard level license. The Desktop kit adds geometry capabilities to the 3D kit.
     */
    public object Standard : LicenseLevel(CoreLicenseLevel.STANDARD)

    /**
     * All features and capabilities in Standard with only 5 map loads/day are supported with the Lite license that is for testing and development of an application before deployment.
     */
    public object Lite : LicenseLevel(CoreLicenseLevel.LITE)

    /**
     * All features and capabilities in Advanced with no restriction on map loads/day are supported with the developer license that is for development of an application prior to deployment.
     */
    public object Developer : LicenseLevel(CoreLicenseLevel.DEVELOPER)

    /**
     * Inverse of the constructor arguments. Each core level maps back to its single object, so
     * checks such as `level === LicenseLevel.Lite` hold.
     */
    internal object Factory {

        fun convertToPublic(coreLicenseLevel: CoreLicenseLevel): LicenseLevel {
            // The when matches by value, so the declaration order of the objects does not matter.
            // An unmatched core value throws IllegalArgumentException. License.level calls this on
            // every read, so such a value fails at each access.
            return when (coreLicenseLevel) {
                CoreLicenseLevel.BASIC -> Basic
                CoreLicenseLevel.ADVANCED -> Advanced
                CoreLicenseLevel.STANDARD -> Standard
                CoreLicenseLevel.LITE -> Lite
                CoreLicenseLevel.DEVELOPER -> Developer
                else -> throw IllegalArgumentException("Could not convert internal CoreLicenseLevel enum value to public type.")
            }
        }

    }

}
