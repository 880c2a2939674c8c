package com.sytenix.internal.jni;

/**
 * Receives the validationErrorsChanged callback from CoreFeatureForm.
 */
public interface CoreFeatureFormValidationErrorsChangedCallbackListener {
  void validationErrorsChanged(CoreDictionary validationErrors);
}
