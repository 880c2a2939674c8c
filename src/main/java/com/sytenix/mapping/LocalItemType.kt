package com.sytenix.mapping

import com.sytenix.internal.jni.CoreLocalItemType

/**
 * The type providing constants for [LocalItem] item types.
 */
public sealed class LocalItemType(internal val coreLocalItemType: CoreLocalItemType) {
    /**
     * Represents an item type other than the other types specified below.
     */
    public object Unknown : LocalItemType(CoreLocalItemType.UNKNOWN)

    /**
     * Represents a mobile map.
     */
    public object MobileMap : LocalItemType(CoreLocalItemType.MOBILEMAP)

    /**
     * Represents a mobile scene.
     */
    public object MobileScene : LocalItemType(CoreLocalItemType.MOBILESCENE)

    /**
     * Represents a mobile map package.
     */
    public object MobileMapPackage : LocalItemType(CoreLocalItemType.MOBILEMAPPACKAGE)

    /**
     * Represents a mobile scene package.
     */
    public object MobileScenePackage : LocalItemType(CoreLocalItemType.MOBILESCENEPACKAGE)

    internal object Factory {
        /**
         * Each core constant maps to its singleton, so results can be compared by identity.
         */
        fun convertToPublic(coreLocalItemType: CoreLocalItemType): LocalItemType =
            when (coreLocalItemType) {
                CoreLocalItemType.UNKNOWN -> Unknown
                CoreLocalItemType.MOBILEMAP -> MobileMap
                CoreLocalItemType.MOBILESCENE -> MobileScene
                CoreLocalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
                CoreLocalItemType.MOBILESCENEPACKAGE -> MobileScenePackage
                else -> throw IllegalArgumentException("Could not convert internal CoreLocalItemType enum value to public type.")
            }
    }
}
