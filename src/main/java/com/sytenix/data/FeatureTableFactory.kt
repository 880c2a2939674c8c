/*
 * Wraps a native CoreFeatureTable in its public FeatureTable form, choosing the subclass from the
 * type the core object reports. Generic tables go through the inherited caching factory, whose
 * creator builds a FeatureTableImpl. Each specialised type is cast to its core subclass and passed
 * to that subclass's own factory. A null input returns null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A cache of existing generic [FeatureTableImpl] objects.
 */
internal open class FeatureTableFactory :
    WrapperCachingFactory<CoreFeatureTable, FeatureTable?>(
        creator = { core: CoreFeatureTable, addToCache: Boolean ->
            FeatureTableImpl(core, addToCache)
        }
    ) {

    override fun convertToPublic(coreObject: CoreFeatureTable?): FeatureTable? {
        return coreObject?.let {
            // Every cast below depends on objectType agreeing with the core object's concrete
            // class. If they disagree, the cast throws ClassCastException.
            when (coreObject.objectType) {
                // Only the plain FEATURETABLE type uses the inherited WrapperCachingFactory, so
                // only these tables become FeatureTableImpl instances.
                CoreFeatureTableType.FEATURETABLE -> super.convertToPublic(coreObject)
                // The !! here, as in each specialised branch, turns a null from the subclass
                // factory into a NullPointerException rather than a null result.
                CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(
                    coreObject as CoreServiceFeatureTable
                )!!
                CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(
                    coreObject as CoreGeodatabaseFeatureTable
                )!!
                CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(
                    coreObject as CoreFeatureCollectionTable
                )!!
                CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable.Factory.convertToPublic(
                    coreObject as CoreShapefileFeatureTable
                )!!
                CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(
                    coreObject as CoreGeoPackageFeatureTable
                )!!
                CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(
                    coreObject as CoreWFSFeatureTable
                )!!
                // Types with no branch, such as UNKNOWN, fall through to else and return null.
                CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(
                    coreObject as CoreOGCFeatureCollectionTable
                )!!
                else -> null
            }
        }
    }
}
