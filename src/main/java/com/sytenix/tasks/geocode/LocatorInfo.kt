/*
 * Presents a locator's description and capabilities by reading from a core locator info object.
 * Text fields and support flags pass straight through. The property map and spatial reference are
 * converted once and then reused. The three attribute lists are converted again on every read.
 */
package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocatorInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about a locator: its attributes, capabilities and spatial reference.
 */
public class LocatorInfo(
    internal val coreLocatorInfo: CoreLocatorInfo
) {

    public val description: String
        get() = coreLocatorInfo.description
    
    public val intersectionResultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.intersectionResultAttributes.convertToPublic()
    
    public val name: String
        get() = coreLocatorInfo.name
    
    public val properties: Map<String, String>
        get() {
            // The first read converts the core map and stores it, and later reads return that same
            // instance.
            val cached = _properties
            return if (cached != null) {
                cached
            } else {
                val coreProperties = coreLocatorInfo.properties
                val publicProperties = coreProperties.convertToPublic<String, String>()
                _properties = publicProperties
                publicProperties
            }
        }
    
    private var _properties: MutableDictionaryImpl<String, String>? = null
    
    public val resultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.resultAttributes.convertToPublic()
    
    public val searchAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.searchAttributes.convertToPublic()

    /**
     * If the core has no spatial reference, the null result is not stored, so the conversion runs
     * again on the next read.
     */
    public val spatialReference: SpatialReference? get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreLocatorInfo.spatialReference).also {
        _spatialReference = it
    }

    private var _spatialReference: SpatialReference? = null

    public val supportsAddresses: Boolean
        get() = coreLocatorInfo.supportsAddresses
    
    public val supportsIntersections: Boolean
        get() = coreLocatorInfo.supportsIntersections
    
    public val supportsPoi: Boolean
        get() = coreLocatorInfo.supportsPOI
    
    public val supportsSuggestions: Boolean
        get() = coreLocatorInfo.supportsSuggestions
    
    public val version: String
        get() = coreLocatorInfo.version

    /**
     * Internal code uses this factory to wrap a core locator info object through the primary
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreLocatorInfo, LocatorInfo>(::LocatorInfo)
}
