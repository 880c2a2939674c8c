package com.sytenix.portal

import com.sytenix.internal.jni.CoreElement

/**
 * Forces a fetch of [PortalInfo] if it has no user. This is a no-op if the result is a failure, if the [Portal] is
 * not authenticated or if the [PortalInfo] already has a user.
 * Setting the flag [Portal.shouldForceArcGISAuthentication] will force the application to
 * prompt for credentials
 */
internal suspend fun Result<PortalInfo>.refetchPortalInfoIfNeeded(portal: Portal): Result<PortalInfo> = when {
    // not successful, just return the result
    isFailure -> this
    // we must be authenticated to be able fetch the portal info.
    portal.connection !is Portal.Connection.Authenticated -> this
    // the portal info already has a user.
    getOrNull()?.user != null -> this
    else -> {
        // prompt for credentials
        portal.shouldForceArcGISAuthentication.set(true)
        // Setting the flag before the call lets this fetch prompt for credentials. Its result
        // replaces the original one, even on failure, and is returned without being checked again.
        portal.fetchPortalInfo(portal.authenticationMode)
    }
}

/**
 * Returns the CoreElement that corresponds to the [Portal].
 */
internal val Portal.coreElementForPortal: CoreElement
    get() = CoreElement.fromPortal(corePortal)
