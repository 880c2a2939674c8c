package com.sytenix.utilitynetworks

import com.sytenix.data.Domain
import com.sytenix.internal.jni.CoreUtilityNetworkAttribute
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An attribute of a utility network.
 */
@Suppress("unused")
public class UtilityNetworkAttribute(
    internal val coreUtilityNetworkAttribute: CoreUtilityNetworkAttribute,
    addToCache: Boolean
) {
    /**
     * When addToCache is true, this wrapper is registered with Factory, keyed by its core object.
     */
    init {
        if (addToCache) Factory.cache(coreUtilityNetworkAttribute, this)
    }

    /**
     * The data type of the attribute.
     */
    public val dataType: UtilityNetworkAttributeDataType
        get() = UtilityNetworkAttributeDataType.Factory.convertToPublic(coreUtilityNetworkAttribute.dataType)

    /**
     * A null domain is not stored. When the core attribute has no domain, every read converts it
     * again.
     */
    private var _domain: Domain? = null

    /**
     * The domain associated with the attribute.
     */
    public val domain: Domain?
        get() = _domain ?: Domain.Factory.convertToPublic(coreUtilityNetworkAttribute.domain)
            .also { _domain = it }


    /**
     * Indicates if this attribute will be or is scaled based on proportional flow.
     */
    public val isApportionable: Boolean
        get() = coreUtilityNetworkAttribute.isApportionable

    /**
     * Indicates if this attribute is a substitution for another attribute.
     */
    public val isSubstitution: Boolean
        get() = coreUtilityNetworkAttribute.isSubstitution


    /**
     * Indicates if the attribute is user-defined or default.
     */
    public val isSystemDefined: Boolean
        get() = coreUtilityNetworkAttribute.isSystemDefined

    /**
     *  The name of the attribute.
     */
    public val name: String
        get() = coreUtilityNetworkAttribute.name


    /**
     * This is null when the core attribute substitutes nothing. A null result is not stored, so
     * each read asks the core again.
     */
    private var _networkAttributeToSubstitute: UtilityNetworkAttribute? = null

    /**
     * The network attribute that is substituted by this attribute.
     */
    public val networkAttributeToSubstitute: UtilityNetworkAttribute?
        get() = _networkAttributeToSubstitute
            ?: Factory.convertToPublic(coreUtilityNetworkAttribute.networkAttributeToSubstitute).also {
                _networkAttributeToSubstitute = it
            }


    /**
     * The constructor reference passes the addToCache flag through, so the caching factory decides
     * whether a new wrapper is registered.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityNetworkAttribute, UtilityNetworkAttribute>(::UtilityNetworkAttribute)
}
