package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Extracts a [CoreElement] from the receiving [EditResult].
 */
internal val EditResult.coreElementForEditResult: CoreElement
    get() {
        // The getter runs on every access, so each read wraps the current core edit result again
        // and nothing is kept.
        val element = CoreElement.fromEditResult(coreEditResult)
        return element
    }
