package com.sytenix.internal.jni;

/**
 * Receives the applicationLocale callback from CorePlatformHelpersProvider.
 */
public interface CoreApplicationLocaleCallbackListener {
  void applicationLocale(CoreElementReference outElement);
}
