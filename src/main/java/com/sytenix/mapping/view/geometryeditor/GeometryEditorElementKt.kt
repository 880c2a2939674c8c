/*
 * Exposes a geometry editor element's wrapped core object as a generic core element.
 */
@file:JvmName("GeometryEditorElementKt")

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreElement

public val GeometryEditorElement.coreElementForGeometryEditorElement: CoreElement
  get() = CoreElement.fromGeometryEditorElement(coreGeometryEditorElement)
