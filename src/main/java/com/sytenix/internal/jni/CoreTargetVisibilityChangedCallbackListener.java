/*
 * Single-method callback delivering the new visibility as one CoreLineOfSightTargetVisibility
 * value.
 */
package com.sytenix.internal.jni;

/**
 * Receives the targetVisibilityChanged callback from CoreLineOfSight.
 */
public interface CoreTargetVisibilityChangedCallbackListener {
  void targetVisibilityChanged(CoreLineOfSightTargetVisibility lineOfSightTargetVisibility);
}
