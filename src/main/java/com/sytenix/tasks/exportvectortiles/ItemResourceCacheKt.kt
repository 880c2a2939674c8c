@file:JvmName("ItemResourceCacheKt")

package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * Converts an [ItemResourceCache] to a [CoreElement].
 */
internal val ItemResourceCache.coreElementForItemResourceCache: CoreElement
  get() = CoreElement.fromItemResourceCache(this.coreItemResourceCache)
