package com.sytenix.internal.jni;

/**
 * Receives the geometryEditorChanged callback from CoreMapView.
 */
public interface CoreGeometryEditorChangedCallbackListener {
  void geometryEditorChanged();
}
