package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDistanceSymbolRange
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Draws a symbol for a range of distances from the camera.
 */
public class DistanceSymbolRange internal constructor(internal val coreDistanceSymbolRange: CoreDistanceSymbolRange) {

    public constructor() : this(CoreDistanceSymbolRange())

    /**
     * Creates an instance of the DistanceSymbolRange with the given [symbol], [minDistance] (inclusive), and [maxDistance] (exclusive).
     * A null, NaN or negative distance is passed on as 0.
     */
    public constructor(
        symbol: Symbol,
        minDistance: Double? = null,
        maxDistance: Double? = null)
        : this(
        CoreDistanceSymbolRange(
            symbol.coreSymbol,
            if (minDistance != null && !minDistance.isNaN() && !(minDistance < 0.0)) minDistance else 0.0,
            if (maxDistance != null && !maxDistance.isNaN() && !(maxDistance < 0.0)) maxDistance else 0.0
        )
    ) {
        // Keeps the caller's symbol so the getter returns this same instance instead of a new
        // wrapper.
        _symbol = symbol
    }

    /**
     * The maximum distance from the camera to the feature defined in meters.
     * A null value implies a value of infinity.
     */
    public var maxDistance: Double? get() {
        // A stored 0 reads back as null, meaning no upper limit. The setter stores null, NaN and
        // negatives as 0, so setting -5.0 or 0.0 here also reads back as null.
        if (!coreDistanceSymbolRange.maxDistance.lte(0.0) && !coreDistanceSymbolRange.maxDistance.isNaN()) {
            return coreDistanceSymbolRange.maxDistance
        }
        return null
    }
    set(value) {
        // Null, NaN and negative values are stored as 0.0.
        coreDistanceSymbolRange.maxDistance = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
    }

    /**
     * The minimum distance from the camera to the feature defined in meters.
     * A null value implies a value of 0.
     */
    public var minDistance: Double? get() {
        // A stored 0 reads back as null. Setting 0.0, -1.0 or NaN therefore reads back as null.
        if (!coreDistanceSymbolRange.minDistance.lte(0.0) && !coreDistanceSymbolRange.minDistance.isNaN()) {
            return coreDistanceSymbolRange.minDistance
        }
        return null
    }
    set(value) {
        coreDistanceSymbolRange.minDistance = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
    }

    /**
     * The symbol to draw within the specified distance range.
     */
    public var symbol: Symbol? get() {
        // The core symbol is converted on the first read and kept. A null result is not kept, so
        // later reads convert again.
        return _symbol ?: run {
            Symbol.Factory.convertToPublic(coreDistanceSymbolRange.symbol).also {
                _symbol = it
            }
        }
    }
    set(value) {
        // The cached wrapper and the core are updated together so the getter stays consistent.
        // Setting null clears both.
        _symbol = value
        coreDistanceSymbolRange.symbol = value?.coreSymbol
    }

    private var _symbol: Symbol? = null

    internal object Factory : WrappingFactory<CoreDistanceSymbolRange, DistanceSymbolRange>({ DistanceSymbolRange(it) })
}
