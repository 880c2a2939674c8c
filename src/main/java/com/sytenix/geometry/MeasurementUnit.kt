package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnit

/**
 * A measurement unit base type. All measurement units inherit from this.
 */
public sealed class MeasurementUnit(internal val coreUnit: CoreUnit) {

    public companion object {
        /**
         * Creates an instance of MeasurementUnit that represents a linear unit, angular unit, or area
         * unit with the specified [wkid]. A WKID is a Well-Known ID.
         *
         * @param wkid the EPSG spatial reference unit identification code
         */
        public fun fromWkid(wkid: Int): MeasurementUnit {
            // The !! turns a null conversion result, returned when the core unit is not angular,
            // area or linear, into a NullPointerException. Callers wanting null should use
            // fromWkidOrNull.
            return Factory.convertToPublic(CoreUnit.fromWKID(wkid))!!
        }

        /**
         * Creates an instance of MeasurementUnit that represents a linear unit, angular unit, or area
         * unit with the specified [wkid]. A WKID is a Well-Known ID. Returns null if [wkid] is not a
         * valid unit.
         *
         * @param wkid the EPSG spatial reference unit identification code
         */
        public fun fromWkidOrNull(wkid: Int): MeasurementUnit? {
            // runCatching turns any exception from CoreUnit.fromWKID or from the conversion into
            // null, including a failed cast or !! inside the subclass factories.
            return runCatching { Factory.convertToPublic(CoreUnit.fromWKID(wkid)) }.getOrNull()
        }
    }

    /**
     * Picks the angular, area or linear subclass from the core object's type.
     */
    internal object Factory : MeasurementUnitFactory()

    /**
     * The object type.
     */
    internal val objectType: UnitType get() = UnitType.Factory.convertToPublic(coreUnit.objectType)

    /**
     * The EPSG spatial reference unit identification code.
     */
    public val wkid: Int get() = coreUnit.wkid

    /**
     * The unit display name.
     */
    public val displayName: String get() = coreUnit.displayName

    /**
     * The unit display name in plural form.
     */
    public val pluralDisplayName: String get() = coreUnit.pluralDisplayName

    /**
     * The unit name.
     */
    public val name: String get() = coreUnit.name

    /**
     * The unit abbreviation.
     */
    public val abbreviation: String get() = coreUnit.abbreviation

    /**
     * Equality and hash use only wkid, so units with the same wkid are equal whatever their names.
     * Keep these two in step.
     */
    override fun hashCode(): Int {
        return wkid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MeasurementUnit) wkid == other.wkid else false
    }
}
