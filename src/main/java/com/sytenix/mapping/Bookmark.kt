package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBookmark
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a bookmark, a named [Viewpoint].
 */
public class Bookmark internal constructor(
    internal val coreBookmark: CoreBookmark
) {
    /**
     * The name of the bookmark.
     */
    public var name: String
        get() = coreBookmark.name
        set(value) {
            coreBookmark.name = value
        }

    /**
     * The viewpoint of the bookmark.
     */
    public var viewpoint: Viewpoint?
        get() {
            // Converted from core once and cached. While the result is null, each read asks core
            // again.
            if (_viewpoint == null) {
                _viewpoint = Viewpoint.Factory.convertToPublic(coreBookmark.viewpoint)
            }
            return _viewpoint
        }
        set(value) {
            _viewpoint = value
            // Setting null clears the core viewpoint as well as the cache.
            coreBookmark.viewpoint = value?.coreViewpoint
        }

    /**
     * The cached public type of [viewpoint].
     */
    private var _viewpoint: Viewpoint? = null

    /**
     * Creates a Bookmark with a bookmark name and viewpoint.
     */
    public constructor(name: String = "", viewpoint: Viewpoint? = null) : this(
        if (viewpoint == null)
            CoreBookmark().apply { this.name = name } else
            CoreBookmark(name, viewpoint.coreViewpoint)
    ) {
        // Caching the passed viewpoint makes the getter return that same object instead of
        // wrapping core's copy.
        _viewpoint = viewpoint
    }

    /**
     * Creates a copy of this Bookmark.
     */
    public fun clone(): Bookmark = Factory.convertToPublic(coreBookmark.clone())!!

    internal object Factory : WrappingFactory<CoreBookmark, Bookmark>(::Bookmark)
}
