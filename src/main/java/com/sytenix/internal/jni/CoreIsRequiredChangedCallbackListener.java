/*
 * The boolean argument carries the required state with each notification.
 */
package com.sytenix.internal.jni;

/**
 * Receives the isRequiredChanged callback from CoreFieldFormElement.
 */
public interface CoreIsRequiredChangedCallbackListener {
  void isRequiredChanged(boolean isRequired);
}
