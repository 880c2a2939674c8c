package com.sytenix

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * A license key is required to activate ArcGIS runtime licensing.
 */
@JvmInline
public value class LicenseKey private constructor(private val value: String) {

    internal val coreLicenseKey get() = value

    override fun toString(): String = value

    public companion object {

        /**
         * Creates a license key from [value]. [value] must be a non-empty string.
         */
        public fun create(value: String): LicenseKey? {
            // Only the empty string is rejected. Blank or whitespace-only values are accepted
            // unchanged.
            if (value.isEmpty()) return null
            return LicenseKey(value)
        }
    }
}

/**
 * Each key is mapped to its raw string before the vector is built, and every element is typed as
 * STRING.
 */
@OptIn(EsriInternalApi::class)
internal fun Iterable<LicenseKey>.toCoreVector(): CoreVector =
    this.map(LicenseKey::coreLicenseKey).createCoreVector(CoreElementType.STRING)
