package com.sytenix.mapping

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import com.sytenix.tasks.offlinemaptask.ReturnLayerAttachmentOption

/**
 * Contains the settings that were used to create the offline map. These settings
 * can serve as initial values when creating new offline map tasks using the
 * [com.sytenix.tasks.offlinemaptask.OfflineMapTask].
 */

public class OfflineSettings
/**
 * This is a read-only view. Every property reads the core settings again on each access and caches
 * nothing. Each list property builds a new converted list per call, so two reads give two list
 * instances, and changes made to a returned list are not written back to the core settings.
 */
internal constructor(
    internal val coreOfflineSettings: CoreOfflineSettings
) {
    // Wraps an existing core settings object through the internal constructor. Enum-typed
    // properties are converted by their own factories on each read.
    internal object Factory : WrappingFactory<CoreOfflineSettings, OfflineSettings>(::OfflineSettings)

    /**
     * Synchronize offline edits with the feature service to the server, from
     * the server to the geodatabase, or in both directions.
     */
    public val attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(
            coreOfflineSettings.attachmentSyncDirection
        )

    /**
     * A list of [Layer] objects that will not be taken offline.
     */
    public val onlineLayers: List<Layer>
        get() = coreOfflineSettings.onlineLayers.convertToPublic()

    /**
     * A list of [ServiceFeatureTable] objects that will not be taken offline.
     */
    public val onlineTables: List<ServiceFeatureTable>
        get() = coreOfflineSettings.onlineTables.convertToPublic()

    /**
     * The filename of a local offline basemap. During creation of new
     * offline maps with the offline task, offline reference basemaps can be used
     * instead of downloading new basemaps from the server. If available,
     * reference basemaps will be used from the local device. Otherwise, the online
     * basemap will be downloaded and included in the offline map.
     */
    public val referenceBasemapFilename: String
        get() = coreOfflineSettings.referenceBasemapFilename

    /**
     * Defines the return layer attachment option to control the types of layer
     * attachments that are returned with respect to associated layers settings.
     */
    public val returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(
            coreOfflineSettings.returnLayerAttachmentOption
        )

    /**
     * When set to `true`, during the offline map task
     * `GenerateOfflineMap` operation's layer DataOption task for editable
     * layers, a size 0 replica is created with applied geodatabase schema and
     * domain values, but no feature data.
     */
    public val returnSchemaOnlyForEditableLayers: Boolean
        get() = coreOfflineSettings.returnSchemaOnlyForEditableLayers
}
