/*
 * Wraps a core dynamic-entity info object and exposes its entity as a public DynamicEntity.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityInfo(
    internal val coreDynamicEntityInfo: CoreDynamicEntityInfo,
) {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityInfo, DynamicEntityInfo>(::DynamicEntityInfo)

    private var _dynamicEntity: DynamicEntity? = null

    public val dynamicEntity: DynamicEntity
        get() = _dynamicEntity ?: DynamicEntity.Factory.convertToPublic(coreDynamicEntityInfo.getDynamicEntity())!!.also {
            _dynamicEntity = it
        }
}
