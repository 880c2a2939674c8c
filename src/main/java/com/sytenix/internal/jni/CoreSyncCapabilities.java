/*
 * Wraps a native sync-capabilities object behind a long handle and exposes each capability as a
 * boolean read straight from native code on every call. Instances are built by
 * createCoreSyncCapabilitiesFromHandle, since the protected constructor allocates nothing, and the
 * wrapper then owns that handle. close, dispose and finalize all funnel into disposeInner, which
 * destroys the native object once and zeroes the handle that every getter passes on.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncCapabilities implements Closeable {

  /**
   * Returns null for handle 0; otherwise the new wrapper adopts handle and destroys it on
   * disposal. The guard releases any handle the constructor made, but this class's empty
   * constructor leaves mHandle at 0, so the branch is skipped here.
   */
  public static CoreSyncCapabilities createCoreSyncCapabilitiesFromHandle(long handle) {
    if (handle != 0) {
      CoreSyncCapabilities obj = new CoreSyncCapabilities();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  protected CoreSyncCapabilities() {
  }

  private native static boolean nativeGetSupportsAnnotations(long nativeHandle);

  private native static boolean nativeGetSupportsAsync(long nativeHandle);

  private native static boolean nativeGetSupportsAttachmentsSyncDirection(long nativeHandle);

  private native static boolean nativeGetSupportsAttributeRules(long nativeHandle);

  private native static boolean nativeGetSupportsBranchVersionReconcile(long nativeHandle);

  private native static boolean nativeGetSupportsContingentValues(long nativeHandle);

  private native static boolean nativeGetSupportsDimensions(long nativeHandle);

  private native static boolean nativeGetSupportsRegisteringExistingData(long nativeHandle);

  private native static boolean nativeGetSupportsRollbackOnFailure(long nativeHandle);

  private native static boolean nativeGetSupportsSyncDirectionControl(long nativeHandle);

  private native static boolean nativeGetSupportsSyncModelGeodatabase(long nativeHandle);

  private native static boolean nativeGetSupportsSyncModelLayer(long nativeHandle);

  private native static boolean nativeGetSupportsSyncModelNone(long nativeHandle);

  private native static boolean nativeGetSupportsUtilityNetworkSystem(long nativeHandle);

  private native static boolean nativeGetSupportsUtilityNetworkTopology(long nativeHandle);

  private native static boolean nativeGetSupportsUtilityNetworkTopologySync(long nativeHandle);

  private native static boolean nativeGetSupportsUtilityNetworkTopologySyncDownloadOnly(long nativeHandle);

  /**
   * Each getter queries native code afresh, so results are not cached; after dispose they pass
   * handle 0.
   */
  public boolean getSupportsAnnotations() {
    return nativeGetSupportsAnnotations(getHandle());
  }

  public boolean getSupportsAsync() {
    return nativeGetSupportsAsync(getHandle());
  }

  public boolean getSupportsAttachmentsSyncDirection() {
    return nativeGetSupportsAttachmentsSyncDirection(getHandle());
  }

  public boolean getSupportsAttributeRules() {
    return nativeGetSupportsAttributeRules(getHandle());
  }

  public boolean getSupportsBranchVersionReconcile() {
    return nativeGetSupportsBranchVersionReconcile(getHandle());
  }

  public boolean getSupportsContingentValues() {
    return nativeGetSupportsContingentValues(getHandle());
  }

  public boolean getSupportsDimensions() {
    return nativeGetSupportsDimensions(getHandle());
  }

  public boolean getSupportsRegisteringExistingData() {
    return nativeGetSupportsRegisteringExistingData(getHandle());
  }

  public boolean getSupportsRollbackOnFailure() {
    return nativeGetSupportsRollbackOnFailure(getHandle());
  }

  public boolean getSupportsSyncDirectionControl() {
    return nativeGetSupportsSyncDirectionControl(getHandle());
  }

  public boolean getSupportsSyncModelGeodatabase() {
    return nativeGetSupportsSyncModelGeodatabase(getHandle());
  }

  public boolean getSupportsSyncModelLayer() {
    return nativeGetSupportsSyncModelLayer(getHandle());
  }

  public boolean getSupportsSyncModelNone() {
    return nativeGetSupportsSyncModelNone(getHandle());
  }

  public boolean getSupportsUtilityNetworkSystem() {
    return nativeGetSupportsUtilityNetworkSystem(getHandle());
  }

  public boolean getSupportsUtilityNetworkTopology() {
    return nativeGetSupportsUtilityNetworkTopology(getHandle());
  }

  public boolean getSupportsUtilityNetworkTopologySync() {
    return nativeGetSupportsUtilityNetworkTopologySync(getHandle());
  }

  public boolean getSupportsUtilityNetworkTopologySyncDownloadOnly() {
    return nativeGetSupportsUtilityNetworkTopologySyncDownloadOnly(getHandle());
  }

  static {
    // Runs once when the class initializes, which the language guarantees happens before any of
    // its static native methods can be invoked.
    ArcGISEnvironment.initialize();
  }

  /**
   * Native object address; 0 means none or already destroyed.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Acts as a fallback for wrappers that were never closed; exceptions are reported to stderr and
   * swallowed so that super.finalize still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSyncCapabilities.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Makes disposal one-shot: the first of close, dispose or finalize wins, even across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // compareAndSet lets exactly one caller through, so nativeDestroy never runs twice on the same
    // handle; a later call, such as finalize after close, does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed even when it was already 0, so getHandle reports 0 after disposal.
      mHandle = 0;
    }
  }

  protected native static void nativeDestroy(long nativeHandle);

}
