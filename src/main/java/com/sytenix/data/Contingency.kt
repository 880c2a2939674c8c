/*
 * Wraps a core contingency handle and exposes its id, retired flag, subtype and a map of
 * contingent values keyed by String. The id and retired flag are read from the core object on
 * every access, while the subtype and the values map are converted on first read and kept in
 * private backing fields.
 */
package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingency
import com.sytenix.internal.wrapping.WrappingFactory

public class Contingency internal constructor(
    internal val coreContingency: CoreContingency
) {
    private var _subtype: FeatureSubtype? = null

    public val subtype: FeatureSubtype?
        get() {
            // A null conversion result is never stored, so every read re-converts until a non-null
            // subtype comes back.
            _subtype?.let { return it }
            val subtype = FeatureSubtype.Factory.convertToPublic(coreContingency.subtype)
            _subtype = subtype
            return subtype
        }

    public val id: Int
        get() = coreContingency.contingencyId

    public val isRetired: Boolean
        get() = coreContingency.isRetired

    private var _values: MutableDictionaryImpl<String, ContingentValue>? = null

    public val values: Map<String, ContingentValue>
        get() {
            _values?.let { return it }
            val coreValues = coreContingency.values
            // Converted once. Later reads return the same dictionary instance.
            val values = coreValues.convertToPublic<String, ContingentValue>()
            _values = values
            return values
        }

    internal object Factory : WrappingFactory<CoreContingency, Contingency>(::Contingency)
}
