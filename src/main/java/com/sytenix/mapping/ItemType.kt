/*
 * Mirrors the core item type enumeration as singleton objects, each holding its core value, with a
 * factory that maps core values back to those singletons.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItemType

/**
 * An enumeration representing the type of an [Item].
 *
 * See Also
 * Item.objectType
 */
public sealed class ItemType
protected constructor(
    internal val coreItemType: CoreItemType
) {

    public object Unknown : ItemType(CoreItemType.UNKNOWN)

    public object PortalItem : ItemType(CoreItemType.PORTALITEM)

    public object LocalItem : ItemType(CoreItemType.LOCALITEM)

    public object Factory {

        /**
         * Maps each of the three known core values to its singleton; any other core value throws
         * IllegalArgumentException rather than falling back to Unknown.
         */
        public fun convertToPublic(coreItemType: CoreItemType): ItemType = when (coreItemType) {
            CoreItemType.UNKNOWN -> Unknown
            CoreItemType.PORTALITEM -> PortalItem
            CoreItemType.LOCALITEM -> LocalItem
            else -> throw IllegalArgumentException(
                "Could not convert internal CoreItemType enum " +
                    "value to public type."
            )
        }
    }
}
