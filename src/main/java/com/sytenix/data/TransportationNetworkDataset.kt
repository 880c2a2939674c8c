package com.sytenix.data

import com.sytenix.internal.jni.CoreTransportationNetworkDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A network dataset stored in a geodatabase.
 */
public class TransportationNetworkDataset(
    internal val coreTransportationNetworkDataset: CoreTransportationNetworkDataset
) : GeodatabaseDataset by GeodatabaseDatasetImpl(coreTransportationNetworkDataset) {

    /** Wraps a [CoreTransportationNetworkDataset] in a [TransportationNetworkDataset]. */
    internal object Factory : WrappingFactory<CoreTransportationNetworkDataset, TransportationNetworkDataset>(
        ::TransportationNetworkDataset
    )

    /**
     * The alias name for the network dataset.
     */
    public val alias: String
        get() = coreTransportationNetworkDataset.alias
}
