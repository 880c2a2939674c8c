package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreOwnershipBasedAccessControlInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies which operations can be performed on an ArcGIS feature based on the ownership  of the feature in
 * the context of the signed-in user.
 */
public class OwnershipBasedAccessControlInfo internal constructor(
    internal val coreOwnershipBasedAccessControlInfo: CoreOwnershipBasedAccessControlInfo
) {
    /**
     * Returns whether or not anonymous users are allowed to delete features in this layer
     */
    public val allowAnonymousToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToDelete

    /**
     * Returns whether or not anonymous users are allowed to update features in this layer
     */
    public val allowAnonymousToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToUpdate

    /**
     * Returns whether or not you are allowed to delete any features in this layer regardless of
     * who created it
     */
    public val allowOthersToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToDelete

    /**
     * Returns whether or not you are allowed to query features from this layer regardless of
     * who created or owns them
     */
    public val allowOthersToQuery: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToQuery

    /**
     * Returns whether or not you are allowed to update any features in this layer regardless of
     * who created it
     */
    public val allowOthersToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToUpdate

    /**
     * Wraps an existing core access control object for the public API. Each of the five flags is
     * read from the core object on every call, and no value is copied when the wrapper is made. No
     * flag is derived from another here, so each must be checked on its own.
     */
    internal object Factory :
        WrappingFactory<CoreOwnershipBasedAccessControlInfo, OwnershipBasedAccessControlInfo>(::OwnershipBasedAccessControlInfo)
}
