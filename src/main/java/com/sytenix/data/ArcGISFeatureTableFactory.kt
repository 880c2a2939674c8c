/*
 * Turns a core feature table into its public wrapper by reading the core object's table type and
 * handing geodatabase and service tables to their own factories.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ArcGISFeatureTableFactory: ArcGISFactory<CoreArcGISFeatureTable, ArcGISFeatureTable>() {
    /**
     * Returns null for null input or any other table type; each cast assumes objectType matches
     * the core object's actual subclass.
     */
    override fun convertToPublic(coreObject: CoreArcGISFeatureTable?): ArcGISFeatureTable? {
        return coreObject?.let {
            when (it.objectType) {
                CoreFeatureTableType.GEODATABASEFEATURETABLE ->
                    GeodatabaseFeatureTable.Factory.convertToPublic(coreObject as CoreGeodatabaseFeatureTable)!!
                CoreFeatureTableType.SERVICEFEATURETABLE ->
                    ServiceFeatureTable.Factory.convertToPublic(coreObject as CoreServiceFeatureTable)!!
                else -> null
            }
        }
    }
}
