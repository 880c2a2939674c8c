package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRestrictionAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A restriction attribute parameter.
 *
 * @property parameterValues the values that describe the restriction, keyed by parameter name
 * @property restrictionUsageParameterName the restriction usage parameter name
 */
public class RestrictionAttribute(internal val coreRestrictionAttribute: CoreRestrictionAttribute) {

    /**
     * The backing map is held as the mutable implementation but exposed only as a read-only Map.
     * After the first read, every access returns this same instance.
     */
    private lateinit var _parameterValues: MutableDictionaryImpl<String, Any>
    public val parameterValues: Map<String, Any>
        get() {
            // Wrapped once on first access and reused afterwards.
            if (!::_parameterValues.isInitialized) {
                _parameterValues = coreRestrictionAttribute.getParameterValues().convertToPublic()
            }
            return _parameterValues
        }

    /**
     * Not cached: every read goes to the core object.
     */
    public val restrictionUsageParameterName: String
        get() = coreRestrictionAttribute.restrictionUsageParameterName

    internal object Factory : WrappingFactory<CoreRestrictionAttribute, RestrictionAttribute>(
        ::RestrictionAttribute
    )
}
