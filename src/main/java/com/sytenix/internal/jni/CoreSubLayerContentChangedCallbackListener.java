/*
 * No-argument callback; the changed sublayer content is not passed along.
 */
package com.sytenix.internal.jni;

/**
 * Receives the subLayerContentChanged callback from the wrappers that report this event.
 */
public interface CoreSubLayerContentChangedCallbackListener {
  void subLayerContentChanged();
}
