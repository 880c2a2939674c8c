package com.sytenix.mapping

import com.sytenix.internal.jni.CoreExpirationType

/**
 * An enumeration of package expiration types.
 */
public sealed class ExpirationType(internal val coreExpirationType: CoreExpirationType) {

    /**
     * Access to the mmpk is allowed after expiration.
     */
    public object AllowExpiredAccess : ExpirationType(CoreExpirationType.ALLOWEXPIREDACCESS)

    /**
     * Access to the mmpk is prevented after expiration.
     */
    public object PreventExpiredAccess : ExpirationType(CoreExpirationType.PREVENTEXPIREDACCESS)

    /**
     * Contains static factory methods for [ExpirationType].
     */
    internal object Factory {
        /**
         * Converts the internal [CoreExpirationType] to its corresponding public [ExpirationType].
         */
        fun convertToPublic(coreExpirationType: CoreExpirationType): ExpirationType =
            when (coreExpirationType) {
                // Only these two core values map. Any other value throws IllegalArgumentException,
                // so reading Expiration.type can throw. A new core expiration type needs a
                // matching object and branch.
                CoreExpirationType.ALLOWEXPIREDACCESS -> AllowExpiredAccess
                CoreExpirationType.PREVENTEXPIREDACCESS -> PreventExpiredAccess
                else -> throw IllegalArgumentException("Could not convert internal CoreExpirationType enum value to public type.")
            }
    }
}
