/*
 * Single-method callback whose whole payload is one CoreSnapChangedInfo object.
 */
package com.sytenix.internal.jni;

/**
 * Receives the snapChanged callback from CoreGeometryEditor.
 */
public interface CoreSnapChangedCallbackListener {
  void snapChanged(CoreSnapChangedInfo info);
}
