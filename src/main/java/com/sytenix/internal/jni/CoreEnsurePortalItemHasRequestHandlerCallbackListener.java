package com.sytenix.internal.jni;

/**
 * Receives the ensurePortalItemHasRequestHandler callback from CoreExportVectorTilesJob, CoreExportVectorTilesTask.
 */
public interface CoreEnsurePortalItemHasRequestHandlerCallbackListener {
  void ensurePortalItemHasRequestHandler();
}
