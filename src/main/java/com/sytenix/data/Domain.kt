package com.sytenix.data

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Defines the base class for [Domain] instances.
 */
public sealed class Domain(internal val coreDomain: CoreDomain) :
    JsonSerializable by JsonSerializableImpl(coreDomain) {
    /**
     * The type of field to which this domain can apply.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreDomain.fieldType)

    /**
     * The name of the domain.
     */
    public val name: String
        get() = coreDomain.name

    /**
     * The object type.
     */
    internal val objectType: DomainType
        get() = DomainType.Factory.convertToPublic(coreDomain.objectType)

    /**
     * The unknown JSON
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted once and cached, with JSON nulls mapped by JsonNullElementConverter. Core
            // changes after the first read are not seen.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreDomain.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * The unsupported JSON
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Cached the same way as unknownJson, on first access only.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreDomain.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Equality is delegated to the core objects, so two distinct wrappers around equal core
     * domains compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        return if (other != null && other is Domain) {
            coreDomain.equals(other.coreDomain)
        } else {
            false
        }
    }

    /**
     * Uses the core hash to stay consistent with equals. toInt drops any high bits.
     */
    public override fun hashCode(): Int {
        return coreDomain.hash().toInt()
    }

    public companion object {
        /**
         * Creates a [Domain] instance of the same type as the [json]. If an error occurs
         * while trying to parse the [json], `null` is returned.
         */
        public fun fromJsonOrNull(json: String): Domain? {
            // Every Throwable from parsing or conversion is caught, so callers get null and never
            // an exception.
            return try {
                Factory.convertToPublic(CoreDomain.fromJSON(json))
            } catch (ignored: Throwable) {
                null
            }
        }
    }

    /**
     * Creates [Domain] instances from their core counterparts.
     */
    internal object Factory : DomainFactory()
}
