@file:JvmName("ResourceableKt")

package com.sytenix

import com.sytenix.navigation.RouteTracker
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask

/**
 * Converts this [Resourceable] to the associated [T] to enable use of its public API.
 */
// Alias to facilitate casting a Resourceable into its corresponding concrete implementation.
fun <T> Resourceable.toPublicClass(): T {
    // Only the runtime type of this is checked, never T. A mismatched T fails with
    // ClassCastException at the call site. Any other Resourceable throws
    // UnsupportedOperationException.
    return when (this) {
        is ClosestFacilityTask -> this as T
        is RouteTask -> this as T
        is RouteTracker -> this as T
        is ServiceAreaTask -> this as T
        else -> throw UnsupportedOperationException("Cannot convert Resourceable to a public class")
    }
}
