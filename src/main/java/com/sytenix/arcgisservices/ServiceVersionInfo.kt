package com.sytenix.arcgisservices

import com.sytenix.Guid
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceVersionInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Each date is cached only once it is non-null. A null result leaves the cache empty, so the next
 * read asks core again. A non-null date is kept and core is not read again for it.
 */
class ServiceVersionInfo(internal val coreServiceVersionInfo: CoreServiceVersionInfo) {
    /**
     * The level of access to the service version.
     */
    val access: VersionAccess
        get() = VersionAccess.Factory.convertToPublic(coreServiceVersionInfo.getAccess())

    /**
     * Backing cache for commonAncestorDate. It stays null until core reports a date.
     */
    private var _commonAncestorDate: Instant? = null
    /**
     * The modification date of the version's common ancestor.
     */
    val commonAncestorDate: Instant?
        get() = _commonAncestorDate ?: coreServiceVersionInfo.getCommonAncestorDate()?.instant.also {
            // This also runs when the result is null, and then the cache simply stays null.
            _commonAncestorDate = it
        }

    private var _creationDate: Instant? = null
    /**
     * The date this version was created.
     */
    val creationDate: Instant?
        get() = _creationDate ?: coreServiceVersionInfo.getCreationDate()?.instant.also {
            _creationDate = it
        }

    /**
     * The description of the service version.
     */
    val description: String
        get() = coreServiceVersionInfo.getDescription()

    private var _evaluationDate: Instant? = null
    /**
     * The most recent date on which the version was evaluated.
     */
    val evaluationDate: Instant?
        get() = _evaluationDate ?: coreServiceVersionInfo.getEvaluationDate()?.instant.also {
            _evaluationDate = it
        }

    /**
     * Whether the current user is the owner of the version.
     */
    val isOwner: Boolean
        get() = coreServiceVersionInfo.getIsOwner()

    private var _modifiedDate: Instant? = null
    /**
     * The date when the version was last modified.
     */
    val modifiedDate: Instant?
        get() = _modifiedDate ?: coreServiceVersionInfo.getModifiedDate()?.instant.also {
            _modifiedDate = it
        }

    /**
     * The name of the service version.
     */
    val name: String
        get() = coreServiceVersionInfo.getName()

    private var _reconcileDate: Instant? = null
    /**
     * The most recent date on which the version was reconciled.
     */
    val reconcileDate: Instant?
        get() = _reconcileDate ?: coreServiceVersionInfo.getReconcileDate()?.instant.also {
            _reconcileDate = it
        }

    /**
     * The version ID. This is a GUID.
     */
    val versionId: Guid
        get() = Guid.Factory.convertToPublic(coreServiceVersionInfo.getVersionId())!!

    /**
     * Builds wrappers from existing core objects through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreServiceVersionInfo, ServiceVersionInfo>(::ServiceVersionInfo)
}
