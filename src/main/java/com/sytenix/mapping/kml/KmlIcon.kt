package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIcon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML icon.
 */
public class KmlIcon {

    /**
     * Gets the refresh interval of the icon.
     */
    public var refreshInterval: Long
        get() = coreKmlIcon.refreshInterval
        set(value) {
            // Passed to the core unchanged; no range check is made here.
            coreKmlIcon.refreshInterval = value
        }

    /**
     * Gets the refresh mode for the icon.
     */
    public var refreshMode: KmlRefreshMode
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlIcon.refreshMode)
        set(value) {
            coreKmlIcon.refreshMode = value.coreKmlRefreshMode
        }

    /**
     * Gets the source URI of the icon.
     */
    public val uri: String
        get() = coreKmlIcon.uri

    /**
     * Gets the view refresh mode for the icon.
     */
    public var viewRefreshMode: KmlViewRefreshMode
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlIcon.viewRefreshMode)
        set(value) {
            coreKmlIcon.viewRefreshMode = value.coreKmlViewRefreshMode
        }

    /**
     * Gets the view refresh time of the icon.
     */
    public var viewRefreshTime: Long
        get() = coreKmlIcon.viewRefreshTime
        set(value) {
            coreKmlIcon.viewRefreshTime = value
        }

    /**
     * The internal core KmlIcon instance.
     */
    internal val coreKmlIcon: CoreKMLIcon

    /**
     * Instantiates a new KmlIcon with a source URI or resource ID.
     * @param uri The source URI or resource ID for the icon
     */
    public constructor(uri: String) : this(CoreKMLIcon(uri))

    /**
     * Creates a new instance of KmlIcon from the [core].
     */
    internal constructor(core: CoreKMLIcon) {
        // Every property reads and writes through this one core object, and no value is held
        // locally.
        coreKmlIcon = core
    }

    /**
     * This is a plain WrappingFactory, and neither constructor registers the instance in a cache.
     */
    internal object Factory : WrappingFactory<CoreKMLIcon, KmlIcon>(
        ::KmlIcon
    )
}
