package com.sytenix.internal.jni;

/**
 * Receives the geometryChanged callback from CoreGeometryEditor.
 */
public interface CoreGeometryChangedCallbackListener {
  void geometryChanged(CoreGeometry geometry);
}
