package com.sytenix.internal.jni;

/**
 * Receives the canUndoChanged callback from CoreGeometryEditor.
 */
public interface CoreCanUndoChangedCallbackListener {
  void canUndoChanged(boolean canUndo);
}
