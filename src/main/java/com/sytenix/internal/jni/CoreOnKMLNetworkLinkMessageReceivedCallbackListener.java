/*
 * Each call pairs the network link with the message text that came with it.
 */
package com.sytenix.internal.jni;

/**
 * Receives the onKMLNetworkLinkMessageReceived callback from CoreKMLDataset.
 */
public interface CoreOnKMLNetworkLinkMessageReceivedCallbackListener {
  void onKMLNetworkLinkMessageReceived(CoreKMLNetworkLink link, String message);
}
