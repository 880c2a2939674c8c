/*
 * Declares the same setRequestRequiredCallback signature as CoreLoadable, so one class can
 * implement both with one method.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper whose native object issues requests that the caller handles.
 */
public interface CoreRequestable {
  void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener);
}
