/*
 * Converts a GenerateLayerOption's wrapped core object into a CoreElement.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * The getter has no backing field, so every read converts again.
 */
public val GenerateLayerOption.coreElementForGenerateLayerOption: CoreElement
  get() = CoreElement.fromGenerateLayerOption(coreGenerateLayerOption)
