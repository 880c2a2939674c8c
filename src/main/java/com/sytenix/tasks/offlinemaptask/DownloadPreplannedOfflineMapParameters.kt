/*
 * Holds the settings for downloading a preplanned offline map area by wrapping a
 * CoreDownloadPreplannedOfflineMapParameters and forwarding property reads and writes to it. Only
 * the preplanned map area is also kept in a Kotlin-side field, so later reads return the same
 * wrapper that was passed in or first built.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class DownloadPreplannedOfflineMapParameters internal constructor(
    coreDownloadPreplannedOfflineMapParameters: CoreDownloadPreplannedOfflineMapParameters
) {
    /**
     * The area starts unset here, so preplannedMapArea is resolved from the core object on its
     * first read.
     */
    public constructor() : this(CoreDownloadPreplannedOfflineMapParameters())

    public constructor(preplannedMapArea: PreplannedMapArea) : this(
        CoreDownloadPreplannedOfflineMapParameters(preplannedMapArea.corePreplannedMapArea)
    ) {
        // Seeds the cache with the caller's own instance, so the getter returns it instead of
        // wrapping the core area again.
        _preplannedMapArea = preplannedMapArea
    }

    internal val coreDownloadPreplannedOfflineMapParameters = coreDownloadPreplannedOfflineMapParameters

    public var continueOnErrors: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.continueOnErrors
        set(value) { coreDownloadPreplannedOfflineMapParameters.continueOnErrors = value }

    public var includeBasemap: Boolean
        get() = coreDownloadPreplannedOfflineMapParameters.includeBasemap
        set(value) { coreDownloadPreplannedOfflineMapParameters.includeBasemap = value }

    private var _preplannedMapArea: PreplannedMapArea? = null

    /**
     * On a cache miss, the core area is converted and stored. A null result is stored as null, so
     * the conversion runs again on the next read.
     */
    public var preplannedMapArea: PreplannedMapArea?
        get() = _preplannedMapArea ?: PreplannedMapArea.Factory.convertToPublic(
            coreDownloadPreplannedOfflineMapParameters.preplannedMapArea
        ).also { _preplannedMapArea = it }
        set(value) {
            // Both sides are updated together. Setting only the cache would leave the core holding
            // the old area, and setting only the core would leave a stale wrapper cached.
            _preplannedMapArea = value
            coreDownloadPreplannedOfflineMapParameters.preplannedMapArea = value?.corePreplannedMapArea
        }

    public var referenceBasemapDirectory: String?
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory
        set(value) { coreDownloadPreplannedOfflineMapParameters.referenceBasemapDirectory = value }

    public var referenceBasemapFilename: String
        get() = coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename
        set(value) { coreDownloadPreplannedOfflineMapParameters.referenceBasemapFilename = value }

    /**
     * Not cached, so each read converts the core value again.
     */
    public var updateMode: PreplannedUpdateMode
        get() = PreplannedUpdateMode.Factory.convertToPublic(
            coreDownloadPreplannedOfflineMapParameters.updateMode
        )
        set(value) { coreDownloadPreplannedOfflineMapParameters.updateMode = value.corePreplannedUpdateMode }

    internal object Factory : WrappingFactory<
        CoreDownloadPreplannedOfflineMapParameters, DownloadPreplannedOfflineMapParameters>(
        ::DownloadPreplannedOfflineMapParameters
    )
}
