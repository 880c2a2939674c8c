@file:JvmName("KmlSimpleFieldKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the internal [CoreKMLSimpleField] to a [CoreElement].
 */
internal val KmlSimpleField.coreElementForKmlSimpleField: CoreElement get() = CoreElement.fromKMLSimpleField(coreKmlSimpleField)
