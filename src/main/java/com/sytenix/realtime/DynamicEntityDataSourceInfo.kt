package com.sytenix.realtime

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceInfo
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Metadata for a [DynamicEntityDataSource].
 */
public class DynamicEntityDataSourceInfo(
    internal val coreDynamicEntityDataSourceInfo: CoreDynamicEntityDataSourceInfo
) {

    /**
     * Builds a new core info from the id field name and a core array made from the given fields.
     */
    public constructor(
        entityIdFieldName: String,
        fields: MutableIterable<Field>
    ) : this(
        CoreDynamicEntityDataSourceInfo(
            entityIdFieldName,
            fields.createCoreArray(CoreElementType.FIELD)
        )
    )

    /**
     * The description of the data source.
     */
    public var description: String
        get() = coreDynamicEntityDataSourceInfo.description
        set(value) {
            coreDynamicEntityDataSourceInfo.description = value
        }

    /**
     * The name of the field on this dynamic entity data source whose values
     * uniquely identify dynamic entities.
     */
    public val entityIdFieldName: String
        get() = coreDynamicEntityDataSourceInfo.entityIdFieldName

    /**
     * The field definitions for any arbitrary attributes that will be included
     * with the geometry for each dynamic entity in this dynamic entity data source.
     */
    public val fields: List<Field>
        get() = coreDynamicEntityDataSourceInfo.fields.convertToPublic()

    /**
     * Cached envelope wrapper. It is filled on the first non-null read and replaced by the setter.
     */
    private var _fullExtent: Envelope? = null

    /**
     * The maximum extent of the dynamic entity data source.
     */
    public var fullExtent: Envelope?
        get() {
            val envelope = _fullExtent
            if (envelope != null) {
                return envelope
            }
            return Envelope.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.fullExtent).also {
                _fullExtent = it
            }
        }
        set(value) {
            // The cache and the core value are set together, so the getter returns the same
            // instance that was assigned. Assigning null clears both, and the next read converts
            // from the core again.
            _fullExtent = value
            coreDynamicEntityDataSourceInfo.fullExtent = value?.coreEnvelope
        }

    /**
     * Cached spatial reference wrapper, kept under the same rules as the full extent cache.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of the dynamic entity data source.
     */
    public var spatialReference: SpatialReference?
        get() {
            val ref = _spatialReference
            if (ref != null) {
                return ref
            }
            return SpatialReference.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.spatialReference).also {
                _spatialReference = it
            }
        }
        set(value) {
            // The cache is updated with the core value so both stay in step. A null value clears
            // the cache too.
            _spatialReference = value
            coreDynamicEntityDataSourceInfo.spatialReference = value?.coreSpatialReference
        }

    /**
     * An object that implements [WrappingFactory] to create a new instance of Dynamic Entity Data Source Info from
     * [CoreDynamicEntityDataSourceInfo].
     */
    internal object Factory : WrappingFactory<CoreDynamicEntityDataSourceInfo, DynamicEntityDataSourceInfo>(
        ::DynamicEntityDataSourceInfo
    )
}
