package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Provides access to the [FieldDescription] object as a [CoreElement]. */
internal val FieldDescription.coreElementForFieldDescription: CoreElement
  get() = CoreElement.fromFieldDescription(coreFieldDescription)
