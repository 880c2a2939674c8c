/*
 * Turns a core sublayer source into its public wrapper. It switches on the core object's source
 * type and hands the object to the factory of the matching subclass, covering map, table, table
 * query, table join and raster sources.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.jni.CoreSublayerSource
import com.sytenix.internal.jni.CoreSublayerSourceType
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.ArcGISFactory

@Suppress("DEPRECATION")
internal open class SublayerSourceFactory : ArcGISFactory<CoreSublayerSource, SublayerSource>() {

    override fun convertToPublic(coreObject: CoreSublayerSource?): SublayerSource? {
        // A null input gives a null objectType and returns null, as does any source type not
        // listed, such as UNKNOWN.
        return when (coreObject?.objectType) {
            CoreSublayerSourceType.MAPSUBLAYERSOURCE -> {
                // Each cast relies on the type tag matching the core subclass. The non-null
                // assertion makes a null result from the subclass factory throw rather than return
                // null.
                MapSublayerSource.Factory.convertToPublic(coreObject as CoreMapSublayerSource)!!
            }
            CoreSublayerSourceType.TABLESUBLAYERSOURCE -> {
                TableSublayerSource.Factory.convertToPublic(coreObject as CoreTableSublayerSource)!!
            }
            CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> {
                TableQuerySublayerSource.Factory.convertToPublic(coreObject as CoreTableQuerySublayerSource)!!
            }
            CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> {
                TableJoinSublayerSource.Factory.convertToPublic(coreObject as CoreTableJoinSublayerSource)!!
            }
            CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> {
                RasterSublayerSource.Factory.convertToPublic(coreObject as CoreRasterSublayerSource)!!
            }
            else -> null
        }
    }
}
