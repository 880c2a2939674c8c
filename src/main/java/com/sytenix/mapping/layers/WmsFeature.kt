package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWMSFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * A feature from a WMS layer. The attribute names and values were obtained by parsing the <c>gml</c>
 * response from a GetFeatureInfo KVP request.
 */
public class WmsFeature(
    internal val coreWmsFeature: CoreWMSFeature
) : GeoElement by GeoElementImpl(coreWmsFeature) {

    /**
     * Wraps a core feature; the GeoElement behaviour is delegated to the same core object.
     */
    internal object Factory : WrappingFactory<CoreWMSFeature, WmsFeature>(::WmsFeature)

    /**
     * Returns the raw core value without converting it; a null from the core is passed back
     * unchanged.
     */
    internal fun getAttributeValue(attributeName: String): CoreElement? {
        return coreWmsFeature.getAttributeValue(attributeName)
    }
}
