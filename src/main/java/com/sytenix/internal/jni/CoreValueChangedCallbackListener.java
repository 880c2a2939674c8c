/*
 * Passes the changed element as a generic CoreElement, not a typed element.
 */
package com.sytenix.internal.jni;

/**
 * Receives the valueChanged callback from CoreFieldFormElement.
 */
public interface CoreValueChangedCallbackListener {
  void valueChanged(CoreElement coreElement);
}
