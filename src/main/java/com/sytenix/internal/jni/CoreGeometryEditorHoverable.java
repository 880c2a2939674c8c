/*
 * Empty marker interface; CoreGeometryEditorElement and its subclasses implement it.
 */
package com.sytenix.internal.jni;

public interface CoreGeometryEditorHoverable {
}
