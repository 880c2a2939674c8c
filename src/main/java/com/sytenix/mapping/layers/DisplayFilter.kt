package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * A display filter with a name, an identifier and a where clause.
 */
public abstract class DisplayFilter internal constructor(internal val coreDisplayFilter: CoreDisplayFilter, addToCache: Boolean) {
    /**
     * The constructor is internal, so callers get filters only from this function or from the
     * Factory.
     */
    public companion object {
        /**
         * Creates a display filter with a [name] and [whereClause].
         */
        public fun createWithNameAndWhereClause(name: String, whereClause: String): DisplayFilter =
            DisplayFilterImpl(name, whereClause)
    }

    /**
     * The identifier of the display filter.
     */
    public val filterId: String
        get() = coreDisplayFilter.filterId

    /**
     * The filter name.
     */
    public var name: String
        get() = coreDisplayFilter.name
        set(value) {
            coreDisplayFilter.name = value
        }

    /**
     * Specifies the type of the display filter.
     */
    internal val objectType: DisplayFilterType
        get() = DisplayFilterType.Factory.convertToPublic(coreDisplayFilter.objectType)

    /**
     * The where clause of the display filter.
     */
    public var whereClause: String
        get() = coreDisplayFilter.whereClause
        set(value) {
            coreDisplayFilter.whereClause = value
        }

    internal object Factory : DisplayFilterFactory()

    /**
     * Maps the core filter to this wrapper so that converting it later returns this instance.
     */
    init {
        if (addToCache)
            Factory.cache(coreDisplayFilter, this)
    }

}
