/*
 * Mirrors the core KML geometry object type enum as internal singleton objects, each holding its
 * core value in coreKmlGeometryObjectType. Factory.convertToPublic maps a core value to its
 * singleton, and KmlGeometry.objectType reads through it. KmlGeometryFactory instead switches on
 * the core enum directly.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometryObjectType

/**
 * Describes different types of KML geometry objects.
 *
 */
internal sealed class KmlGeometryObjectType (internal val coreKmlGeometryObjectType: CoreKMLGeometryObjectType){
    /**
     * An unknown KML geometry object type.
     */
    public object Unknown : KmlGeometryObjectType(CoreKMLGeometryObjectType.UNKNOWN)

    /**
     * A KML geometry object.
     */
    public object KmlGeometry : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLGEOMETRY)

    /**
     * A KML multi geometry object.
     */
    public object KmlMultiGeometry : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMULTIGEOMETRY)

    /**
     * A KML model object.
     */
    public object KmlModel : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMODEL)

    /**
     * A KML track object.
     */
    public object KmlTrack : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLTRACK)

    /**
     * A KML multi-track object.
     */
    public object KmlMultiTrack : KmlGeometryObjectType(CoreKMLGeometryObjectType.KMLMULTITRACK)

    /**
     * Adding a core value needs both a new object above and a branch here, or converting that
     * value throws.
     */
    internal object Factory {
        public fun convertToPublic(coreKmlGeometryObjectType: CoreKMLGeometryObjectType): KmlGeometryObjectType {
            // Results are singletons, so they can be compared with ===; for example, KMLTRACK
            // gives KmlTrack. UNKNOWN maps to Unknown here, whereas KmlGeometryFactory returns
            // null for a core geometry of that object type.
            return when (coreKmlGeometryObjectType) {
                CoreKMLGeometryObjectType.UNKNOWN -> Unknown
                CoreKMLGeometryObjectType.KMLGEOMETRY -> KmlGeometry
                CoreKMLGeometryObjectType.KMLMULTIGEOMETRY -> KmlMultiGeometry
                CoreKMLGeometryObjectType.KMLMODEL -> KmlModel
                CoreKMLGeometryObjectType.KMLTRACK -> KmlTrack
                CoreKMLGeometryObjectType.KMLMULTITRACK -> KmlMultiTrack
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLGeometryObjectType enum value to public type.")
            }
        }
    }
}
