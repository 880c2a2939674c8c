/*
 * Wraps a native object that reports, read-only, the names of a feature's edit tracking fields and
 * its realm. Each getter fetches UTF-8 bytes from native code for the handle and decodes them.
 * Nothing is cached, so the values follow the native object. The wrapper owns its handle and
 * destroys it once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about the edit tracking fields of a feature: creation date, creator, editor,
 * edit date and realm.
 */
public class CoreEditFieldsInfo implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  // Handle to Core Object
  protected long mHandle;

  // Helper for the native weak global reference
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Protected Constructor
  protected CoreEditFieldsInfo() {
  }

  // Static factory method wrapping an existing native handle
  public static CoreEditFieldsInfo createCoreEditFieldsInfoFromHandle(long handle) {
    // Zero stands for no native object and yields null.
    if (handle == 0) return null;

    CoreEditFieldsInfo result = new CoreEditFieldsInfo();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Ownership passes to the wrapper here, because its disposal calls nativeDestroy on this
    // handle.
    result.mHandle = handle;
    return result;
  }

  // Accessor for the native handle
  public long getHandle() {
    return mHandle;
  }

  // Properties
  public String getCreationDateField() {
    byte[] bytes = nativeGetCreationDateField(getHandle());
    // Native code returns raw bytes. A null array becomes a null String; otherwise the bytes are
    // decoded as UTF-8, the same pattern each string getter below uses.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getCreatorField() {
    byte[] bytes = nativeGetCreatorField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getEditDateField() {
    byte[] bytes = nativeGetEditDateField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getEditorField() {
    byte[] bytes = nativeGetEditorField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getRealm() {
    byte[] bytes = nativeGetRealm(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception exception) {
      // The error is printed rather than rethrown, so super.finalize still runs.
      System.err.println(
          "Error - exception thrown in finalizer of CoreEditFieldsInfo.\n" + exception.getMessage());
      exception.printStackTrace();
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

    // Only the first of close, dispose and finalize gets past this check, so the handle is
    // destroyed at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  /**
   * Returns the value as UTF-8 bytes or null; the Java getters do the decoding.
   */
  private static native byte[] nativeGetCreationDateField(long handle);

  private static native byte[] nativeGetCreatorField(long handle);

  private static native byte[] nativeGetEditDateField(long handle);

  private static native byte[] nativeGetEditorField(long handle);

  private static native byte[] nativeGetRealm(long handle);
}
