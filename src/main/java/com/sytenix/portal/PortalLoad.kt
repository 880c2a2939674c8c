/*
 * Suspending shortcut that forwards to the portal's own load call and returns its result.
 */
package com.sytenix.portal

internal suspend fun Portal.loadPortal() = load()
