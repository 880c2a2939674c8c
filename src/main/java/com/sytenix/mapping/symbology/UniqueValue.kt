package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValue
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A unique value for use in a [UniqueValueRenderer].
 *
 * @property symbol A representative symbol for this unique value.
 * @property description A description for this unique value.
 * @property label A label for this unique value.
 * @property values A list of values that represent each dimension of this unique value.
 * @property alternateSymbols The list of alternate symbols to support multiple symbol overrides.
 *
 * @see [UniqueValueRenderer]
 */
public class UniqueValue internal constructor(
    internal val coreUniqueValue: CoreUniqueValue,
    addToCache: Boolean
) : JsonSerializable by JsonSerializableImpl(coreUniqueValue) {

    /**
     * When addToCache is set, registers this wrapper with Factory under its core object, so a
     * later conversion of that same core object can return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUniqueValue, this)
        }
    }

    /**
     * Holds the public Symbol so the symbol getter returns the same instance it was given instead
     * of rebuilding one from coreSymbol.
     */
    private var _symbol: Symbol? = null

    public constructor(
        description: String = "",
        label: String = "",
        symbol: Symbol? = null,
        values: Iterable<Any?> = listOf(),
        alternateSymbols: Iterable<Symbol> = listOf()
    ) : this(
        CoreUniqueValue(
            description,
            label,
            symbol?.coreSymbol,
            values.createCoreVector(CoreElementType.VARIANT),
            alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
        ),
        true
    ) {
        // Keeps the caller's instance, so symbol returns it as passed.
        _symbol = symbol
    }

    /**
     * The alternate symbols.
     */
    public val alternateSymbols: List<Symbol> by lazy {
        // Converted once on first access; later reads return that same list.
        coreUniqueValue.alternateSymbols.convertToPublic()
    }

    /**
     * The description.
     */
    public var description: String
        get() = coreUniqueValue.description
        set(value) {
            coreUniqueValue.description = value
        }

    /**
     * The label.
     */
    public var label: String
        get() = coreUniqueValue.label
        set(value) {
            coreUniqueValue.label = value
        }

    /**
     * The representative symbol.
     */
    public var symbol: Symbol?
        get() = _symbol
            ?: Symbol.Factory.convertToPublic(coreUniqueValue.symbol).also {
                // Only a non-null result is kept; while the core object has no symbol, each read
                // runs the conversion again.
                _symbol = it
            }
        set(newValue) {
            // The wrapper field and the core symbol are set together so the getter and the core
            // object agree; null clears both.
            _symbol = newValue
            coreUniqueValue.symbol = newValue?.coreSymbol
        }

    /**
     * The list of values that represent each dimension of this unique value.
     */
    public val values: List<Any> by lazy {
        coreUniqueValue.values.convertToPublic()
    }

    /**
     * The unknown JSON.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?> by lazy {
        coreUniqueValue.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
    }

    /**
     * The unsupported JSON.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?> by lazy {
        coreUniqueValue.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
    }

    public companion object {
        /**
         * Returns a UniqueValue defined by the provided json, or null if the JSON string contains an
         * error or does not represent an object of this type.
         */
        public fun fromJsonOrNull(json: String): UniqueValue? {
            // Any Throwable from parsing or wrapping becomes null, so callers cannot tell a
            // malformed string from JSON of another type.
            return try {
                Factory.convertToPublic(CoreUniqueValue.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * The core clone is a new core object, so this yields a new wrapper, not a cached one.
     */
    public fun clone(): UniqueValue =
        Factory.convertToPublic(coreUniqueValue.clone())!!

    /**
     * Equality follows the core objects, not wrapper identity, so separate wrappers of equal core
     * values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is UniqueValue && coreUniqueValue.equals(other.coreUniqueValue)
    }

    /**
     * Derived from the core hash, which keeps it in step with equals.
     */
    override fun hashCode(): Int = coreUniqueValue.hash.toInt()

    internal object Factory : WrapperCachingFactory<CoreUniqueValue, UniqueValue>(::UniqueValue)
}

/** Gets the native element for this unique value. */
internal val UniqueValue.coreElementForUniqueValue: CoreElement
    get() = CoreElement.fromUniqueValue(this.coreUniqueValue)
