package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLegendInfo class.
 */
public class CoreLegendInfo implements Closeable {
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
  protected CoreLegendInfo() {
  }

  /**
   * Create an instance of CoreLegendInfo from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLegendInfo instance
   */
  public static CoreLegendInfo createCoreLegendInfoFromHandle(long handle) {
    CoreLegendInfo coreLegendInfo = null;
    if (handle != 0) {
      // Instances come only from native handles; a zero handle returns null.
      coreLegendInfo = new CoreLegendInfo();
      if (coreLegendInfo.mHandle != 0) {
        coreLegendInfo.nativeDestroy(coreLegendInfo.mHandle);
      }
      coreLegendInfo.mHandle = handle;
    }
    return coreLegendInfo;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Text that describes the symbol.
   *
   * @return the name. assumes property: `String`
   */
  public String getName() {
    byte[] ret = nativeGetName(getHandle());
    // A null byte array from native code becomes null; anything else is decoded as UTF-8.
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Symbol of the legend info.
   *
   * @return the symbol. assumes property: `Symbol`
   */
  public CoreSymbol getSymbol() {
    return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
  }

  /**
   * Return whether this object is equal to the other object.
   *
   * @param other assumes property: `CoreLegendInfo`
   * @return return value. assumes property: `Boolean`
   */
  public boolean equals(CoreLegendInfo other) {
    // This overloads rather than overrides Object.equals, so equals(Object) and hash-based
    // collections still compare by identity. A null other is passed as handle 0.
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  /**
   * Hash of the native LegendInfo value.
   *
   * @return hash value. assumes property: `Long`
   */
  public long getHash() {
    // This is not hashCode; hashCode stays the identity hash from Object.
    return nativeGetHash(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLegendInfo.\n" + e.getMessage());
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
    // compareAndSet makes disposal happen once, even if close and the finalizer race.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  // Native method declaration.
  protected static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long otherHandle);

  private static native long nativeGetHash(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native long nativeGetSymbol(long handle);
}
