/*
 * Hands the new warning to the receiver as a single CoreError argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the warningChanged callback from CoreGeotriggerMonitor, CoreIndoorsLocationDataSource.
 */
public interface CoreWarningChangedCallbackListener {
  void warningChanged(CoreError warning);
}
