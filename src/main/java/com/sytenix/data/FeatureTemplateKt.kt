@file:JvmName("FeatureTemplateKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * A [CoreElement] created with this [FeatureTemplate].
 */
internal val FeatureTemplate.coreElementForFeatureTemplate: CoreElement
  get() = CoreElement.fromFeatureTemplate(coreFeatureTemplate)
