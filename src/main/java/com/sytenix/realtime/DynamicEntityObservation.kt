/*
 * Wraps a core observation; GeoElement members are delegated to a GeoElementImpl over the same
 * core object, while id and dynamicEntity are read from the core on every access, uncached.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityObservation
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

public class DynamicEntityObservation(
    internal val coreDynamicEntityObservation: CoreDynamicEntityObservation,
) : GeoElement by GeoElementImpl(coreDynamicEntityObservation) {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityObservation, DynamicEntityObservation>(::DynamicEntityObservation)

    public val id: Long
        get() = coreDynamicEntityObservation.getObservationId()

    public val dynamicEntity: DynamicEntity?
        get() = DynamicEntity.Factory.convertToPublic(coreDynamicEntityObservation.getDynamicEntity())
}
