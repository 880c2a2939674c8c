/*
 * Adapts a CoreGeodatabaseDataset to the GeodatabaseDataset interface, reading name and type from
 * it on every access, while the owning Geodatabase wrapper is looked up once and then reused.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDataset

/**
 * Concrete implementation of the [GeodatabaseDataset] interface that delegates to a [CoreGeodatabaseDataset].
 */
internal class GeodatabaseDatasetImpl(
    internal val coreGeodatabaseDataset: CoreGeodatabaseDataset
) : GeodatabaseDataset {

    private var _geodatabase: Geodatabase? = null

    /**
     * The factory result is stored only after the !! check passes, so a null result throws and
     * leaves the field null for the next read.
     */
    override val geodatabase: Geodatabase
        get() = _geodatabase ?: Geodatabase.Factory.convertToPublic(
            coreGeodatabaseDataset.geodatabase
        )!!.also { _geodatabase = it }

    override val name: String
        get() = coreGeodatabaseDataset.name

    override val type: GeodatabaseDatasetType
        get() = GeodatabaseDatasetType.Factory.convertToPublic(coreGeodatabaseDataset.type)
}
