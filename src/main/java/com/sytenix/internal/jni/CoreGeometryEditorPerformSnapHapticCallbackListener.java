package com.sytenix.internal.jni;

/**
 * Receives the geometryEditorPerformSnapHaptic callback from CoreMapView.
 */
public interface CoreGeometryEditorPerformSnapHapticCallbackListener {
  void geometryEditorPerformSnapHaptic(CoreSnapState snapState);
}
