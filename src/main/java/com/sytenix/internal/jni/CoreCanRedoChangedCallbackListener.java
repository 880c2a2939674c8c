package com.sytenix.internal.jni;

/**
 * Receives the canRedoChanged callback from CoreGeometryEditor.
 */
public interface CoreCanRedoChangedCallbackListener {
  void canRedoChanged(boolean canRedo);
}
