/*
 * Wraps a native record holding a numeric id, a name and a kind, and picks the Java wrapper class
 * from the kind the native side reports. createFromHandle asks native code for the type, maps it
 * through CoreIdInfoType and hands the handle to the matching factory. The other getters read the
 * id, the UTF-8 name and the type through the handle, and release happens once through close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdInfo implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreIdInfo() {}
  /**
   * Example: a handle whose native type is 1 maps to MAPSERVICELAYERIDINFO and goes to the
   * CoreMapServiceLayerIdInfo factory, while type 0 gives a plain CoreIdInfo. Handle 0 returns
   * null before any native call.
   */
  public static CoreIdInfo createFromHandle(long nativeHandle) {
    if (nativeHandle == 0L) {
      return null;
    }
    // fromValue throws for integers outside the enum, so an unmapped type fails here rather than
    // in the switch.
    CoreIdInfoType objectType = CoreIdInfoType.fromValue(nativeGetObjectType(nativeHandle));
    switch (objectType) {
      case IDINFO:
        return createCoreIdInfoFromHandle(nativeHandle);
      case MAPSERVICELAYERIDINFO:
        return CoreMapServiceLayerIdInfo.createCoreMapServiceLayerIdInfoFromHandle(nativeHandle);
      case FEATURESERVICELAYERIDINFO:
        return CoreFeatureServiceLayerIdInfo.createCoreFeatureServiceLayerIdInfoFromHandle(nativeHandle);
    }

    // Reached only for UNKNOWN (value -1), which has no case above.
    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
  }

  /**
   * Builds a plain CoreIdInfo without checking the native type; createFromHandle is the entry
   * point that dispatches by type.
   */
  public static CoreIdInfo createCoreIdInfoFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIdInfo wrapper = new CoreIdInfo();
      if (wrapper.mHandle != 0L) {
        nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = nativeHandle;
      return wrapper;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public long getId() {
    return nativeGetId(getHandle());
  }

  public String getName() {
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreIdInfoType getObjectType() {
    return CoreIdInfoType.fromValue(nativeGetObjectType(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIdInfo.\n" + e.getMessage());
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
    // Only the first disposal runs nativeDestroy; later ones find the flag already set.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetId(long ptr);

  private static native byte[] nativeGetName(long ptr);

  private static native int nativeGetObjectType(long ptr);
}
