package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * This is the implementation of the [DisplayFilter] class.
 *
 */
internal class DisplayFilterImpl(coreDisplayFilter: CoreDisplayFilter, addToCache: Boolean) :
    DisplayFilter(coreDisplayFilter, addToCache){
    /**
     * Wraps a newly created core filter and always registers the wrapper in the factory cache.
     */
    constructor(name:String,whereClause:String): this(CoreDisplayFilter(name ,whereClause), true)

}
