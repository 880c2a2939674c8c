package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreak
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A class break, in which features are drawn using the symbol that corresponds to their
 * value range.
 *
 * @property coreClassBreak The internal coreClassBreak that is backing this object.
 */
public class ClassBreak internal constructor(
    internal val coreClassBreak: CoreClassBreak,
    addToCache: Boolean
) : JsonSerializable by JsonSerializableImpl(coreClassBreak) {
    /**
     * Wrappers are created through the internal constructor. The flag decides whether the new
     * wrapper is registered in the cache for its core object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreClassBreak, ClassBreak>(
            { coreClassBreak, addToCache ->
                ClassBreak(
                    coreClassBreak, addToCache
                )
            })

    /**
     * Registration sits in init so every constructor path caches the wrapper, including the public
     * one, which passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreClassBreak, this)
        }
    }

    /**
         * Creates a class break with the given description, label, value range, symbol and
         * alternate symbols.
         */
        public constructor(
            description: String = "",
            label: String = "",
            minValue: Double = Double.NaN,
            maxValue: Double = Double.NaN,
            symbol: Symbol? = null,
            alternateSymbols: Iterable<Symbol> = listOf()
        ) : this(
            CoreClassBreak(description, label, minValue, maxValue, symbol?.coreSymbol, alternateSymbols.createCoreArray(CoreElementType.SYMBOL)),
            true
        ) {
            // This runs after the property initializers, so the null initializer of _symbol cannot
            // overwrite it. Keeping the caller's wrapper lets the getter return that same
            // instance.
            _symbol = symbol
        }

    private lateinit var _alternateSymbols: MutableListImpl<Symbol>

    /**
     * The alternate symbols of this class break.
     */
    public val alternateSymbols: List<Symbol>
        get() {
            // Converted on first read only; later reads return the same list instance.
            if (!::_alternateSymbols.isInitialized) {
                _alternateSymbols = coreClassBreak.alternateSymbols.convertToPublic()
            }
            return _alternateSymbols
        }

    /**
     * The description for a ClassBreak.
     */
    public var description: String
        get() = coreClassBreak.description
        set(value) {
            coreClassBreak.description = value
        }

    /**
     * The label for a ClassBreak.
     */
    public var label: String
        get() = coreClassBreak.label
        set(value) {
            coreClassBreak.label = value
        }

    /**
     * The maximum value of the range for a ClassBreak.
     */
    public var maxValue: Double
        get() = coreClassBreak.maxValue
        set(value) {
            coreClassBreak.maxValue = value
        }

    /**
     * The minimum value of the range for a ClassBreak.
     */
    public var minValue: Double
        get() = coreClassBreak.minValue
        set(value) {
            coreClassBreak.minValue = value
        }

    /**
     * Null means the symbol has not been read yet. The getter then wraps the core symbol and
     * stores it, so a null core symbol is read again on every call.
     */
    private var _symbol: Symbol? = null

    /**
     * The symbol to show for the range.
     */
    public var symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreClassBreak.symbol).also { _symbol = it }
        set(value) {
            // The cached wrapper and the core value are updated together, so the getter cannot
            // return a symbol the core no longer holds.
            _symbol = value
            coreClassBreak.symbol = value?.coreSymbol
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * Returns a Map containing the key-value pairs that remain unknown to the ArcGIS Maps SDK.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", ReplaceWith("JsonSerializable.toJson()"))
    internal val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreClassBreak.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Returns a Map containing the key-value pairs that remain unsupported by
     * the ArcGIS Maps SDK.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", ReplaceWith("JsonSerializable.toJson()"))
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreClassBreak.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Create a deep copy of this ClassBreak.
     */
    public fun clone(): ClassBreak = Factory.convertToPublic(coreClassBreak.clone())!!

    /**
     * Returns a value indicating whether the object is equal to the specified object.
     */
    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if (other !is ClassBreak) return false
        // Equality is decided by the core objects rather than by wrapper identity. hashCode uses
        // the core hash so that equal cores hash alike.
        return coreClassBreak == other.coreClassBreak
    }

    /**
     * Returns the hash code for this instance.
     */
    override fun hashCode(): Int = coreClassBreak.hash.toInt()

    public companion object {
        /**
         * Creates a ClassBreak instance from its JSON text definition, or null if that fails.
         */
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        public fun fromJsonOrNull(json: String): ClassBreak? {
            // Any Throwable from parsing or conversion becomes null, including errors as well as
            // exceptions.
            return try {
                Factory.convertToPublic(CoreClassBreak.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }
}
