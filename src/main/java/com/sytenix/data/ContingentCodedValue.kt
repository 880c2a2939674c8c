/*
 * Wraps a core contingent coded value and exposes its coded value, which is converted on first
 * read and then kept. The init block registers the wrapper with the factory under its core object
 * only when addToCache is true.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class ContingentCodedValue internal constructor(
    internal val coreContingentCodedValue: CoreContingentCodedValue,
    addToCache: Boolean
) : ContingentValue(coreContingentCodedValue) {

    init {
        if (addToCache) {
            Factory.cache(coreContingentCodedValue, this)
        }
    }

    private var _codedValue: CodedValue? = null

    public val codedValue: CodedValue
        get() {
            _codedValue?.let { return it }
            // Throws if the conversion returns null.
            val codedValue = CodedValue.Factory.convertToPublic(coreContingentCodedValue.codedValue)!!
            _codedValue = codedValue
            return codedValue
        }

    internal object Factory : WrapperCachingFactory<CoreContingentCodedValue, ContingentCodedValue>(::ContingentCodedValue)
}
