package com.sytenix.internal.jni;

/**
 * Receives the changed callback from CoreFeature.
 */
public interface CoreChangedCallbackListener {
  void changed(CoreFeatureChangeType changeType);
}
