package com.sytenix.internal.jni;

/**
 * Receives the convertDateTime callback from CorePlatformHelpersProvider.
 */
public interface CoreConvertDateTimeCallbackListener {
  void convertDateTime(CoreDateTime timeStamp, CoreDateTimeFormat layoutPattern, CoreElementReference outElement);
}
