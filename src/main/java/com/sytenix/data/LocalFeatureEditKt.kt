package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this local feature edit.
 */
public val LocalFeatureEdit.coreElementForLocalFeatureEdit: CoreElement
    get() = CoreElement.fromLocalFeatureEdit(coreLocalFeatureEdit)
