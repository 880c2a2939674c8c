/*
 * Wraps a core multi-geometry object so that several KML geometries act as one geometry. The
 * public constructor packs the given geometries into a core array, while the kmlGeometries getter
 * converts the core collection into public wrappers only on first read and caches the result.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLMultiGeometry
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A concurrent grouping of different types of KmlGeometries.
 *
 * @param coreKmlMultiGeometry wraps the CoreKMLMultiGeometry.
 */
public class KmlMultiGeometry
internal constructor(
    internal val coreKmlMultiGeometry: CoreKMLMultiGeometry
) : KmlGeometry(coreKmlMultiGeometry) {

    public constructor(kmlGeometries: Iterable<KmlGeometry>) :
        this(CoreKMLMultiGeometry(kmlGeometries.createCoreArray(CoreElementType.KMLGEOMETRY)))

    /**
     * Gets the list of KmlGeometries.
     */
    public val kmlGeometries: List<KmlGeometry>
        get() {
            // Checking the lateinit field makes repeated reads return the same cached list rather
            // than converting again.
            if (!::_kmlGeometries.isInitialized) {
                _kmlGeometries = coreKmlMultiGeometry.kmlGeometries.convertToPublic()
            }
            return _kmlGeometries
        }

    // Stays unset until kmlGeometries is first read.
    private lateinit var _kmlGeometries: MutableListImpl<KmlGeometry>

    /**
     * Factory class to create KmlMultiGeometry objects.
     */
    internal object Factory : WrappingFactory<CoreKMLMultiGeometry, KmlMultiGeometry>(::KmlMultiGeometry)
}
