package com.sytenix.arcgisservices

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a layer/table resource in a feature service.
 */
public class ArcGISFeatureLayerInfo internal constructor(internal val coreArcGISFeatureLayerInfo: CoreArcGISFeatureLayerInfo) {

    /**
     * Whether geometry updates are allowed for this feature layer.
     */
    public val allowGeometryUpdates: Boolean
        get() = coreArcGISFeatureLayerInfo.allowGeometryUpdates

    /**
     * Feature table data attribution.
     */
    public val attribution: String
        get() = coreArcGISFeatureLayerInfo.attribution

    /**
     * Cache for capabilities, where null means not converted yet. The first read converts the core
     * value and keeps it, so later reads return that same object and do not reflect any change to
     * the core value made after it. Enum- and list-valued getters without such a field convert on
     * every read instead.
     */
    private var _capabilities: FeatureServiceCapabilities? = null

    /**
     * A [FeatureServiceCapabilities] object that represents capabilities of this feature service.
     */
    public val capabilities: FeatureServiceCapabilities
        get() = _capabilities ?: FeatureServiceCapabilities.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.capabilities)!!.also { _capabilities = it }

    /**
     * Gets the CIM version of the layer.
     */
    public val cimVersion: String
        get() = coreArcGISFeatureLayerInfo.cimVersion


    /**
     * Gets whether the feature table's data is versioned.
     */
    public val dataIsVersioned: Boolean
        get() = coreArcGISFeatureLayerInfo.dataVersioned

    /**
     * Caches the converted subtype code. A null from core is stored as null, which the elvis
     * treats as not yet read, so when no default code exists every read asks core again and
     * returns null.
     */
    private var _defaultSubtypeCode: Any? = null

    /**
     * Default subtype code. This subtype is used when newly added features don't contain a
     * value in the subtype field.
     */
    public val defaultSubtypeCode: Any?
        get() = _defaultSubtypeCode ?: coreArcGISFeatureLayerInfo.defaultSubtypeCode?.convertToPublic<Any?>()
            .also { _defaultSubtypeCode = it }

    /**
     * The feature table description.
     */
    public val description: String
        get() = coreArcGISFeatureLayerInfo.description

    /**
     * Cached on first read like _capabilities, so every read after the first returns the same
     * ArcadeExpression instance.
     */
    private var _displayFieldExpression: ArcadeExpression? = null

    /**
     * The feature table display field expression.
     */
    public val displayFieldExpression: ArcadeExpression
        get() = _displayFieldExpression ?: ArcadeExpression.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.displayFieldExpression)!!.also {
                // Runs only when the cache was empty; the converted value is both stored here and
                // returned as the getter's result.
                _displayFieldExpression = it
            }

    /**
     * Gets the main field used when displaying a default title for the layer such as
     * labeling features or a title of a popup generated for the feature layer.
     */
    public val displayFieldName: String
        get() = coreArcGISFeatureLayerInfo.displayFieldName

    /**
     * Cached on first read like _capabilities; DrawingInfo is built from core once and then
     * reused.
     */
    private var _drawingInfo: DrawingInfo? = null

    /**
     * Gets the [DrawingInfo] for this feature layer.
     */
    public val drawingInfo: DrawingInfo
        get() = _drawingInfo ?: DrawingInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.drawingInfo)!!.also { _drawingInfo = it }

    /**
     * Cached on first read like _capabilities; EditFieldsInfo is built from core once and then
     * reused.
     */
    private var _editFieldsInfo: EditFieldsInfo? = null

    /**
     * Gets the [EditFieldsInfo] for this feature layer.
     */
    public val editFieldsInfo: EditFieldsInfo
        get() = _editFieldsInfo ?: EditFieldsInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.editFieldsInfo)!!.also {
                // Stores the new wrapper so the next read skips conversion; the same value is
                // returned from this read.
                _editFieldsInfo = it
            }

    /**
     * The effective maximum scale at which this layer is visible.
     *
     * A value of null indicates that no maximum scale is set (the value is 0.0 or less, or NaN).
     */
    public val effectiveMaxScale: Double?
        get() = if (coreArcGISFeatureLayerInfo.effectiveMaxScale.lte(0.0) ||
            coreArcGISFeatureLayerInfo.effectiveMaxScale.isNaN()) null
        else coreArcGISFeatureLayerInfo.effectiveMaxScale

    /**
     * The effective minimum scale at which this layer is visible.
     *
     * A value of null indicates that no minimum scale is set (the value is 0.0 or less, or NaN).
     */
    public val effectiveMinScale: Double?
        get() = if (coreArcGISFeatureLayerInfo.effectiveMinScale.lte(0.0) ||
            coreArcGISFeatureLayerInfo.effectiveMinScale.isNaN()) null
        else coreArcGISFeatureLayerInfo.effectiveMinScale


    /**
     * Cached on first read, so the first Envelope built from the core extent is handed out on
     * every later read.
     */
    private var _extent: Envelope? = null

    /**
     * Gets the spatial Extent of the layer. This is independent of the spatial
     * reference or extent properties of a map.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.extent)!!.also { _extent = it }

    /**
     * The feature server type.
     */
    public val featureServiceType: ArcGISFeatureLayerInfoServiceType
        get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceType)

    /**
     * A list of [FeatureSubtype] objects for this layer.
     */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureLayerInfo.featureSubtypes.convertToPublic()

    /**
     * A list of [FeatureTemplate] objects for this layer.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureLayerInfo.featureTemplates.convertToPublic()

    /**
     * Feature types for this feature table.
     */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureLayerInfo.featureTypes.convertToPublic()

    /**
     * Gets the fields of this layer.
     */
    public val fields: List<Field>
        get() = coreArcGISFeatureLayerInfo.fields.convertToPublic()

    /**
     * Gets the geometry type.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.geometryType)

    /**
     * Gets the globalId field name.
     */
    public val globalIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.globalIdFieldName

    /**
     * Gets whether the feature layer supports attachments.
     */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureLayerInfo.hasAttachments

    /**
     * Gets whether the feature table supports M geometry.
     */
    public val hasM: Boolean
        get() = coreArcGISFeatureLayerInfo.hasM

    /**
     * Gets whether the feature table supports Z geometry.
     */
    public val hasZ: Boolean
        get() = coreArcGISFeatureLayerInfo.hasZ

    /**
     * Gets whether the layer should by visible by default.
     */
    public val isVisibleByDefault: Boolean
        get() = coreArcGISFeatureLayerInfo.defaultVisibility

    /**
     * Gets the maximum number of records allowed to be returned at a time by this feature layer.
     */
    public val maxRecordCount: Long
        get() = coreArcGISFeatureLayerInfo.maxRecordCount

    /**
     * Determines the maximum scale at which this layer is visible. A `null` value indicates that no
     *  maximum scale is set.
     */
    public val maxScale: Double?
        get() = if (coreArcGISFeatureLayerInfo.maxScale.lte(0.0) || coreArcGISFeatureLayerInfo.maxScale.isNaN()) null
        else coreArcGISFeatureLayerInfo.maxScale

    /**
     * Determines the minimum scale at which this layer is visible. A `null` value indicates that no
     *  minimum scale is set.
     */
    public val minScale: Double?
        get() = if (coreArcGISFeatureLayerInfo.minScale.lte(0.0) || coreArcGISFeatureLayerInfo.minScale.isNaN()) null
        else coreArcGISFeatureLayerInfo.minScale

    /**
     * Gets the objectId field name.
     */
    public val objectIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.objectIdFieldName

    /**
     * Cached on first read like _capabilities; the access control info is converted once and
     * reused.
     */
    private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null

    /**
     * Info about the layer's support for ownership based access control.
     */
    public val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo
        get() = _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.ownershipBasedAccessControl)!!.also { _ownershipBasedAccessControl = it }

    /**
     * Gets a list of [RelationshipInfo] objects for this layer.
     */
    public val relationshipInfos: List<RelationshipInfo>
        get() = coreArcGISFeatureLayerInfo.relationshipInfos.convertToPublic()

    /**
     * The id for the corresponding layer in the feature service.
     */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureLayerInfo.serviceLayerId

    /**
     * The name of the corresponding layer in the feature service.
     */
    public val serviceLayerName: String
        get() = coreArcGISFeatureLayerInfo.serviceLayerName

    /**
     * Gets the service source type for this service.
     */
    public val sourceServiceType: ServiceType
        get() = ServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceSourceType)

    /**
     * Gets the subtype field name.
     */
    public val subtypeField: String
        get() = coreArcGISFeatureLayerInfo.subtypeField

    /**
     * Gets whether this service accepts SQL 92 queries.
     */
    public val supportsAdvancedQueries: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsAdvancedQueries

    /**
     * Gets whether OBAC is supported for anonymous users.
     */
    public val supportsObacForAnonymousUsers: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsOBACForAnonymousUsers

    /**
     * Gets whether this feature table supports pagination, a method of fetching data in
     * discrete chunks.
     */
    public val supportsPagination: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsPagination

    /**
     * Gets whether this feature table supports query extents, the returned extent of a query
     * operation.
     */
    public val supportsQueryExtent: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsQueryExtent

    /** Gets whether this service supports the rollbackOnFailure parameter.
     */
    public val supportsRollbackOnFailureParameter: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsRollbackOnFailureParameter

    /**
     * Gets whether this feature table supports statistics.
     */
    public val supportsStatistics: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsStatistics

    /**
     * Cached on first read like _capabilities; the LayerTimeInfo is converted once and reused.
     */
    private var _timeInfo: LayerTimeInfo? = null

    /**
     * Gets the time availability information for this layer.
     */
    public val timeInfo: LayerTimeInfo
        get() = _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.timeInfo)!!
            .also { _timeInfo = it }

    /**
     * Field representing the FeatureType.
     */
    public val typeIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.typeIdFieldName

    /**
     * Version of the service.
     */
    public val version: String
        get() = coreArcGISFeatureLayerInfo.version

    /**
     * The default z-value used by vertices when adding new geometries.
     */
    public val zDefault: Double
        get() = coreArcGISFeatureLayerInfo.zDefault

    /**
     * Whether default z-values are enabled.
     */
    public val zDefaultsEnabled: Boolean
        get() = coreArcGISFeatureLayerInfo.zDefaultsEnabled

    /**
     * Gets the feature layer url, or an empty string if there is none.
     */
    public val url: String
        get() = coreArcGISFeatureLayerInfo.url.orEmpty()

    /**
     * Gets a specific [FeatureType] with the given [name].
     */
    public fun getFeatureType(name: String): FeatureType =
        FeatureType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getFeatureType(name))!!

    /**
     * Gets the [Field] matching the given [fieldName].
     */
    public fun getField(fieldName: String): Field =
        Field.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getField(fieldName))!!

    /**
     * Wraps a core object through the internal constructor, which code outside this module cannot
     * call.
     */
    internal object Factory : WrappingFactory<CoreArcGISFeatureLayerInfo, ArcGISFeatureLayerInfo>(::ArcGISFeatureLayerInfo)
}
