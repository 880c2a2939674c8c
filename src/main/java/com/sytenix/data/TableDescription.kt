package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a table's properties and how it will be created in the geodatabase.
 */
public class TableDescription(
    internal val coreTableDescription: CoreTableDescription
) {
    /**
     * Creates a table description with the given characteristics.
     *
     * @param name the name of the table
     */
    public constructor(name: String) : this(CoreTableDescription(name))

    /**
     * Creates a table description with the given characteristics.
     *
     * @param name the name of the table
     * @param spatialReference the spatial reference
     * @param geometryType the geometry type of the table
     */
    public constructor(
        name: String,
        spatialReference: SpatialReference,
        geometryType: GeometryType
    ) : this(
        CoreTableDescription(
            name,
            spatialReference.coreSpatialReference,
            geometryType.coreGeometryType
        )
    ) {
        // Keep the caller's instance so spatialReference returns this same object instead of a new
        // wrapper around the core value.
        _spatialReference = spatialReference
    }

    /** Wraps a [CoreTableDescription] in a [TableDescription]. */
    internal object Factory : WrappingFactory<CoreTableDescription, TableDescription>(
        ::TableDescription
    )

    /**
     * The field descriptions of the new table
     *
     * @see FieldDescription
     */
    public val fieldDescriptions: List<FieldDescription>
        get() = _fieldDescriptions
            ?: coreTableDescription.fieldDescriptions.convertToPublic<FieldDescription>().also {
                // Cache the converted list so later reads return the same wrapper instead of
                // converting the core list again.
                _fieldDescriptions = it
            }

    /**
     * Null until fieldDescriptions is first read.
     */
    private var _fieldDescriptions: MutableListImpl<FieldDescription>? = null

    /**
     * The geometry type of the new table
     *
     * @see com.sytenix.geometry.GeometryType
     */
    public var geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreTableDescription.geometryType)
        set(value) {
            coreTableDescription.geometryType = value.coreGeometryType
        }

    /**
     * A value indicating whether the new table has attachments.
     */
    public var hasAttachments: Boolean
        get() = coreTableDescription.hasAttachments
        set(value) {
            coreTableDescription.hasAttachments = value
        }

    /**
     * A value indicating whether the new table has m-values.
     */
    public var hasM: Boolean
        get() = coreTableDescription.hasM
        set(value) {
            coreTableDescription.hasM = value
        }

    /**
     * A value indicating whether the new table has z-values.
     */
    public var hasZ: Boolean
        get() = coreTableDescription.hasZ
        set(value) {
            coreTableDescription.hasZ = value
        }

    /**
     * The spatial reference of the new table
     *
     * @see com.sytenix.geometry.SpatialReference
     */
    public var spatialReference: SpatialReference?
        get() =
            _spatialReference ?: SpatialReference.Factory.convertToPublic(
                coreTableDescription.spatialReference
            ).also {
                // Cache the wrapper; if the conversion yields null, the cache stays null and the
                // next read asks the core again.
                _spatialReference = it
            }
        set(value) {
            // Update the cache and the core together so the getter and the core table agree; null
            // clears both.
            _spatialReference = value
            coreTableDescription.spatialReference = value?.coreSpatialReference
        }

    /**
     * Null when never read, cleared by the setter, or when the core has no spatial reference.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The name of the new table
     */
    public var tableName: String
        get() = coreTableDescription.tableName
        set(value) {
            coreTableDescription.tableName = value
        }
}
