package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * Specifies the version of the portal.
 *
 * @property major the major version
 * @property minor the minor version
 * @property patch the patch version
 */
@Serializable(with = PortalVersionTransformingSerializer::class)
public data class PortalVersion(val major: Int, val minor: Int, val patch: Int = 0) {
    /**
     * Always prints three parts, so PortalVersion(5, 1) gives "5.1.0".
     */
    override fun toString(): String = "$major.$minor.$patch"

    public companion object {
        public val tenFiveOne: PortalVersion = PortalVersion(10, 5, 1)
        public val fiveOne: PortalVersion = PortalVersion(5, 1)
        public val eightThree: PortalVersion = PortalVersion(8, 3)

        /**
         * Parses a version string.
         *
         * @param versionString the string to parse
         * @return the parsed version, or null if the string is malformed
         */
        public fun fromString(versionString: String): PortalVersion? {
            // Any failure returns null, including non-numeric parts, an empty string or an Int
            // overflow.
            try {
                val numbers = versionString.split(".")
                    .map {
                        val int = it.toInt()
                        // Rejects negative parts such as "10.-1" by throwing, which the catch
                        // turns into null.
                        check(int >= 0)
                        int
                    }
                return when (numbers.size) {
                    3 -> PortalVersion(numbers[0], numbers[1], numbers[2])
                    2 -> PortalVersion(numbers[0], numbers[1], 0)
                    else -> null
                }
            } catch (t: Throwable) {
                return null
            }
        }
    }
}
