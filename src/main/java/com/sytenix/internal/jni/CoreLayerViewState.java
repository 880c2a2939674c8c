package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLayerViewState class.
 */
public class CoreLayerViewState implements Closeable {
  /**
   * Pointer to object in memory.
   */
  protected long mHandle;

  /**
   * A weak global reference to a Java native peer.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class is initialized, so the environment is set up before any native call
    // in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flag that keeps track of disposed state
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Constructor for internal use only.
   */
  protected CoreLayerViewState() {
  }

  /**
   * Create an instance of CoreLayerViewState from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLayerViewState instance
   */
  public static CoreLayerViewState createCoreLayerViewStateFromHandle(long handle) {
    CoreLayerViewState coreLayerViewState = null;
    if (handle != 0) {
      // Instances come only from native handles; a zero handle returns null and the wrapper owns
      // any other handle.
      coreLayerViewState = new CoreLayerViewState();
      if (coreLayerViewState.mHandle != 0) {
        coreLayerViewState.nativeDestroy(coreLayerViewState.mHandle);
      }
      coreLayerViewState.mHandle = handle;
    }
    return coreLayerViewState;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * If the layer view has an error, this error object contains information about the error.
   *
   * @return the error. assumes property: `CoreError`
   */
  public CoreError getError() {
    // A zero handle from native code yields null.
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }

  /**
   * Status of the layer view.
   *
   * @return the status. assumes property: `Integer`
   */
  public int getStatus() {
    // The status is passed through as a raw int without conversion to an enum.
    return nativeGetStatus(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerViewState.\n" + e.getMessage());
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

  private void disposeInner() {
    // compareAndSet makes disposal happen once, whichever of close, dispose or the finalizer runs
    // first.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  // Native method declaration.
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetError(long handle);

  private static native int nativeGetStatus(long handle);
}
