package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.time.Instant

/**
 * A container of Features from a local geodatabase.
 */
public class GeodatabaseFeatureTable internal constructor(
    internal val coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable, addToCache: Boolean) :
    ArcGISFeatureTable(coreGeodatabaseFeatureTable) {

    /**
     * Builds a core table from an existing table and a relationship, then passes true so the new
     * wrapper is cached.
     */
    public constructor(
        table: GeodatabaseFeatureTable,
        relationshipInfo: RelationshipInfo
    ) : this(
        CoreGeodatabaseFeatureTable(
            table.coreGeodatabaseFeatureTable,
            relationshipInfo.coreRelationshipInfo
        ), true
    )

    /**
     * Registers this wrapper so Factory hands back this same instance for its core table. This
     * step is skipped when addToCache is false.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeodatabaseFeatureTable, this)
        }
    }

    // Cached public wrapper, created on first access.
    private var _geodatabase: Geodatabase? = null

    /**
     * The geodatabase that owns this GeodatabaseFeatureTable.
     */
    public val geodatabase: Geodatabase
        get() = _geodatabase ?: run {
            // Converted only on the first read and stored, so later reads return the same
            // Geodatabase wrapper without calling into the core table.
            val geodatabase = coreGeodatabaseFeatureTable.geodatabase
            Geodatabase.Factory.convertToPublic(geodatabase)!!.also { _geodatabase = it }
        }

    /**
     * Returns true if the table has local edits made after [date].
     */
    public fun hasLocalEditsSince(date: Instant): Boolean =
        coreGeodatabaseFeatureTable.hasLocalEditsSince(date.coreDateTime)

    /**
     * Factory object for creating and working with [GeodatabaseFeatureTable] objects.
     */
    internal object Factory : WrapperCachingFactory<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>(
        ::GeodatabaseFeatureTable
    )
}
