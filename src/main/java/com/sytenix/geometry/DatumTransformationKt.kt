@file:JvmName("DatumTransformationKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for the [DatumTransformation].
 */
internal val DatumTransformation.coreElementForDatumTransformation: CoreElement
  get() = CoreElement.fromDatumTransformation(coreDatumTransformation)
