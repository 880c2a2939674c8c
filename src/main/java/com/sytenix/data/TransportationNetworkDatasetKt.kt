@file:JvmName("TransportationNetworkDatasetKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] associated with this TransportationNetworkDataset.
 */
internal val TransportationNetworkDataset.coreElementForTransportationNetworkDataset: CoreElement
    get() = CoreElement.fromTransportationNetworkDataset(
        coreTransportationNetworkDataset
    )
