package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Specifies the layer id and a filter to fetch features from the server.
 */
public class CoreGenerateLayerOption implements Closeable {
static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // of this class is called.
    ArcGISEnvironment.initialize();
}


  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
      
    } catch (Exception e) {
      // Exceptions from disposal are only reported here, not rethrown, and the finally block still
      // runs super.finalize.
      System.err.println("Error - exception thrown in finalizer of CoreGenerateLayerOption.\n"
        + e.getMessage());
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
    // compareAndSet lets only the first of close, dispose or finalize destroy the native object;
    // repeated or concurrent calls do nothing.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes getHandle return 0 after disposal, so a disposed wrapper never
      // passes the freed handle on.
      mHandle = 0L;

    }
  }

  /**
   * Create an instance of the CoreGenerateLayerOption class.
   */
  public CoreGenerateLayerOption() {
    // This wrapper owns the native object created here until close, dispose or finalization
    // releases it.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  /**
   * Wraps an existing native handle and takes ownership of it, so closing the wrapper destroys
   * that handle. A 0 handle yields null rather than a wrapper.
   */
  public static CoreGenerateLayerOption createCoreGenerateLayerOptionFromHandle(long handle) {
    if (handle != 0) {
      CoreGenerateLayerOption cpp = new CoreGenerateLayerOption();
      // The no-arg constructor has already allocated a native object, which is destroyed here so
      // only the adopted handle is owned.
      if (cpp.mHandle != 0) {
        nativeDestroy(cpp.mHandle);
      }
      cpp.mHandle = handle;
      return cpp;
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Create an instance of the CoreGenerateLayerOption class with the given layerId.
   */
  public CoreGenerateLayerOption(long layerId) {
    // Owns the native object created here, like the no-arg constructor.
    mHandle = nativeCreateWithLayerId(layerId);
  }

  private static native long nativeCreateWithLayerId(long layerId);

  /**
   * Create an instance of the CoreGenerateLayerOption class with the given layerId and where clause to filter row in fetching feature.
   */
  public CoreGenerateLayerOption(long layerId, String whereClause) {
    mHandle = nativeCreateWithLayerIdWhereClause(layerId, whereClause);
  }

  private static native long nativeCreateWithLayerIdWhereClause(long layerId, String whereClause);

  /**
   * Create an instance of the CoreGenerateLayerOption class with the given layerId and include related flag.
   */
  public CoreGenerateLayerOption(long layerId, boolean includeRelated) {
    mHandle = nativeCreateWithLayerIdIncludeRelated(layerId, includeRelated);
  }

  private static native long nativeCreateWithLayerIdIncludeRelated(long layerId, boolean includeRelated);

  /**
   * Whether the related tables and layers are fetched with the parent table or layer.
   */
  public boolean getIncludeRelated() {
    return nativeGetIncludeRelated(getHandle());
  }

  private static native boolean nativeGetIncludeRelated(long handle);

  public void setIncludeRelated(boolean includeRelated) {
    nativeSetIncludeRelated(getHandle(), includeRelated);
  }

  private static native void nativeSetIncludeRelated(long handle, boolean includeRelated);

  /**
   * The layer id.
   */
  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  private static native long nativeGetLayerId(long handle);

  public void setLayerId(long layerId) {
    nativeSetLayerId(getHandle(), layerId);
  }

  private static native void nativeSetLayerId(long handle, long layerId);

  /**
   * Specifies how the features of the layer are queried.
   */
  public CoreGenerateLayerQueryOption getQueryOption() {
    return CoreGenerateLayerQueryOption.fromValue(nativeGetQueryOption(getHandle()));
  }

  private static native int nativeGetQueryOption(long handle);

  public void setQueryOption(CoreGenerateLayerQueryOption option) {
    // A null option throws NullPointerException before native code is reached.
    nativeSetQueryOption(getHandle(), option.getValue());
  }

  private static native void nativeSetQueryOption(long handle, int option);

  /**
   * Whether the area of interest is used to filter the features of the layer.
   */
  public boolean getUseGeometry() {
    return nativeGetUseGeometry(getHandle());
  }

  private static native boolean nativeGetUseGeometry(long handle);

  public void setUseGeometry(boolean useGeometry) {
    nativeSetUseGeometry(getHandle(), useGeometry);
  }

  private static native void nativeSetUseGeometry(long handle, boolean useGeometry);

  /**
   * The where clause that specifies which features to download from the server.
   */
  public String getWhereClause() {
    // The native side returns UTF-8 bytes. A null result stays null rather than becoming an empty
    // string.
    final byte[] ret = nativeGetWhereClause(getHandle());
    if (ret != null) {
      return new String(ret, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  private static native byte[] nativeGetWhereClause(long handle);

  public void setWhereClause(String whereClause) {
    // The Java string is passed as given, so null reaches native code unchanged.
    nativeSetWhereClause(getHandle(), whereClause);
  }

  private static native void nativeSetWhereClause(long handle, String whereClause);

  /**
   * Creates a copy of a <c>CoreGenerateLayerOption</c> instance.
   */
  @Override
  public CoreGenerateLayerOption clone() {
    // The copy owns its own native handle and has to be closed separately from this instance. A 0
    // handle from nativeClone gives null.
    return createCoreGenerateLayerOptionFromHandle(nativeClone(getHandle()));
  }

  private static native long nativeClone(long handle);

  protected static native void nativeDestroy(long handle);
}
