package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreVersionAccess

/**
 * Possible access to a workspace's version.
 */
public sealed class VersionAccess private constructor(
    internal val coreVersionAccess: CoreVersionAccess
) {
    /**
     * The version is available for general access (that is, read).
     */
    public object Public : VersionAccess(CoreVersionAccess.PUBLIC)

    /**
     * The version is available to public, but write access is protected.
     */
    public object Protected : VersionAccess(CoreVersionAccess.PROTECTED)

    /**
     * The version is private and inaccessible to anyone but its owner.
     */
    public object Private : VersionAccess(CoreVersionAccess.PRIVATE)

    /**
     * Converts internal [CoreVersionAccess] values to the public type.
     */
    internal object Factory {
        /**
         * There is no Unknown object here, so any core value other than these three throws
         * IllegalArgumentException instead of returning a default.
         */
        fun convertToPublic(coreVersionAccess: CoreVersionAccess): VersionAccess {
            return when (coreVersionAccess) {
                CoreVersionAccess.PUBLIC -> Public
                CoreVersionAccess.PROTECTED -> Protected
                CoreVersionAccess.PRIVATE -> Private
                else -> throw IllegalArgumentException("Could not convert internal CoreVersionAccess enum value to public type.")
            }
        }
    }
}
