package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Provides access to the [Field] object as a [CoreElement]. */
internal val Field.coreElementForField: CoreElement
  get() = CoreElement.fromField(coreField)
