package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLSimpleField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the name, displayName, and type of data carried in the
 * schemaData/SimpleData and ExtendedData/Data elements.
 */
public class KmlSimpleField internal constructor(internal val coreKmlSimpleField: CoreKMLSimpleField) {
    /**
     * Instantiates a KmlSimpleField with [type], [name], [displayName] and an [isArray] variable
     * specifying whether field is an array.
     */
    public constructor(
        type: KmlSimpleFieldType,
        name: String,
        displayName: String,
        isArray: Boolean
    ) : this(
        CoreKMLSimpleField(
            type.coreKmlSimpleFieldType,
            name,
            displayName,
            isArray
        )
    )

    /** Used in the display of the field and its value. */
    public val displayName: String
        get() = coreKmlSimpleField.displayName

    /** Indicates whether the field is an array. */
    public val isArray: Boolean
        get() = coreKmlSimpleField.isArray

    /** Name of the field. */
    public val name: String
        get() = coreKmlSimpleField.name

    /** Type of the field. */
    public val type: KmlSimpleFieldType
        get() = KmlSimpleFieldType.Factory.convertToPublic(coreKmlSimpleField.type)

    /**
     * Factory wraps a core field in a new KmlSimpleField. Because equality is by core object,
     * wrappers of the same core field still compare equal.
     */
    internal object Factory :
        WrappingFactory<CoreKMLSimpleField, KmlSimpleField>(::KmlSimpleField)

    /**
     * Returns true if and only if [other] is a [KmlSimpleField] and the two objects
     * are wrapping the same internal Core object.
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped core object, not on the wrapper instance.
        if (other == null || other !is KmlSimpleField) return false
        // Keep this in step with hashCode, which is also taken from the core object.
        return coreKmlSimpleField == other.coreKmlSimpleField
    }

    /**
     * Returns a hash code value for this object.
     */
    override fun hashCode(): Int = coreKmlSimpleField.hash().toInt()
}
