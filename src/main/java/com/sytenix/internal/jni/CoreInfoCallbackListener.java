/*
 * No-argument functional interface; the call only signals that the event happened.
 */
package com.sytenix.internal.jni;

/**
 * Receives the info callback from CorePortal.
 */
public interface CoreInfoCallbackListener {
  void info();
}
