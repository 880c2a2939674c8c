/*
 * Wraps a native statistic definition made of a field name, a statistic type and an output alias.
 * The public constructor creates the native object from those three values, while the factory
 * adopts an existing handle. Getters read through static natives: strings arrive as UTF-8 bytes,
 * and the type arrives as an integer code that CoreStatisticType.fromValue maps. Release follows
 * the same at-most-once path through disposeInner from close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticDefinition implements Closeable {
  /**
   * Zero gives null. Otherwise the returned object owns the handle and destroys it when released.
   */
  public static CoreStatisticDefinition createCoreStatisticDefinitionFromHandle(long handle) {
    if (handle != 0) {
        CoreStatisticDefinition list = new CoreStatisticDefinition();
        if (list.mHandle != 0) {
          nativeDestroy(list.mHandle);
        }
        list.mHandle = handle;
        return list;
    }
    return null;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  protected CoreStatisticDefinition() {
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  public String getOnFieldName() {
    // A null byte array from native code becomes null, not an empty string.
    final byte[] buffer = nativeGetOnFieldName(getHandle());
    return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetOnFieldName(long handle);

  public String getOutputAlias() {
    final byte[] buffer = nativeGetOutputAlias(getHandle());
    return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetOutputAlias(long handle);

  public CoreStatisticType getStatisticType() {
    // An integer code not listed in CoreStatisticType makes fromValue throw
    // UnsupportedOperationException.
    return CoreStatisticType.fromValue(nativeGetStatisticType(getHandle()));
  }

  private static native int nativeGetStatisticType(long handle);

  public void setOnFieldName(String value) {
    // Setters pass Java strings straight to native code. Only the getters decode bytes.
    nativeSetOnFieldName(getHandle(), value);
  }

  private static native void nativeSetOnFieldName(long handle, String value);

  public void setOutputAlias(String value) {
    nativeSetOutputAlias(getHandle(), value);
  }

  private static native void nativeSetOutputAlias(long handle, String value);

  public void setStatisticType(CoreStatisticType value) {
    // value must be non-null, because its integer code is read before the native call.
    nativeSetStatisticType(getHandle(), value.getValue());
  }

  private static native void nativeSetStatisticType(long handle, int value);

  public CoreStatisticDefinition(String onFieldName,
      CoreStatisticType statisticType, String outputAlias) {
    // statisticType must be non-null for the same reason. Both strings are passed as given, null
    // included.
    mHandle = nativeCreateWith(onFieldName, statisticType.getValue(), outputAlias);
  }

  private static native long nativeCreateWith(String onFieldName, int statisticType,
      String outputAlias);

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer" +
          " of CoreStatisticDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  protected static native void nativeDestroy(long handle);

  @Override
    public void close() {
      dispose();
    }

  public void dispose() {
    disposeInner();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // Only the first release call wins, so nativeDestroy runs at most once even if close and the
    // finalizer both run.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
  
  
}
