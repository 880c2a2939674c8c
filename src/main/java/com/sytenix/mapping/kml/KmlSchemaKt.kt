@file:JvmName("KmlSchemaKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the internal [CoreKMLSchema] to a [CoreElement].
 */
internal val KmlSchema.coreElementForKmlSchema: CoreElement get() = CoreElement.fromKMLSchema(coreKmlSchema)
