/*
 * No-argument callback; the new translation factor itself is not passed along.
 */
package com.sytenix.internal.jni;

/**
 * Receives the translationFactorChanged callback from CoreTransformationMatrixCameraController.
 */
public interface CoreTranslationFactorChangedCallbackListener {
  void translationFactorChanged();
}
