/*
 * The single boolean reports the form element's visibility at the moment of the call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the isVisibleChanged callback from CoreFormElement.
 */
public interface CoreIsVisibleChangedCallbackListener {
  void isVisibleChanged(boolean isVisible);
}
