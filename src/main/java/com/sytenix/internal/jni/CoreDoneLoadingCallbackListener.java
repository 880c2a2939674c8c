package com.sytenix.internal.jni;

/**
 * Receives the doneLoading callback from the wrappers that report this event.
 */
public interface CoreDoneLoadingCallbackListener {
  void doneLoading(CoreError error);
}
