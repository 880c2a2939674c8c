@file:JvmName("KmlSchemaDataKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the internal [CoreKMLSchemaData] to a [CoreElement].
 */
internal val KmlSchemaData.coreElementForKmlSchemaData: CoreElement get() = CoreElement.fromKMLSchemaData(coreKmlSchemaData)
