package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreSyncCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A read-only view over core sync flags. Nothing is cached here: every property asks core on each
 * read, so the flags always match the wrapped core object. A flag reported false can mean the
 * capability is absent or unsupported; this class does not tell those apart. The class has no
 * constructor that builds core state itself, so instances only come from an existing core object,
 * either directly or through Factory.
 */
public class SyncCapabilities(internal val coreSyncCapabilities: CoreSyncCapabilities) {
    /**
     * True if annotations are supported, otherwise false.
     */
    public val supportsAnnotations: Boolean
        get() = coreSyncCapabilities.getSupportsAnnotations()

    /**
     * True if the dataset supports asynchronous editing and synchronization capabilities, otherwise false.
     */
    public val supportsAsync: Boolean
        get() = coreSyncCapabilities.getSupportsAsync()

    /**
     * True if controlling the sync direction for attachments is supported, otherwise false.
     */
    public val supportsAttachmentsSyncDirection: Boolean
        get() = coreSyncCapabilities.getSupportsAttachmentsSyncDirection()

    /**
     * True if attribute rules are supported, otherwise false.
     */
    public val supportsAttributeRules: Boolean
        get() = coreSyncCapabilities.getSupportsAttributeRules()

    /**
     * True if the branch version reconcile is supported, otherwise false.
     */
    public val supportsBranchVersionReconcile: Boolean
        get() = coreSyncCapabilities.getSupportsBranchVersionReconcile()

    /**
     * True if contingent values are supported, otherwise false.
     */
    public val supportsContingentValues: Boolean
        get() = coreSyncCapabilities.getSupportsContingentValues()

    /**
     * True if dimensions are supported by the dataset, otherwise false.
     */
    public val supportsDimensions: Boolean
        get() = coreSyncCapabilities.getSupportsDimensions()

    /**
     * True if register existing data is supported by the service, otherwise false.
     */
    public val supportsRegisteringExistingData: Boolean
        get() = coreSyncCapabilities.getSupportsRegisteringExistingData()

    /**
     * True if rollback on failure is supported, otherwise false.
     */
    public val supportsRollbackOnFailure: Boolean
        get() = coreSyncCapabilities.getSupportsRollbackOnFailure()

    /**
     * True if controlling the sync direction is supported, otherwise false.
     */
    public val supportsSyncDirectionControl: Boolean
        get() = coreSyncCapabilities.getSupportsSyncDirectionControl()

    /**
     * True if sync using the geodatabase model is supported, otherwise false.
     */
    public val supportsSyncModelGeodatabase: Boolean
        get() = coreSyncCapabilities.getSupportsSyncModelGeodatabase()

    /**
     * True if sync using the layer model is supported, otherwise false.
     */
    public val supportsSyncModelLayer: Boolean
        get() = coreSyncCapabilities.getSupportsSyncModelLayer()

    /**
     * True if no model is used to sync, only the disconnected edits are synced, otherwise false.
     */
    public val supportsSyncModelNone: Boolean
        get() = coreSyncCapabilities.getSupportsSyncModelNone()

    /**
     * True if the utility network system is supported, otherwise false.
     */
    public val supportsUtilityNetworkSystem: Boolean
        get() = coreSyncCapabilities.getSupportsUtilityNetworkSystem()

    /**
     * True if the utility network topology is supported, otherwise false.
     */
    public val supportsUtilityNetworkTopology: Boolean
        get() = coreSyncCapabilities.getSupportsUtilityNetworkTopology()

    /**
     * True if syncing the utility network topology is supported, otherwise false.
     */
    public val supportsUtilityNetworkTopologySync: Boolean
        get() = coreSyncCapabilities.getSupportsUtilityNetworkTopologySync()

    /**
     * True if the utility network topology can only be synced by downloading, otherwise false.
     */
    public val supportsUtilityNetworkTopologySyncDownloadOnly: Boolean
        get() = coreSyncCapabilities.getSupportsUtilityNetworkTopologySyncDownloadOnly()

    /**
     * Wraps a core object obtained elsewhere, for example one returned by another core call. It
     * uses the primary constructor, so no flag is copied at wrap time.
     */
    internal object Factory : WrappingFactory<CoreSyncCapabilities, SyncCapabilities>(::SyncCapabilities)

}
