/*
 * Wraps a native utility network element held as a long handle. Each getter or setter passes the
 * handle to a static native method, and getters that return objects wrap the returned handle
 * through that type's factory. Instances come only from createCoreUtilityElementFromHandle, which
 * adopts a non-zero handle and returns null for 0. The handle is released once, by whichever of
 * dispose, close or the finalizer runs first. After that mHandle is 0, and later calls pass 0 to
 * native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityElement implements Closeable
{
  static {
    // Runs when the class is first initialized, so the environment setup happens before any native
    // method of this class is called.
    ArcGISEnvironment.initialize();
  }
  /**
   * Guards disposal so nativeDestroy runs at most once, even when dispose, close and the finalizer
   * all run or run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreUtilityElement() {
    // Do nothing
  }

  public static CoreUtilityElement createCoreUtilityElementFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityElement cls = new CoreUtilityElement();
      // Releases any native object the constructor created before adopting the given handle; the
      // protected constructor here creates none, so mHandle is still 0 at this point.
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public long getHandle() { return mHandle; }

  public CoreUtilityAssetGroup getAssetGroup() {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
  }
  private static native long nativeGetAssetGroup(long handle);

  public CoreUtilityAssetType getAssetType() {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
  }
  private static native long nativeGetAssetType(long handle);

  public double getFractionAlongEdge() {
    return nativeGetFractionAlongEdge(getHandle());
  }
  private static native double nativeGetFractionAlongEdge(long handle);

  public void setFractionAlongEdge(double value) {
    nativeSetFractionAlongEdge(getHandle(), value);
  }
  private static native void nativeSetFractionAlongEdge(long handle, double value);

  public CoreGUID getGlobalId() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(getHandle()));
  }
  private static native long nativeGetGlobalId(long handle);

  public boolean getIsValid() {
    return nativeGetIsValid(getHandle());
  }
  private static native boolean nativeGetIsValid(long handle);

  public CoreUtilityNetworkSource getNetworkSource() {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
  }
  private static native long nativeGetNetworkSource(long handle);

  public long getObjectId() {
    return nativeGetObjectId(getHandle());
  }
  private static native long nativeGetObjectId(long handle);

  public CoreUtilityTerminal getTerminal() {
    return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetTerminal(getHandle()));
  }
  private static native long nativeGetTerminal(long handle);

  public void setTerminal(CoreUtilityTerminal value) {
    // A null terminal is sent to native code as handle 0.
    nativeSetTerminal(getHandle(), value != null ? value.getHandle() : 0);
  }
  private static native void nativeSetTerminal(long handle, long terminalHandle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityElement.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() { dispose(); }

  /**
   * Dispose and destroy this object.
   */
public void dispose()  {
    disposeInner();
  }
  private void disposeInner()  {
    // compareAndSet flips the flag only for the first caller, so a second dispose, or the
    // finalizer after close, skips the destroy.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle keeps later getters from passing the released handle to native code.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
