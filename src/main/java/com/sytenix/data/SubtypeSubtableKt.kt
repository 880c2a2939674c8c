/*
 * Exposes a subtable's core object as a generic core element.
 */
@file:JvmName("SubtypeSubtableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Computed on each access; the result is not cached.
 */
internal val SubtypeSubtable.coreElementForSubtypeSubtable get() = CoreElement.fromSubtypeSubtable(coreSubtypeSubtable)
