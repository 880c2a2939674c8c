/*
 * Holds dynamic-entity query settings by wrapping a core parameters object, either supplied or
 * newly made by the no-argument constructor. geometry and trackIds cache their wrappers on the
 * Kotlin side, while spatialRelationship and whereClause pass straight to the core object on every
 * read and write.
 */
package com.sytenix.realtime

import com.sytenix.data.SpatialRelationship
import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityQueryParameters(
    internal val coreDynamicEntityQueryParameters: CoreDynamicEntityQueryParameters
) {

    public constructor() : this(CoreDynamicEntityQueryParameters())

    internal object Factory :
        WrappingFactory<CoreDynamicEntityQueryParameters, DynamicEntityQueryParameters>(::DynamicEntityQueryParameters)

    private var _geometry: Geometry? = null

    private var _trackIds: MutableListImpl<String>? = null

    public var geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreDynamicEntityQueryParameters.getGeometry()).also {
            _geometry = it
        }
        set(value) {
            // Cache and core are set together so a later read returns this same object; a null
            // value passes null to the core.
            _geometry = value
            coreDynamicEntityQueryParameters.setGeometry(value?.coreGeometry)
        }

    public var spatialRelationship: SpatialRelationship
        get() = SpatialRelationship.Factory.convertToPublic(coreDynamicEntityQueryParameters.getSpatialRelationship())
        set(value) {
            coreDynamicEntityQueryParameters.setSpatialRelationship(value.coreSpatialRelationship)
        }

    /**
     * Exposed read-only, but the list is converted once and then reused from the cache.
     */
    public val trackIds: List<String>
        get() = _trackIds ?: coreDynamicEntityQueryParameters.getTrackIds().convertToPublic<String>().also {
            _trackIds = it
        }

    public var whereClause: String
        get() = coreDynamicEntityQueryParameters.getWhereClause()
        set(value) {
            coreDynamicEntityQueryParameters.setWhereClause(value)
        }
}
