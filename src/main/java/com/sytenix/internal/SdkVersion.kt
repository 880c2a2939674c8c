package com.sytenix.internal

/** Represents a semantic version number.
 * @property major the major version
 * @property minor the minor version
 * @property patch the patch version
 * @property betaVersion the beta version
 */
public data class SdkVersion
/**
 * SDK version. Maps to Native SDK's versioning, e.g. {major}.{minor}.{patch}-beta{betaVersion}
 * @param major major
 * @param minor minor
 * @param patch patch
 * @param betaVersion beta version
 */
constructor(
    public val major: Int,
    public val minor: Int,
    public val patch: Int,
    public val betaVersion: Int? = null,
) {

    init {
        require(major >= 0) { "major value must not be negative." }
        require(minor >= 0) { "minor value must not be negative." }
        require(patch >= 0) { "patch value must not be negative." }
        require(betaVersion == null || betaVersion >= 0) { "beta version value must be null or non-negative." }
    }

    override fun toString(): String = buildString {
        append("$major.$minor.$patch")
        betaVersion?.let {
            // Single-digit betas are padded to two digits, so beta 2 prints as "200.6.0-beta02"
            // and beta 123 prints as "-beta123". fromVersionString reads at most two beta digits,
            // so only betas below 100 survive a round trip.
            val extra: String = if (it.toString().length == 1) "0$it" else "$it"
            append("-beta$extra")
        }
    }

    internal companion object {

        /** Helper method to convert SDK version strings into structured SDKVersion instances.
         * @param versionString the string to parse
         */
        internal fun fromVersionString(versionString: String): SdkVersion? {
            // "200.6.0-beta02" splits into ["200.6.0", "beta02"]. A string with no dash gives a
            // single segment.
            val segments = versionString.split("-")
            if (segments.isEmpty()) {
                return null
            }

            // x.y.z (z is optional).
            val match = Regex("(\\d+)\\.(\\d+)(\\.(\\d+))?").matchEntire(segments[0]) ?: return null

            val majorStr = match.groupValues[1]
            val minorStr = match.groupValues[2]

            // Captured optional group 4 is number of patches (x.y.*).
            val patchStr = match.groupValues[4]

            // Optional beta number, e.g. 200.6.0-beta02. Only the segment right after the version is considered.
            val betaStr = segments.drop(1).map { segment ->
                Regex("beta(\\d?\\d)").matchEntire(segment)
            }.firstOrNull()?.groupValues?.get(1)

            // Corner case where zero patches remain blank instead of being 0.
            val patchVal = if (patchStr.isEmpty()) "0" else patchStr

            // toIntOrNull gives null when the digits overflow Int. Major or minor overflow then
            // makes the parse return null, while patch overflow falls back to 0.
            val major = majorStr.toIntOrNull()
            val minor = minorStr.toIntOrNull()
            val patch = patchVal.toIntOrNull() ?: 0
            val betaVersion = betaStr?.toIntOrNull()

            if (major == null || minor == null) {
                return null
            }

            // Construction failure becomes null, so callers never see the init exceptions.
            return try {
                SdkVersion(major = major, minor = minor, patch = patch, betaVersion = betaVersion)
            } catch (_: IllegalArgumentException) {
                null
            }
        }
    }
}
