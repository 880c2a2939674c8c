/*
 * Wraps a native site layer definition that names a layer ID, a name field and a site ID field,
 * all read-only once created. It can be built from those three strings, parsed with fromJSON, or
 * adopted from a handle, and it can be serialized back with toJSON. Unknown and unsupported JSON
 * are exposed as CoreDictionary wrappers. Disposal is once-only: disposeInner destroys the native
 * object and then zeroes mHandle.
 */
package com.sytenix.internal.jni;

public class CoreSiteLayerDefinition implements java.io.Closeable ,  CoreJSONSerializable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Ensure that the native library is loaded.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  public static CoreSiteLayerDefinition createCoreSiteLayerDefinitionFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The protected constructor allocates nothing, so mHandle is still 0 here and the destroy
    // branch below does not run.
    CoreSiteLayerDefinition result = new CoreSiteLayerDefinition();
    // Destroy any handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  protected CoreSiteLayerDefinition() {
    super();
  }

  public CoreSiteLayerDefinition(String layerId,
      String nameField,
      String siteIdField) {
    super();
    // The three strings go to native code as Java strings, with null arguments passed as null.
    this.mHandle = nativeCreateWithProperties((layerId != null ? layerId : null), (nameField != null ? nameField : null), (siteIdField != null ? siteIdField : null));
  }

  private native static long nativeCreateWithProperties(String layerId, String nameField, String siteIdField);

  // Properties

  public long getHandle() {
    return mHandle;
  }

  public String getLayerId() {
    // Native code returns UTF-8 bytes, which are decoded here; a null array yields a null string,
    // and the same applies to the other two field getters.
    byte[] bytes = nativeGetLayerId(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  private native static byte[] nativeGetLayerId(long handle);

  public String getNameField() {
    byte[] bytes = nativeGetNameField(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  private native static byte[] nativeGetNameField(long handle);

  public String getSiteIdField() {
    byte[] bytes = nativeGetSiteIdField(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  private native static byte[] nativeGetSiteIdField(long handle);

  // CoreJSONSerializable.

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  private native static long nativeGetUnknownJSON(long handle);

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  private native static long nativeGetUnsupportedJSON(long handle);

  // Static methods.

  public static CoreSiteLayerDefinition fromJSON(String json) {
    // A zero handle from nativeFromJSON becomes a null result rather than a wrapper.
    return createCoreSiteLayerDefinitionFromHandle(nativeFromJSON((json != null ? json : null)));
  }

  private native static long nativeFromJSON(String json);

  // CoreJSONSerializable.

  @Override
  public String toJSON() {
    // Serialization happens natively; the UTF-8 bytes are decoded to a String, and null stays
    // null.
    byte[] bytes = nativeToJSON(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  private native static byte[] nativeToJSON(long handle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // Finalizers should ignore all exceptions, but we should at least log them.
      System.err.println("Error - exception thrown in finalizer of CoreSiteLayerDefinition.\n" + e.getMessage());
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
    // Only the first of close, dispose or the finalizer gets past this atomic check, so the handle
    // is destroyed at most once.
    if (mDisposed.compareAndSet(false, true)) {
      // Only attempt to destroy the handle if it is non-zero.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
