package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import kotlin.coroutines.cancellation.CancellationException

/**
 * A [FeatureTable] that creates and manages [ArcGISFeature]s.
 */
public sealed class ArcGISFeatureTable(
    internal val coreArcGISFeatureTable: CoreArcGISFeatureTable
) : FeatureTable(coreArcGISFeatureTable, false), FeatureFormSource by FeatureFormSourceImpl(coreArcGISFeatureTable) {

    /**
     * Only a non-null conversion is cached. While the core layer info converts to null, every
     * access calls the core again.
     */
    private var _layerInfo: ArcGISFeatureLayerInfo? = null

    /** The [ArcGISFeatureLayerInfo] for the table; cached after the first access.  */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() = _layerInfo ?: ArcGISFeatureLayerInfo.Factory.convertToPublic(coreArcGISFeatureTable.layerInfo)
            .also { _layerInfo = it }

    //region async methods

    /**
     * Gets the features added to this table.
     */
    public suspend fun getAddedFeatures(): Result<FeatureQueryResult> = runCatching {
        // runCatching would also catch CancellationException. The onFailure rethrows it so
        // coroutine cancellation still propagates instead of becoming Result.failure. The other
        // suspend methods in this class follow the same pattern.
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getAddedFeatures())!!.await { coreElement ->
            FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a count of features that were added to this table.
     */
    public suspend fun getAddedFeaturesCount(): Result<Long> = runCatching {
        // Edit counts are read as signed 64-bit values. The related-feature counts below use
        // valueAsUInt64.
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getAddedFeaturesCount())!!.await { coreElement ->
            coreElement.valueAsInt64
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets contingent values for the specified [feature] and [field].
     *
     * @param feature the feature
     * @param field the field name
     * @return null if the contingent values cannot be obtained
     */
    public fun getContingentValuesOrNull(feature: ArcGISFeature, field: String): ContingentValuesResult? =
        try {
            // The !! is inside the try, so a null conversion also ends in the catch and yields
            // null, like any other failure.
            ContingentValuesResult.Factory.convertToPublic(
                coreArcGISFeatureTable.getContingentValues(feature.coreArcGISFeature, field)
            )!!
        } catch (e: Throwable) {
            // Every Throwable maps to null, so callers cannot tell a missing result apart from an
            // error.
            null
        }

    /**
     * Gets the features deleted from this table.
     */
    public suspend fun getDeletedFeatures(): Result<FeatureQueryResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getDeletedFeatures())!!.await { coreElement ->
            FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a count of features that were deleted from this table.
     */
    public suspend fun getDeletedFeaturesCount(): Result<Long> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getDeletedFeaturesCount())!!.await { coreElement ->
            coreElement.valueAsInt64
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the local edits made to this table.
     */
    public suspend fun getLocalEdits(): Result<LocalFeatureEditsResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getLocalEdits())!!.await { coreElement ->
            LocalFeatureEditsResult.Factory.convertToPublic(coreElement.valueAsLocalFeatureEditsResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a count of the local edits made to this table.
     */
    public suspend fun getLocalEditsCount(): Result<Long> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getLocalEditsCount())!!.await { coreElement ->
            coreElement.valueAsInt64
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the features updated in this table.
     */
    public suspend fun getUpdatedFeatures(): Result<FeatureQueryResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getUpdatedFeatures())!!.await { coreElement ->
            FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets a count of features that were updated in this table.
     */
    public suspend fun getUpdatedFeaturesCount(): Result<Long> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.getUpdatedFeaturesCount())!!.await { coreElement ->
            coreElement.valueAsInt64
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the number of features related to the given [feature].
     *
     * @param parameters The related query parameters.
     */
    public suspend fun queryRelatedFeatureCount(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<Long> = runCatching {
        // With null parameters the parameterless core query is used, rather than a default
        // parameters object.
        if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatureCountWithParameters(
                    feature.coreArcGISFeature, parameters.coreRelatedQueryParameters
                )
            )!!.await { coreElement ->
                coreElement.valueAsUInt64
            }
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatureCount(feature.coreArcGISFeature)
            )!!.await { coreElement ->
                coreElement.valueAsUInt64
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Queries the features related to the given [feature].
     *
     * @param parameters the related query parameters
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null
    ): Result<List<RelatedFeatureQueryResult>> = runCatching {
        // Same branching as queryRelatedFeatureCount: null parameters select the core call that
        // takes only the feature.
        if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeaturesWithParameters(
                    feature.coreArcGISFeature, parameters.coreRelatedQueryParameters
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>()
            }
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.queryRelatedFeatures(feature.coreArcGISFeature)
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    //endregion

    /** The service layer identifier for the table.  */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureTable.serviceLayerId

    /**
     * Filled on first access and never refreshed. Later changes on the core table are not seen
     * through this property.
     */
    private lateinit var _contingentValuesDefinition: ContingentValuesDefinition

    /** Defines the possible combinations of contingent value groups for each field.  */
    public val contingentValuesDefinition: ContingentValuesDefinition
        get() {
            // If the conversion returns null, the !! throws before assignment, so the field stays
            // uninitialized and the next access tries again.
            if (!::_contingentValuesDefinition.isInitialized) {
                _contingentValuesDefinition = ContingentValuesDefinition.Factory.convertToPublic(
                    coreArcGISFeatureTable.contingentValuesDefinition
                )!!
            }
            return _contingentValuesDefinition
        }

    /** Enables using advanced symbology.  */
    public var useAdvancedSymbology: Boolean
        get() = coreArcGISFeatureTable.useAdvancedSymbology
        set(value) {
            // Written straight through to the core table, with no local copy. The getter always
            // reads the core value.
            coreArcGISFeatureTable.useAdvancedSymbology = value
        }

    /** The feature subtypes of the table.  */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureTable.featureSubtypes.convertToPublic()

    /** A collection of templates for each type of feature that is in the table.  */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureTable.featureTemplates.convertToPublic()

    /** A collection of feature types in the table.  */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureTable.featureTypes.convertToPublic()

    /**
     * Indicates whether the table has any local edits.
     */
    public fun hasLocalEdits(): Boolean = coreArcGISFeatureTable.hasLocalEdits()

    /**
     * Gets the [ArcGISFeatureTable]s for the table's related tables.
     */
    public val relatedTables: List<ArcGISFeatureTable>
        get() = coreArcGISFeatureTable.relatedTables.convertToPublic()

    /**
     * Gets the [ArcGISFeatureTable]s related through the given [relationshipInfo]; an empty list if
     * they cannot be obtained.
     */
    public fun tryGetRelatedTables(relationshipInfo: RelationshipInfo): List<ArcGISFeatureTable> =
        try {
            // Any exception becomes an empty list, so an empty result can mean either no related
            // tables or a failed lookup.
            coreArcGISFeatureTable.getRelatedTablesWithRelationshipInfo(relationshipInfo.coreRelationshipInfo)
                .convertToPublic()
        } catch (e: Throwable) {
            emptyList()
        }

    /**
     * Validates contingent values constraints on the input [feature] and returns a collection of
     * [ContingencyConstraintViolation]s.
     */
    public fun validateContingencyConstraints(feature: ArcGISFeature): List<ContingencyConstraintViolation> =
        coreArcGISFeatureTable.validateContingencyConstraints(feature.coreArcGISFeature).convertToPublic()

    /**
     * Validates relationship constraints on the input [feature] and returns the
     * [RelationshipConstraintViolation].
     */
    public suspend fun validateRelationshipConstraints(feature: ArcGISFeature): Result<RelationshipConstraintViolation?> =
        runCatching {
            // Unlike the other async methods, this conversion has no !!. A null violation is
            // returned as a successful Result holding null.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeatureTable.validateRelationshipConstraintsAsync(feature.coreArcGISFeature)
            )!!.await { coreElement ->
                RelationshipConstraintViolation.Factory.convertToPublic(
                    coreElement.valueAsRelationshipConstraintViolation
                )
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Cached once. The getter hands out this same dictionary instance as a read-only Map.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /** The layer's unknown JSON properties.  */
    @Deprecated(
        message = "since 200.8.0. To get any unrecognized JSON values, parse the result of " +
            "ArcGISMap.toJson().",
        replaceWith = ReplaceWith("ArcGISMap.toJson()")
    )
    public val unknownJson: Map<String, Any?>
        get() {
            // JSON null elements are converted through JsonNullElementConverter. The result is not
            // rebuilt on later calls.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreArcGISFeatureTable.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Cached the same way as _unknownJson, on first access of unsupportedJson.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The layer's unsupported JSON properties.
     */
    @Deprecated(
        message = "since 200.8.0. Get the FeatureFormDefinition from " +
            "FeatureFormSource.featureFormDefinition and use FeatureFormDefinition.toJson() " +
            "to get form info JSON data.",
        replaceWith = ReplaceWith("FeatureFormDefinition.toJson()")
    )
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                // Converted once with the same JSON null handling as unknownJson. Later changes in
                // the core JSON are not reflected.
                _unsupportedJson = coreArcGISFeatureTable.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Returns the feature template with the given [name] for the table; null if it cannot be obtained.
     * The table must be loaded.
     */
    public fun getFeatureTemplate(name: String): FeatureTemplate? {
        // check runs outside the try. An unloaded table throws IllegalStateException instead of
        // returning null.
        check(this.loadStatus.value == LoadStatus.Loaded)
        return try {
            // Failures in the core lookup or the conversion are caught below and become null.
            FeatureTemplate.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureTemplate(name))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the feature type with the given [name] for the table; null if it cannot be obtained.
     * The table must be loaded.
     */
    public fun getFeatureType(name: String): FeatureType? {
        // As in getFeatureTemplate, an unloaded table throws IllegalStateException rather than
        // returning null.
        check(this.loadStatus.value == LoadStatus.Loaded)
        return try {
            FeatureType.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureType(name))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Gets a list of [Field]s that can be edited in this table.
     */
    public val editableAttributeFields: List<Field>
        get() = coreArcGISFeatureTable.editableAttributeFields.convertToPublic()

    /**
     * Whether the table has attachments.
     */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureTable.hasAttachments

    /**
     * Creates an [ArcGISFeature] associated with this table using the given [featureSubtype], and an optional
     * [geometry].
     */
    public fun createFeature(featureSubtype: FeatureSubtype, geometry: Geometry? = null): ArcGISFeature {
        // A null geometry passes null to the core call. If no feature comes back, the !! throws
        // NullPointerException.
        return ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithSubtypeAndGeometry(
                featureSubtype.coreFeatureSubtype, geometry?.coreGeometry
            )
        )!!
    }

    /**
     * Creates an [ArcGISFeature] associated with this table using the given [featureTemplate], and an optional
     * [geometry].
     */
    public fun createFeature(featureTemplate: FeatureTemplate, geometry: Geometry? = null): ArcGISFeature {
        // Same contract as the subtype overload: geometry may be null and a null result throws.
        return ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithTemplateAndGeometry(
                featureTemplate.coreFeatureTemplate, geometry?.coreGeometry
            )
        )!!
    }

    /**
     * Creates an [ArcGISFeature] associated with this table using the given [featureType], and an optional
     * [geometry].
     */
    public fun createFeature(featureType: FeatureType, geometry: Geometry? = null): ArcGISFeature {
        // Same contract as the other overloads: geometry may be null and a null result throws.
        return ArcGISFeature.Factory.convertToPublic(
            coreArcGISFeatureTable.createFeatureWithTypeAndGeometry(
                featureType.coreFeatureType, geometry?.coreGeometry
            )
        )!!
    }

    /**
     * The ObjectID field for this feature table.
     */
    public val objectIdField: String
        get() = coreArcGISFeatureTable.objectIdField

    /**
     * The GlobalID field for this feature table.
     */
    public val globalIdField: String
        get() = coreArcGISFeatureTable.globalIdField

    /**
     * The name of the type ID field.
     */
    public val typeIdField: String
        get() = coreArcGISFeatureTable.typeIdField

    /**
     * The name of the subtype field.
     */
    public val subtypeField: String
        get() = coreArcGISFeatureTable.subtypeField

    /**
     * The default subtype code.
     */
    private var _defaultSubtypeCode: Any? = null
    public val defaultSubtypeCode: Any?
        get() {
            // null doubles as "not yet loaded". When the core default is null, the core is queried
            // again on every access.
            if (_defaultSubtypeCode == null) {
                _defaultSubtypeCode = coreArcGISFeatureTable.defaultSubtypeCode?.convertToPublic()
            }
            return _defaultSubtypeCode
        }

    /** The username. */
    public val username: String
        get() = coreArcGISFeatureTable.username

    /** The subtype subtables of the table.  */
    private lateinit var _subtypeSubtables: MutableListImpl<SubtypeSubtable>
    public val subtypeSubtables: List<SubtypeSubtable>
        get() {
            // addSubtypeSubtable and removeSubtypeSubtableAt cast this property to MutableList.
            // All edits go through this one cached instance, so the getter must keep returning it.
            if (!::_subtypeSubtables.isInitialized) {
                _subtypeSubtables = coreArcGISFeatureTable.subtypeSubtables.convertToPublic()
            }
            return _subtypeSubtables
        }

    /** Appends [subtypeSubtable] to [subtypeSubtables]. */
    @Suppress("UNCHECKED_CAST")
    public fun addSubtypeSubtable(subtypeSubtable: SubtypeSubtable) {
        (subtypeSubtables as MutableList<SubtypeSubtable>).add(subtypeSubtable)
    }

    /** Inserts [subtypeSubtable] into [subtypeSubtables] at [index]. */
    @Suppress("UNCHECKED_CAST")
    public fun addSubtypeSubtable(index: Int, subtypeSubtable: SubtypeSubtable) {
        (subtypeSubtables as MutableList<SubtypeSubtable>).add(index, subtypeSubtable)
    }

    /** Removes the subtype subtable at [index] and returns it. */
    @Suppress("UNCHECKED_CAST")
    public fun removeSubtypeSubtableAt(index: Int): SubtypeSubtable =
        (subtypeSubtables as MutableList<SubtypeSubtable>).removeAt(index)

    /** Factory for [ArcGISFeatureTable] objects.  */
    internal object Factory : ArcGISFeatureTableFactory()
}
