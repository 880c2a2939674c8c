/*
 * Callback interface that receives the newly hovered element each time it changes.
 */
package com.sytenix.internal.jni;

public interface CoreHoveredElementChangedCallbackListener {
  void hoveredElementChanged(CoreElement hoveredElement);
}
