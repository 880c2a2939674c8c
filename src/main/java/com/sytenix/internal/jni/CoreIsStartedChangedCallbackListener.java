/*
 * Lambda-compatible; isStarted gives the editor's started state at the moment of the call.
 */
package com.sytenix.internal.jni;

/**
 * Receives the isStartedChanged callback from CoreGeometryEditor.
 */
public interface CoreIsStartedChangedCallbackListener {
  void isStartedChanged(boolean isStarted);
}
