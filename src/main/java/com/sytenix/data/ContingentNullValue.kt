/*
 * Wraps a core contingent null value and adds no properties beyond the base ContingentValue.
 * Passing addToCache true makes the init block register the wrapper with the factory, keyed by its
 * core object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class ContingentNullValue internal constructor(
    internal val coreContingentNullValue: CoreContingentNullValue,
    addToCache: Boolean
) : ContingentValue(coreContingentNullValue) {

    init {
        if (addToCache) {
            Factory.cache(coreContingentNullValue, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreContingentNullValue, ContingentNullValue>(::ContingentNullValue)
}
