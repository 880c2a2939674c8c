package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLUnitsType

/**
* Describes the unit of measure for screen location values in a KML document.
*/
public sealed class KmlUnitsType(internal val coreKmlUnitsType: CoreKMLUnitsType) {

    /**
     * A fraction of the image.
     */
    public object Fraction : KmlUnitsType(CoreKMLUnitsType.FRACTION)

    /**
     * Pixels.
     */
    public object Pixels : KmlUnitsType(CoreKMLUnitsType.PIXELS)

    /**
     * Screen inset pixels.
     */
    public object InsetPixels : KmlUnitsType(CoreKMLUnitsType.INSETPIXELS)

    /**
     * Maps each core units value to its singleton object. Any core value not listed throws
     * IllegalArgumentException rather than returning a default.
     */
    public object Factory {

        /**
        * Converts a [CoreKMLUnitsType] to a [KmlUnitsType].
        *
        * @param coreKmlUnitsType The core counterpart type to be converted
        * @return [KmlUnitsType]
        */
        public fun convertToPublic(coreKmlUnitsType: CoreKMLUnitsType): KmlUnitsType = when (coreKmlUnitsType) {
            CoreKMLUnitsType.FRACTION -> Fraction
            CoreKMLUnitsType.PIXELS -> Pixels
            CoreKMLUnitsType.INSETPIXELS -> InsetPixels
            else -> throw IllegalArgumentException("Could not convert internal CoreKMLUnitsType enum value to public type.")
        }
    }
}
