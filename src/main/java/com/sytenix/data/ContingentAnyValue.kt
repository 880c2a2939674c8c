/*
 * Wraps a core any-value contingent value and adds no properties of its own. With addToCache true,
 * the init block registers the new wrapper with the factory under its core object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class ContingentAnyValue internal constructor(
    internal val coreContingentAnyValue: CoreContingentAnyValue,
    addToCache: Boolean
) : ContingentValue(coreContingentAnyValue) {

    init {
        if (addToCache) {
            Factory.cache(coreContingentAnyValue, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreContingentAnyValue, ContingentAnyValue>(::ContingentAnyValue)
}
