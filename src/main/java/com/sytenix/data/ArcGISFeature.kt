package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.util.concurrent.CancellationException

/**
 * A loadable feature with attachments and relationships to other features.
 */
public class ArcGISFeature internal constructor(
    /** @suppress */
    internal val coreArcGISFeature: CoreArcGISFeature,
    addToCache: Boolean
) : Feature(coreArcGISFeature, false), Loadable by LoadableImplWithCore(coreArcGISFeature) {

    /**
     * Indicates if the attachments of the feature can be edited.
     */
    public val canEditAttachments: Boolean
        get() = coreArcGISFeature.canEditAttachments

    /**
     * Indicates if the geometry of the feature can be updated.
     */
    public val canUpdateGeometry: Boolean
        get() = coreArcGISFeature.canUpdateGeometry

    /**
     * Adds an attachment to the feature from an input byte array.
     */
    public suspend fun addAttachment(name: String, contentType: String, data: ByteArray): Result<Attachment> =
        runCatching {
            // runCatching also catches CancellationException. Rethrowing it in onFailure lets
            // coroutine cancellation propagate instead of turning into a failed Result, and every
            // suspend method here repeats this. The awaited element is unwrapped as an attachment.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.addAttachment(name, contentType, data))!!
                .await { coreElement -> Attachment.Factory.convertToPublic(coreElement.valueAsAttachment)!! }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes an attachment from the feature.
     */
    public suspend fun deleteAttachment(attachment: Attachment): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.deleteAttachment(attachment.coreAttachment))!!
        .await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a set of attachments from this feature.
     *
     * @param attachments an Iterable set of attachments to delete.
     */
    public suspend fun deleteAttachments(attachments: Iterable<Attachment>): Result<Unit> =
        runCatching {
            // The attachments are copied into a core vector of ATTACHMENT elements. An empty
            // Iterable gives an empty vector, which is still passed to the core call.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.deleteAttachments(
                    attachments.createCoreVector(CoreElementType.ATTACHMENT)
                )
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches attachments for the feature.
     *
     */
    public suspend fun fetchAttachments(): Result<List<Attachment>> = runCatching {
        // The task's result element holds an array, which is converted into a List of Attachment
        // wrappers.
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.fetchAttachments())!!
        .await { it.valueAsArray.convertToPublic<Attachment>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the featureSubtype object.
     *
     */
    public val featureSubtype: FeatureSubtype?
        get() = FeatureSubtype.Factory.convertToPublic(coreArcGISFeature.featureSubtype)

    /**
     * Updates the attachment properties and contents.
     */
    public suspend fun updateAttachment(attachmentInfo: Attachment, name: String, contentType: String, data: ByteArray): Result<Unit> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.updateAttachment(attachmentInfo.coreAttachment, name, contentType, data)
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Create an association in the geodatabase between this feature and another one via their relationship.
     *
     * @param otherFeature the other feature of the relationship.
     * @param relationshipInfo an optional relationship information object describing the relationship
     * between this feature and the other feature.
     */
    public fun relateFeature(otherFeature: ArcGISFeature, relationshipInfo: RelationshipInfo? = null): Result<Unit> =
        runCatching {
            // A null relationshipInfo selects the core call without relationship information;
            // otherwise the given relationship is passed on. These calls do not suspend, so any
            // failure comes back in the Result.
            if (relationshipInfo == null) {
                coreArcGISFeature.relateFeature(otherFeature.coreArcGISFeature)
            } else {
                coreArcGISFeature.relateFeatureWithRelationshipInfo(
                    otherFeature.coreArcGISFeature,
                    relationshipInfo.coreRelationshipInfo
                )
            }
        }

    /**
     * Remove an association in the geodatabase between this feature and another one via their relationship.
     *
     * @param otherFeature the other feature of the relationship.
     */
    public fun unrelateFeature(otherFeature: ArcGISFeature): Result<Unit> =
        runCatching {
            coreArcGISFeature.unrelateFeature(otherFeature.coreArcGISFeature)
        }

    /** @suppress */
    internal object Factory :
        WrapperCachingFactory<CoreArcGISFeature, ArcGISFeature>(::ArcGISFeature)

    /**
     * Feature receives false for its own caching, and this class caches itself in its own Factory
     * only when addToCache is true.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISFeature, this)
    }
}
