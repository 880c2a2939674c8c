package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapServiceCapabilities implements Closeable {

  static {
    // Runs once, when the class is first used, so the environment is initialized before any native
    // method of this class is called.
    ArcGISEnvironment.initialize();
  }

  public static CoreMapServiceCapabilities createCoreMapServiceCapabilitiesFromHandle(
      long handle) {
    // A zero handle means there is no native object, so callers get null instead of a wrapper.
    if (handle == 0) {
      return null;
    }
    CoreMapServiceCapabilities instance = new CoreMapServiceCapabilities();

    // destroy the handle if there is already an instance with a valid handle
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    // From here on this instance owns the handle, and dispose, close or the finalizer destroys it.
    instance.mHandle = handle;
    return instance;
  }

  // flag that signals whether dispose method has been called
  private final AtomicBoolean mDisposed;


  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Create an instance of CoreMapServiceCapabilities.
   */
  protected CoreMapServiceCapabilities() {
    mDisposed = new AtomicBoolean(false);
  }

  /**
   * Get the native handle of this object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Retrieves the value of SupportsData property.
   *
   * @return true if the map service supports retrieving data or exporting data from the database 
   * that is being published
   */
  public boolean getSupportsData() {
    return nativeGetSupportsData(getHandle());
  }

  /**
   * Retrieves the value of SupportsMap property.
   *
   * @return true if the map service supports the map capability
   */
  public boolean getSupportsMap() {
    return nativeGetSupportsMap(getHandle());
  }

  /**
   * Retrieves the value of SupportsQuery property.
   *
   * @return true if the map service supports logical feature queries
   */
  public boolean getSupportsQuery() {
    return nativeGetSupportsQuery(getHandle());
  }

  /**
   * Retrieves the value of SupportsTilemap property.
   *
   * @return true if the map service supports the tilemap capability
   */
  public boolean getSupportsTilemap() {
    return nativeGetSupportsTilemap(getHandle());
  }

  /**
   * Retrieves the value of SupportsTilesOnly property.
   *
   * @return true if the map service supports tiles only
   */
  public boolean getSupportsTilesOnly() {
    return nativeGetSupportsTilesOnly(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    // Any exception from disposal is printed, not rethrown, and super.finalize still runs.
    try {
      this.disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreMapServiceCapabilities.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets only the first of close, dispose or the finalizer destroy the handle,
    // even when they race. Later calls do nothing.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal the getters pass a zero handle to native code.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long mHandle);

  private static native boolean nativeGetSupportsData(long mHandle);

  private static native boolean nativeGetSupportsMap(long mHandle);

  private static native boolean nativeGetSupportsQuery(long mHandle);

  private static native boolean nativeGetSupportsTilemap(long mHandle);

  private static native boolean nativeGetSupportsTilesOnly(long mHandle);
}
