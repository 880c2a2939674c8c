package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A sublayer source based on a table from a workspace with an SQL filter.
 */
public class TableQuerySublayerSource public constructor(
    internal val coreTableQuerySublayerSource: CoreTableQuerySublayerSource
) : SublayerSource(coreTableQuerySublayerSource) {
    /**
     * Creates a TableQuerySublayerSource using information on the workspace and data identifiers, an SQL filter,
     * and the names of the object ID fields.
     *
     * @param workspaceId the identifier for the workspace
     * @param sqlQuery the SQL search definition
     * @param objectIdFieldNames the field names for the feature IDs
     */
    public constructor(
        workspaceId: String,
        sqlQuery: String,
        objectIdFieldNames: Iterable<String>
    ) : this(
        CoreTableQuerySublayerSource(
            workspaceId,
            sqlQuery,
            objectIdFieldNames.createCoreArray(CoreElementType.STRING)
        )
    )

    /**
     * Filled on the first read of fields; every later read returns this same list instance.
     */
    private lateinit var _fields: MutableListImpl<Field>

    /**
     * Null until spatialReference is first read or set. A null result from core is not cached, so
     * core is queried again on each read while it stays null.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The collection of Field objects in the source.
     */
    // lazy-cache the fields
    internal val fields: List<Field>
        get() {
            // Checking the backing field means core is converted only on the first access.
            if (!::_fields.isInitialized) {
                _fields = coreTableQuerySublayerSource.fields.convertToPublic()
            }
            return _fields
        }

    /**
     * The GeometryType of the source.
     */
    public var geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreTableQuerySublayerSource.geometryType)
        set(value) {
            // Written straight through to core. The getter converts on every read, so there is no
            // cache to update.
            coreTableQuerySublayerSource.geometryType = value.coreGeometryType
        }

    /**
     * The names of the fields from a table used for identifying its objects.
     */
    public val objectIdFieldNames: List<String>
        get() = coreTableQuerySublayerSource.objectIdFieldNames.convertToPublic()

    /**
     * The SpatialReference of the source.
     */
    // cached after the first read; the setter updates the cache
    public var spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreTableQuerySublayerSource.spatialReference)
                .also { _spatialReference = it }
        set(value) {
            // The cache is updated before core so the getter returns this exact instance.
            // Assigning null clears the cache, so the next read asks core again.
            _spatialReference = value
            coreTableQuerySublayerSource.spatialReference = value?.coreSpatialReference
        }

    /**
     * The SQL where clause used to filter the data.
     */
    public val sqlQuery: String
        get() = coreTableQuerySublayerSource.sqlQuery

    /**
     * The ID of the workspace.
     */
    public val workspaceId: String
        get() = coreTableQuerySublayerSource.workspaceId

    /**
     * Wraps an existing core object through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreTableQuerySublayerSource, TableQuerySublayerSource>(
        ::TableQuerySublayerSource
    )
}
