/*
 * Each call passes the CorePortal that was created.
 */
package com.sytenix.internal.jni;

/**
 * Receives the portalCreated callback from CoreBingMapsLayer.
 */
public interface CorePortalCreatedCallbackListener {
  void portalCreated(CorePortal portal);
}
