package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains details about a relationship for a service layer. Only reported for MapServiceSublayerInfo but not
 * for relationships in a feature layer.
 *
 * @param coreRelationshipInfo [CoreRelationshipInfo]
 */
public class RelationshipInfo internal constructor(
    internal val coreRelationshipInfo: CoreRelationshipInfo
) {
    /**
     * @see [RelationshipCardinality]
     */
    public val cardinality: RelationshipCardinality
        get() = RelationshipCardinality.Factory.convertToPublic(coreRelationshipInfo.cardinality)

    /**
     * The unique identifier of the relationship.
     */
    public val id: Long
        get() = coreRelationshipInfo.id

    /**
     * Whether the relationship is a composite relationship.
     */
    public val isComposite: Boolean
        get() = coreRelationshipInfo.isComposite

    /**
     * The field used as the "key field" for the relationship.
     */
    public val keyField: String
        get() = coreRelationshipInfo.keyField

    /**
     * Key field name used to join the layer's table with the JoinTable. This is only set when the relationship is a
     * many-to-many relationship.
     */
    public val keyFieldInRelationshipTable: String
        get() = coreRelationshipInfo.keyFieldInRelationshipTable

    /**
     * The name of the relationship.
     */
    public val name: String
        get() = coreRelationshipInfo.name

    /**
     * The id of the related table.
     */
    public val relatedTableId: Long
        get() = coreRelationshipInfo.relatedTableId

    /**
     * @see [RelationshipRole]
     */
    public val role: RelationshipRole
        get() = RelationshipRole.Factory.convertToPublic(coreRelationshipInfo.role)

    /**
     * The ID of the relationship table, or `null` when the core reports -1.
     */
    public val relationshipTableId: Long?
        get() = if (coreRelationshipInfo.relationshipTableId == -1L) null else coreRelationshipInfo.relationshipTableId

    /**
     * Public factory that wraps an existing CoreRelationshipInfo. Every property reads the core
     * object again on each access, so nothing is cached. Reading role throws if the core reports a
     * role with no public counterpart, and relationshipTableId turns the -1 sentinel into null.
     */
    internal companion object Factory : WrappingFactory<CoreRelationshipInfo, RelationshipInfo>(::RelationshipInfo)
}
