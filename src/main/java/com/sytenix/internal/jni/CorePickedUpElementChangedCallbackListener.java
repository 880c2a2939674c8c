/*
 * Single-method listener that receives the new CoreGeometryEditorElement when notified.
 */
package com.sytenix.internal.jni;

public interface CorePickedUpElementChangedCallbackListener {
  void pickedUpElementChanged(CoreGeometryEditorElement newElement);
}
