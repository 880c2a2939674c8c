@file:JvmName("GeodatabaseDatasetKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * Returns an internal CoreElement wrapping the `this` object.
 *
 * @throws [UnsupportedOperationException] if the object cannot be converted.
 */
internal val GeodatabaseDataset.coreElement: CoreElement
    get() = when (this) {
        is TransportationNetworkDataset -> coreElementForTransportationNetworkDataset
        else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to CoreElement")
    }

/**
 * Casts this [GeodatabaseDataset] to its public class.
 *
 * @throws UnsupportedOperationException if this [GeodatabaseDataset] is not supported
 */
internal fun <T> GeodatabaseDataset.toPublicClass(): T {
    // The cast is unchecked because of erasure, so a wrong T fails where the result is used, not
    // here.
    return when (this) {
        is TransportationNetworkDataset -> this as T
        else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to a public class")
    }
}

/**
 * Returns the CoreElementType associated with this [GeodatabaseDataset].
 *
 * @throws UnsupportedOperationException if this [GeodatabaseDataset] is not supported
 */
internal fun GeodatabaseDataset.coreElementType(): CoreElementType {
    return when (this) {
        is TransportationNetworkDataset -> CoreElementType.TRANSPORTATIONNETWORKDATASET
        else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to CoreElementType.")
    }
}

/**
 * Returns the CoreElementType that can represent this [Iterable] of [GeodatabaseDataset] objects.
 */
internal fun Iterable<GeodatabaseDataset>.coreElementType(): CoreElementType {
    // Only the first element decides the type. An empty iterable gives VARIANT, and an unsupported
    // first element throws.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Converts the current list into a CoreVector.
 *
 * @throws UnsupportedOperationException if the list cannot be converted.
 */
internal fun Iterable<GeodatabaseDataset>.createCoreVector(): CoreVector {
    // A non-empty list always resolves to TRANSPORTATIONNETWORKDATASET or throws, so the VARIANT
    // branch is reached only for an empty list. Any later element that is not a
    // TransportationNetworkDataset makes toPublicClass throw.
    val values = when (coreElementType()) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> map { it.toPublicClass<TransportationNetworkDataset>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeodatabaseDataset> to a CoreVector.")
    }
    return values.createCoreVector(coreElementType())
}

/**
 * Converts the current list into a CoreArray.
 *
 * @throws UnsupportedOperationException if the list cannot be converted.
 */
internal fun Iterable<GeodatabaseDataset>.createCoreArray(): CoreArray {
    // This follows the same rules as createCoreVector: the first element sets the type, an empty
    // list becomes VARIANT, and a mixed list throws.
    val values = when (coreElementType()) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> map { it.toPublicClass<TransportationNetworkDataset>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeodatabaseDataset> to a CoreArray.")
    }
    return values.createCoreArray(coreElementType())
}
