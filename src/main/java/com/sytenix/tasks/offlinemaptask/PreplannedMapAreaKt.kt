@file:JvmName("PreplannedMapAreaKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] that corresponds to this preplanned map area.
 */
internal val PreplannedMapArea.coreElementForPreplannedMapArea: CoreElement
    get() = CoreElement.fromPreplannedMapArea(corePreplannedMapArea)
