/*
 * Takes no arguments, so the listener learns nothing about the icon from the call itself.
 */
package com.sytenix.internal.jni;

/**
 * Receives the iconUpdatedCallback callback from CoreKMLNode.
 */
public interface CoreIconUpdatedCallbackCallbackListener {
  void iconUpdatedCallback();
}
