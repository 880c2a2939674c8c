package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement for Bookmark.
 */
@get:JvmSynthetic
internal val Bookmark.coreElementForBookmark: CoreElement
    get() {
        // Wraps the core bookmark as a generic element value.
        return CoreElement.fromBookmark(coreBookmark)
    }
