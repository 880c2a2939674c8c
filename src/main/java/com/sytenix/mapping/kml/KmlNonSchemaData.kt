package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLNonSchemaData
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds a mapping of untyped values and typed values that cannot belong to a schema.
 *
 */
public class KmlNonSchemaData internal constructor(
    internal val coreKmlNonSchemaData: CoreKMLNonSchemaData,
) {
    /**
     * Set on the first read of attributes and reused by every later read.
     */
    private lateinit var _attributes: MutableDictionaryImpl<String, Any?>

    /**
     * Dictionary of the attribute names and their values, represented as a mapping of String to Any.
     * The dictionary is created on first access and reused afterwards.
     *
     */
    public val attributes: Map<String, Any?>
        get() {
            // The conversion runs only once per instance, and later reads return the same
            // dictionary object.
            if (!::_attributes.isInitialized) {
                _attributes = coreKmlNonSchemaData.attributes.convertToPublic()
            }
            return _attributes
        }

    /**
     * A list of all custom, non-schema KML fields.
     *
     */
    public val fields: List<KmlSimpleField>
        get() = coreKmlNonSchemaData.fields.convertToPublic()

    /**
     * Adds a typed [KmlSimpleField] with a corresponding [attributeValue] to the [attributes]
     * represented as a mapping of String to Any.
     */
    public fun addField(field: KmlSimpleField, attributeValue: Any) {
        // The value is converted to a core element before it is stored against the typed field.
        coreKmlNonSchemaData.addTypedField(field.coreKmlSimpleField, attributeValue.coreElement)
    }

    /**
     * Adds an untyped field [name] with a corresponding [attributeValue] to the [attributes]
     * represented as a mapping of String to Any.
     */
    public fun addField(name: String, attributeValue: String) {
        // An untyped field carries only a name and a string value, with no field type.
        coreKmlNonSchemaData.addUntypedField(name, attributeValue)
    }

    /**
     * Gets a [KmlSimpleField] with the specified [name], or `null` if there is none.
     */
    public fun getField(name: String): KmlSimpleField? {
        // Returns null when the core object finds no field with that name, as the nullable return
        // type allows.
        return KmlSimpleField.Factory.convertToPublic(coreKmlNonSchemaData.getField(name))
    }

    /**
     * Removes a field with the specified [name] from the [attributes],
     * represented as a mapping of String to Any.
     */
    public fun removeField(name: String) {
        coreKmlNonSchemaData.removeField(name)
    }

    /**
     * Sets the value for a field with the specified [attributeName] under the [attributes] to [attributeValue].
     */
    public fun setAttributeValue(attributeName: String, attributeValue: Any?) {
        // A null value is passed on as a null core element rather than converted.
        coreKmlNonSchemaData.setAttributeValue(attributeName, attributeValue?.coreElement)
    }

    internal object Factory :
        WrappingFactory<CoreKMLNonSchemaData, KmlNonSchemaData>(
            ::KmlNonSchemaData
        )

    public companion object {

        /**
         * Creates a new instance of [KmlNonSchemaData] using the specified [typedAttributes] and returns a [KmlNonSchemaData].
         */
        public fun createWithTypedAttributes(typedAttributes: Map<KmlSimpleField, Any>): KmlNonSchemaData {
            // Keys are converted as KML simple fields and values as variants, so the values can be
            // of mixed types. The `!!` asserts that the core constructor always returns an object.
            return Factory.convertToPublic(
                CoreKMLNonSchemaData.createWithTypedAttributes(
                    typedAttributes.createCoreDictionary(
                        CoreElementType.KMLSIMPLEFIELD,
                        CoreElementType.VARIANT
                    )
                )
            )!!
        }

        /**
         * Creates a new instance of [KmlNonSchemaData] using the specified [untypedAttributes] and returns a [KmlNonSchemaData].
         */
        public fun createWithUntypedAttributes(untypedAttributes: Map<String, String>): KmlNonSchemaData {
            // Keys and values are both converted as strings, matching the untyped form.
            return Factory.convertToPublic(
                CoreKMLNonSchemaData.createWithUntypedAttributes(
                    untypedAttributes.createCoreDictionary(
                        CoreElementType.STRING,
                        CoreElementType.STRING
                    )
                )
            )!!
        }
    }
}
