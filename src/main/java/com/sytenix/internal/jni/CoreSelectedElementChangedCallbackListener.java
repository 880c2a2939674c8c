/*
 * Single-method callback whose only argument is a CoreGeometryEditorElement.
 */
package com.sytenix.internal.jni;

/**
 * Receives the selectedElementChanged callback from CoreGeometryEditor.
 */
public interface CoreSelectedElementChangedCallbackListener {
  void selectedElementChanged(CoreGeometryEditorElement element);
}
