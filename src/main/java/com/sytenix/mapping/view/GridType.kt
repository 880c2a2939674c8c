/*
 * Mirrors the core grid-type enum as a closed set of singleton public objects, each keeping its
 * core value for the reverse trip, while the nested factory turns a core value back into the
 * matching singleton, as Grid.objectType does.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridType

/**
 * The type of grid.
 */
public sealed class GridType(
    internal val coreGridType: CoreGridType
) {
    /**
     * A LatitudeLongitude grid.
     */
    public object LatitudeLongitudeGrid : GridType(CoreGridType.LATITUDELONGITUDEGRID)

    /**
     * An MGRS grid.
     */
    public object MgrsGrid : GridType(CoreGridType.MGRSGRID)

    /**
     * Grid type unknown.
     */
    public object Unknown : GridType(CoreGridType.UNKNOWN)

    /**
     * A USNGGrid.
     */
    public object UsngGrid : GridType(CoreGridType.USNGGRID)

    /**
     * A UTMGrid.
     */
    public object UtmGrid : GridType(CoreGridType.UTMGRID)

    internal object Factory {
        /**
         * The lookup goes the opposite way to the constructors, so convertToPublic(x).coreGridType
         * equals x for each of the five listed values.
         */
        fun convertToPublic(coreGridType: CoreGridType): GridType = when (coreGridType) {
            CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid
            CoreGridType.UTMGRID -> UtmGrid
            CoreGridType.MGRSGRID -> MgrsGrid
            CoreGridType.USNGGRID -> UsngGrid
            // UNKNOWN maps to a real object rather than failing, so only values outside these five
            // reach the exception below.
            CoreGridType.UNKNOWN -> Unknown
            else -> throw IllegalArgumentException("Could not convert internal CoreGridType enum value to public type.")
        }
    }
}
