/*
 * Covers asynchronous loading: load starts it, retryLoad and cancelLoad act on it, and three
 * setters register listeners for status changes, finished loading and required requests.
 */
package com.sytenix.internal.jni;

/**
 * A wrapper whose native object loads its data asynchronously and reports its load status.
 */
public interface CoreLoadable {
  CoreError getLoadError();

  CoreLoadStatus getLoadStatus();

  void load();

  void retryLoad();

  void cancelLoad();

  void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener);

  void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener);

  void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener);
}
