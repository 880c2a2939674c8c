@file:JvmName("IdentifyGeometryEditorResultKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] from the core result of an [IdentifyGeometryEditorResult].
 */
internal val IdentifyGeometryEditorResult.coreElementForIdentifyGeometryEditorResult: CoreElement
    get() = CoreElement.fromIdentifyGeometryEditorResult(coreIdentifyGeometryEditorResult)
