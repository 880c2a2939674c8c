/*
 * Delivers the changed text as one formatted String per call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the textChanged callback from CoreTextFormElement.
 */
public interface CoreTextChangedCallbackListener {
  void textChanged(String formattedText);
}
