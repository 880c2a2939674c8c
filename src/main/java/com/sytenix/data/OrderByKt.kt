package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] used to store the [OrderBy].
 */
public val OrderBy.coreElementForOrderBy: CoreElement
  get() = CoreElement.fromOrderBy(coreOrderBy)
