package com.sytenix.internal.jni;

/**
 * A draw request listener that renders a frame; it adds no method to CoreDrawRequestedCallbackListener, so
 * CoreGeoView.setDrawRequestedCallback takes it.
 */
public interface CoreRenderFrameCallbackCallbackListener extends CoreDrawRequestedCallbackListener {
}
