package com.sytenix.internal.jni;

/**
 * Receives the validationErrorsChanged callback from CoreFieldFormElement.
 */
public interface CoreFieldFormElementValidationErrorsChangedCallbackListener {
  void validationErrorsChanged(CoreArray validationErrors);
}
