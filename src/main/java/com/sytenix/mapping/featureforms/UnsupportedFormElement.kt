package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An unsupported form element.
 */
public class UnsupportedFormElement internal constructor(
    internal val coreUnsupportedFormElement: CoreUnsupportedFormElement,
    addToCache: Boolean
) : FormElement(coreUnsupportedFormElement) {

    /**
     * Registers this wrapper with Factory for its core object during construction. When addToCache
     * is false, nothing is registered.
     */
    init {
        // cache the object if requested
        if (addToCache) Factory.cache(coreUnsupportedFormElement, this)
    }

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUnsupportedFormElement, UnsupportedFormElement>(::UnsupportedFormElement)
}
