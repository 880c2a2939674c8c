/*
 * Presents a core query result as an Iterable of public DynamicEntity wrappers.
 */
package com.sytenix.realtime

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityQueryResult(
    internal val coreDynamicEntityQueryResult: CoreDynamicEntityQueryResult,
) : Iterable<DynamicEntity> {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityQueryResult, DynamicEntityQueryResult>(::DynamicEntityQueryResult)

    /**
     * Each call takes the core result's iterator and wraps it so elements come out converted to
     * DynamicEntity.
     */
    override fun iterator(): Iterator<DynamicEntity> {
        return coreDynamicEntityQueryResult.iterator().convertToPublic()
    }
}
