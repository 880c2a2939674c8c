/*
 * The method is void, so the listener returns the looked-up string by writing it into outResult.
 */
package com.sytenix.internal.jni;

/**
 * Receives the getResourceString callback from CoreResourceProvider.
 */
public interface CoreGetResourceStringCallbackListener {
  void getResourceString(String language, String nameKey, CoreArray arguments, CoreElementReference outResult);
}
