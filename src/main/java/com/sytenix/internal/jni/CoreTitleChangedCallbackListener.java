/*
 * Delivers the new title string as the callback's only argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the titleChanged callback from CoreFeatureForm.
 */
public interface CoreTitleChangedCallbackListener {
  void titleChanged(String title);
}
