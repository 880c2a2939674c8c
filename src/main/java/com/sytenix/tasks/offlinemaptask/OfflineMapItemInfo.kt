package com.sytenix.tasks.offlinemaptask

import android.graphics.drawable.BitmapDrawable

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreOfflineMapItemInfo
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents all the information that can be associated with an offline map.
 * The offline map information is downloaded along with the offline map; this
 * information in turn is included with the information for a portal item.
 *
 * See [OfflineMapTask] and [OfflineMapParametersOverrides.itemInfo].
 */
public class OfflineMapItemInfo internal constructor(internal val coreOfflineMapItemInfo: CoreOfflineMapItemInfo) {
    internal object Factory : WrappingFactory<CoreOfflineMapItemInfo, OfflineMapItemInfo>(::OfflineMapItemInfo)

    /** The list of keywords describing the offline map. */
    public val tags: MutableList<String>
        by lazy(LazyThreadSafetyMode.NONE) {
            /**
             * Built once on first read and reused afterwards. NONE skips locking, so the first
             * read must not race with a read on another thread.
             */
            coreOfflineMapItemInfo.tags.convertToPublic()
        }

    // Cached drawable for the thumbnail, filled on first read or on assignment.
    private var _thumbnail: BitmapDrawable? = null

    /** A thumbnail image for the offline map. */
    public var thumbnail: BitmapDrawable?
        get() {
            // A cached drawable, whether read earlier or assigned, is returned without converting
            // the core image again.
            _thumbnail?.let { return it }
            // A null core thumbnail leaves the cache empty, so a missing thumbnail is looked up
            // again on every read.
            return coreOfflineMapItemInfo.thumbnail?.bitmapDrawable.also { _thumbnail = it }
        }
        set(value) {
            // The cache is set first so later reads return the very drawable assigned. Null clears
            // both the cache and the core thumbnail.
            _thumbnail = value
            coreOfflineMapItemInfo.thumbnail = value?.coreImage
        }

    /**
     * Initializes a new instance of [OfflineMapItemInfo] with an empty [accessInformation],
     * [description], [snippet], [tags] and [termsOfUse].
     */
    public constructor() : this(CoreOfflineMapItemInfo())

    /**
     * Credits, access and legal restrictions for the map. The user should refer to
     * the map's portal page to obtain additional information about these.
     */
    public var accessInformation: String
        get() = coreOfflineMapItemInfo.accessInformation
        set(value) {
            coreOfflineMapItemInfo.accessInformation = value
        }

    /** The offline map description. */
    public var description: String
        get() = coreOfflineMapItemInfo.description
        set(value) {
            coreOfflineMapItemInfo.description = value
        }

    /** The offline map snippet. A short summary describing the offline map. */
    public var snippet: String
        get() = coreOfflineMapItemInfo.snippet
        set(value) {
            coreOfflineMapItemInfo.snippet = value
        }

    /** Terms of use let users know how they can and cannot use the offline map. */
    public var termsOfUse: String
        get() = coreOfflineMapItemInfo.termsOfUse
        set(value) {
            coreOfflineMapItemInfo.termsOfUse = value
        }

    /** The offline map title. */
    public var title: String
        get() = coreOfflineMapItemInfo.title
        set(value) {
            coreOfflineMapItemInfo.title = value
        }
}
