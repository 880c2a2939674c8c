package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelatedQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the parameters for querying related features.
 */
public class RelatedQueryParameters internal constructor(
	internal val coreRelatedQueryParameters: CoreRelatedQueryParameters
) {
	// Create a cached instance to prevent copies occuring
	private var _relationshipInfo: RelationshipInfo? = null

	/**
	 * The maximum number of related features to return.
	 */
	public var maxFeatures: Int
		get() = coreRelatedQueryParameters.maxFeatures
		set(value) {
			coreRelatedQueryParameters.maxFeatures = value
		}

	// Create a cached instance to prevent copies occuring
	private var _orderByFields: MutableListImpl<OrderBy>? = null

	/**
	 * The list of fields to sort by.
	 */
	public val orderByFields: List<OrderBy>
		get() {
			// If cached, return immediately
			_orderByFields?.let { return it }
			// Otherwise, create a new cached instance
			return coreRelatedQueryParameters.orderByFields.convertToPublic<OrderBy>().also {
				// Stored so later reads return this same list instance instead of converting the
				// core list again.
				_orderByFields = it
			}
		}

	/**
	 * The relationship information for the [RelatedQueryParameters].
	 */
	public var relationshipInfo: RelationshipInfo
		get() = _relationshipInfo ?: RelationshipInfo.Factory.convertToPublic(coreRelatedQueryParameters.relationshipInfo)!!.also { _relationshipInfo = it }
		set(value) {
			// Cache the caller's object before forwarding its core handle, so the getter returns
			// this same instance rather than wrapping the core value again.
			_relationshipInfo = value
			coreRelatedQueryParameters.relationshipInfo = value.coreRelationshipInfo
		}

	/**
	 * The offset from which to start returning related features.
	 */
	public var resultOffset: Int
		get() = coreRelatedQueryParameters.resultOffset
		set(value) {
			coreRelatedQueryParameters.resultOffset = value
		}

	/**
	 * If true, the geometries of related features will be returned.
	 */
	public var returnGeometry: Boolean
		get() = coreRelatedQueryParameters.returnGeometry
		set(value) {
			coreRelatedQueryParameters.returnGeometry = value
		}

	/**
	 * SQL where clause applied to the query.
	 */
	public var whereClause: String
		get() = coreRelatedQueryParameters.whereClause
		set(value) {
			coreRelatedQueryParameters.whereClause = value
		}

	/**
	 * Seeds the cache with the given instance, so relationshipInfo returns it without converting
	 * the core value back.
	 */
	public constructor(relationshipInfo: RelationshipInfo) : this(
		CoreRelatedQueryParameters(relationshipInfo.coreRelationshipInfo)
	) {
		this._relationshipInfo = relationshipInfo
	}

	/**
	 * Wrappers made here start with empty caches; relationshipInfo and orderByFields are converted
	 * from the core object on first read.
	 */
	internal object Factory : WrappingFactory<CoreRelatedQueryParameters, RelatedQueryParameters>(::RelatedQueryParameters)
}
