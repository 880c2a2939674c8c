@file:JvmName("ArcGISEnvironmentKt")

package com.sytenix

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether [ArcGISEnvironment.initialize] initializes the core runtime.
 */
internal val initializeCore: AtomicBoolean = AtomicBoolean(true)

/**
 * Throw an exception if the applicationContext is not set
 *
 * Provides a convenience method to ensure an exception is thrown if the ArcGISEnvironment.applicationContext is not set.
 * Otherwise, the expression returns the applicationContext.
 */
internal fun ArcGISEnvironment.checkApplicationContext(): Context =
    applicationContext ?: throw IllegalStateException(
        "ArcGISEnvironment.applicationContext must be set"
    )
