package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategory
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility trace condition used to classify a group of network assets.
 */
public class UtilityCategory internal constructor(internal val coreUtilityCategory: CoreUtilityCategory) {

    /**
     * The name of the category.
     */
    public val name: String
        get() = coreUtilityCategory.name

    /**
     * The constructor is internal; this factory is how core categories are wrapped into public
     * ones. The name getter reads from the core object on every access.
     */
    @Suppress("MissingCATAnnotation")
    internal object Factory : WrappingFactory<CoreUtilityCategory, UtilityCategory>(::UtilityCategory)
}
