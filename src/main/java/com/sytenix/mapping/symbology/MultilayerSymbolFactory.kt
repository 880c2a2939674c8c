/*
 * Converts a core multilayer symbol into the matching public subclass by dispatching on the type
 * the core object reports. MultilayerSymbol's nested Factory extends this class, so
 * MultilayerSymbol.clone returns a concrete mesh, point, polygon or polyline wrapper through this
 * dispatch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CoreMultilayerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Wraps a CoreMultilayerSymbol for public usage.
 *
 * This is an open class so the nested Factory object of MultilayerSymbol can extend it.
 */
internal open class MultilayerSymbolFactory :
    ArcGISFactory<CoreMultilayerSymbol, MultilayerSymbol>() {

    /**
     * A null input, or any type outside the four multilayer kinds, yields null. Each matched
     * branch casts to its concrete core type and delegates to that subclass's own Factory,
     * asserting a non-null result.
     */
    override fun convertToPublic(coreObject: CoreMultilayerSymbol?): MultilayerSymbol? {
        return when (coreObject?.objectType) {
            CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol.Factory.convertToPublic(coreObject as CoreMultilayerMeshSymbol)!!
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPointSymbol)!!
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolygonSymbol)!!
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolylineSymbol)!!
            else -> null
        }
    }
}
