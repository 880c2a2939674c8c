package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** Provides access to the [FieldGroup] object as a [CoreElement]. */
internal val FieldGroup.coreElementForFieldGroup: CoreElement
  get() = CoreElement.fromFieldGroup(coreFieldGroup)
