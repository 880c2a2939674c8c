/*
 * Wraps a core association result for public use. The associated feature and the association are
 * converted to public wrappers on first read and kept in private fields, so later reads return the
 * same objects. The title is read from the core result on every access.
 */
package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.jni.CoreUtilityAssociationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *
 * Represents a single result of a query for associations.
 */
public class UtilityAssociationResult internal constructor(
    internal val coreUtilityAssociationResult: CoreUtilityAssociationResult
) {
    private var _associatedFeature: ArcGISFeature? = null
    public val associatedFeature: ArcGISFeature
        get() {
            // The `!!` throws if conversion yields null, and the cast throws if the result is not
            // an ArcGISFeature; in either case nothing is cached and the next read tries again.
            return _associatedFeature ?: (ArcGISFeature.Factory.convertToPublic(coreUtilityAssociationResult.associatedFeature)!! as ArcGISFeature).also {
                _associatedFeature = it
            }
        }

    private var _association: UtilityAssociation? = null
    public val association: UtilityAssociation
        get() {
            return _association ?: (UtilityAssociation.Factory.convertToPublic(coreUtilityAssociationResult.association)!! as UtilityAssociation).also {
                _association = it
            }
        }

    /**
     * Not cached, so a change in the core title shows up on the next read.
     */
    public val title: String
        get() = coreUtilityAssociationResult.title

    internal object Factory :
        WrappingFactory<CoreUtilityAssociationResult, UtilityAssociationResult>(
            ::UtilityAssociationResult
        )
}
