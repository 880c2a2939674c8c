package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLSchema
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML Schema defines the Extended Data for KML.
 */
public class KmlSchema internal constructor(
    internal val coreKmlSchema: CoreKMLSchema
) {

    /**
     * Initializes a KML schema with the provided parameters.
     *
     * @param fields simple fields to add to the KML schema
     * @param name name of the KML schema
     * @param schemaId schema id of the KML schema
     */
    public constructor(fields: Iterable<KmlSimpleField>, name: String, schemaId: String) : this(
        CoreKMLSchema(
            fields.createCoreArray(CoreElementType.KMLSIMPLEFIELD),
            name,
            schemaId
        )
    )

    /**
     * The fields of the KML schema.
     */
    public val fields: List<KmlSimpleField>
        get() = coreKmlSchema.fields.convertToPublic()

    /**
     * The name of the KML schema.
     */
    public val name: String
        get() = coreKmlSchema.name

    /**
     * The schema id of the KML schema.
     */
    public val schemaId: String
        get() = coreKmlSchema.schemaId

    /**
     * Obtains the KML simple field with name.
     *
     * @param name name of the field to be get from the schema
     */
    public fun getField(name: String): KmlSimpleField? =
        KmlSimpleField.Factory.convertToPublic(coreKmlSchema.getField(name))

    /**
     * Wraps core schemas through the internal constructor, which takes the core object as is. The
     * public constructor instead builds a core array of KMLSIMPLEFIELD elements from the given
     * fields. fields calls convertToPublic again on every read rather than caching it.
     */
    internal object Factory : WrappingFactory<CoreKMLSchema, KmlSchema>(::KmlSchema)
}
