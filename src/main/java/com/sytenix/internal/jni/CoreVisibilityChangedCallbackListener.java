/*
 * Passes the new visibility as a single boolean argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the visibilityChanged callback from CoreLayer.
 */
public interface CoreVisibilityChangedCallbackListener {
  void visibilityChanged(boolean isVisible);
}
