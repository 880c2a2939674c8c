package com.sytenix.mapping.view

/**
 * The rendering status of a [Layer] in a [GeoView].
 */
public sealed class LayerViewStatus private constructor(internal val coreLayerViewStatus: Int) {
    /**
     * [Layer] is being rendered in the [GeoView].
     */
    public object Active : LayerViewStatus(1)

    /**
     * [Layer] is not being rendered in the [GeoView].
     */
    public object NotVisible : LayerViewStatus(2)

    /**
     * [Layer] is not visible because of the current scale of the [GeoView].
     */
    public object OutOfScale : LayerViewStatus(4)

    /**
     * Layer's data finished loading and is being processed (e.g. a [Layer]'s tile finished
     * downloading and is being decoded into image).
     */
    public object Loading : LayerViewStatus(8)

    /**
     * [Layer] encountered an error or a [LoadStatus] of [LoadStatus.Initialized].
     * Call [Layer.load] to see error or loading status.
     */
    public object Error : LayerViewStatus(16)

    /**
     * [Layer] has encountered a warning during the loading or rendering process.
     */
    public object Warning : LayerViewStatus(32)

    internal object Factory {
        /**
         * Each status owns one bit, so a core value of 9 (1 or 8) gives {Active, Loading}. Bits
         * outside the six known ones are dropped, and 0 gives an empty set.
         */
        fun convertToPublic(coreEnumValues: Int): Set<LayerViewStatus> = setOfNotNull(
            Active.takeIf { it.mask(coreEnumValues) },
            NotVisible.takeIf { it.mask(coreEnumValues) },
            OutOfScale.takeIf { it.mask(coreEnumValues) },
            Loading.takeIf { it.mask(coreEnumValues) },
            Error.takeIf { it.mask(coreEnumValues) },
            Warning.takeIf { it.mask(coreEnumValues) }
        )
    }

    /**
     * True when this status's bit is set. For example, OutOfScale (4) in 12 gives 4 and 12 = 4, so
     * it is true.
     */
    internal fun mask(coreEnumValues: Int) = (coreLayerViewStatus and coreEnumValues) == coreLayerViewStatus
}

/**
 * Inverse of convertToPublic: the bits are ORed together, so {Active, Error} gives 17 and an empty
 * set gives 0.
 */
internal val Set<LayerViewStatus>.coreLayerViewStatus: Int
    get() = fold(0) { acc, it ->
        acc or it.coreLayerViewStatus
    }
