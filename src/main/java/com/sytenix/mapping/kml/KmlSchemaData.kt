package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLSchemaData
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the values for a KmlSchema.
 *
 * KML allows for extending the default set of elements with the schemaData element.
 * This allows for storing and making available custom data at the feature level.
 */
public class KmlSchemaData internal constructor(internal val coreKmlSchemaData: CoreKMLSchemaData) {
    /**
     * Instantiates a KmlSchemaData using
     * the [attributes] and the [schema] to which the [attributes] belong to.
     */
    public constructor(
        attributes: Map<String, Any>,
        schema: KmlSchema
    ) : this(
        CoreKMLSchemaData(
            attributes.createCoreDictionary(
                CoreElementType.STRING,
                CoreElementType.VARIANT
            ),
            schema.coreKmlSchema
        )
    ) {
        // Set in the constructor body, which runs after the `_schema = null` initializer below, so
        // the getter returns this same schema instance without wrapping the core schema again.
        _schema = schema
    }

    private var _attributes: MutableDictionaryImpl<String, Any>? = null

    /**
     * Attributes and their values.
     */
    public val attributes: Map<String, Any>
        get() {
            // The attribute map is built from the core dictionary on first read and then reused.
            // setAttributeValue does not clear this cache.
            _attributes?.let { return it }
            return coreKmlSchemaData.attributes.convertToPublic<String, Any>().also {
                _attributes = it
            }
        }

    private var _schema: KmlSchema? = null

    /** Schema defining the meaning of the attributes. */
    public val schema: KmlSchema
        get() {
            _schema?.let { return it }
            // `!!` throws NullPointerException if the core schema converts to null.
            return KmlSchema.Factory.convertToPublic(coreKmlSchemaData.schema)!!.also {
                _schema = it
            }
        }

    /**
     * Adds or updates the [attributeValue] of the attribute specified by the [attributeName].
     */
    public fun setAttributeValue(attributeName: String, attributeValue: Any?) {
        // A null value is passed to the core object as null rather than as a converted element.
        coreKmlSchemaData.setAttributeValue(attributeName, attributeValue?.coreElement)
    }

    internal object Factory : WrappingFactory<CoreKMLSchemaData, KmlSchemaData>(
        ::KmlSchemaData
    )
}
