/*
 * Connects the public hoverable interface to core types. Each helper accepts only
 * GeometryEditorElement instances and throws UnsupportedOperationException for any other
 * implementation. A collection takes its core element type from its first item, or VARIANT when it
 * is empty, and is then passed to the platform createCoreVector or createCoreArray helper with
 * that type.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * The hoverable geometry editor elements.
 */
public interface GeometryEditorHoverable

public val GeometryEditorHoverable.coreElement: CoreElement
    get() = when(this) {
        is GeometryEditorElement -> coreElementForGeometryEditorElement
        else -> throw UnsupportedOperationException("Cannot convert GeometryEditorHoverable to " +
            "CoreElement")
    }

/**
 * The cast is unchecked, so a wrong T fails where the caller uses the result, not here.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> GeometryEditorHoverable.toPublicClass(): T {
    return when(this) {
        is GeometryEditorElement -> this as T
        else -> throw UnsupportedOperationException("Cannot convert GeometryEditorHoverable " +
            "to a public class")
    }
}

public fun GeometryEditorHoverable.coreElementType(): CoreElementType {
    return when (this) {
        is GeometryEditorElement -> CoreElementType.GEOMETRYEDITORELEMENT
        else -> throw UnsupportedOperationException("Cannot convert GeometryEditorHoverable" +
            " to CoreElementType.")
    }
}

/**
 * Only the first item is checked. For example, an empty list gives VARIANT, and a list starting
 * with a GeometryEditorElement gives GEOMETRYEDITORELEMENT whatever the later items are.
 */
public fun Iterable<GeometryEditorHoverable>.coreElementType(): CoreElementType {
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

internal fun Iterable<GeometryEditorHoverable>.createCoreVector(): CoreVector {
    val publicGeometry = when(coreElementType()) {
        // Any later item that is not a GeometryEditorElement makes toPublicClass throw, even
        // though the first item passed the check.
        CoreElementType.GEOMETRYEDITORELEMENT -> map { it.toPublicClass<GeometryEditorElement>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeometryEditorHoverable> " +
            "to a CoreVector.")
    }
    return publicGeometry.createCoreVector(coreElementType())
}

internal fun Iterable<GeometryEditorHoverable>.createCoreArray(): CoreArray {
    // Uses the same selection as createCoreVector but produces a CoreArray.
    val publicGeometry = when(coreElementType()) {
        CoreElementType.GEOMETRYEDITORELEMENT -> map { it.toPublicClass<GeometryEditorElement>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeometryEditorHoverable> " +
            "to a CoreArray.")
    }
    return publicGeometry.createCoreArray(coreElementType())
}
