package com.sytenix.internal.jni;

/**
 * Receives the convertNumber callback from CorePlatformHelpersProvider.
 */
public interface CoreConvertNumberCallbackListener {
  void convertNumber(double number, int notation, boolean isDecimal, boolean isGroupingUsed, CoreElementReference outElement);
}
