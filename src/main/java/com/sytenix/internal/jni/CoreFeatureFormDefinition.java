package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A definition of a feature's form.
 * Form definitions can be loaded from a JSON definition.
 */
public class CoreFeatureFormDefinition implements Closeable, CoreInstanceId, CoreJSONSerializable {

  static {
    // Native methods are only safe once the environment is initialized, so this runs before any
    // native call in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * The 64-bit address of an object created in native code that this object is
   * a proxy for. The value of mHandle will be 0 if this object has been disposed.
   * Off-heap memory associated with mHandle is released when dispose() is called.
   */
  protected long mHandle;

  /**
   * A 64 bit address of a weak global reference helper for this object.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * volatile makes the cached id visible across threads. The null check is not atomic, so
   * concurrent first calls may each fetch it, and the last write wins.
   */
  private volatile Long mInstanceId;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected CoreFeatureFormDefinition() {
  }
  /**
   * Creates a CoreFeatureFormDefinition from the given handle, which the new object takes ownership of.
   * Returns null if the handle is 0.
   */
  public static CoreFeatureFormDefinition createCoreFeatureFormDefinitionFromHandle (long handle) {
    // A 0 handle means there is no native object, so callers get null.
    if (handle == 0) {
      return null;
    }
    CoreFeatureFormDefinition coreFeatureFormDefinition = new CoreFeatureFormDefinition();
    if (coreFeatureFormDefinition.mHandle != 0) {
      nativeDestroy(coreFeatureFormDefinition.mHandle);
    }
    // The new proxy owns this handle and destroys it on dispose or finalization.
    coreFeatureFormDefinition.mHandle = handle;
    return coreFeatureFormDefinition;
  }

  public long getHandle() { return mHandle; }

  /**
   * Description of the form.
   */
  public String getDescription() {
    byte[] bytes = CoreFeatureFormDefinition.nativeGetDescription(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * The instance id for this object, fetched once and cached.
   */
  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      // Once cached, the id is returned without a native call, even after dispose has zeroed the
      // handle.
      mInstanceId = new Long(CoreFeatureFormDefinition.nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public String getTitle() {
    byte[] bytes = CoreFeatureFormDefinition.nativeGetTitle(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Contains all unknown json elements.
   */
  @Override
  public CoreDictionary getUnknownJSON() { return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureFormDefinition.nativeGetUnknownJSON(getHandle())); }

  /**
   * Contains the elements the client does not support.
   */
  @Override
  public CoreDictionary getUnsupportedJSON() { return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureFormDefinition.nativeGetUnsupportedJSON(getHandle())); }

  /**
   * Creates a form definition from its JSON representation.
   */
  public static CoreFeatureFormDefinition fromJSON(String json) { return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(CoreFeatureFormDefinition.nativeFromJSON(json)); }

  /**
   * Serializes object to JSON.
   */
  @Override
  public String toJSON() {
    // Null bytes from native code give a null string, not an empty one.
    byte[] bytes = CoreFeatureFormDefinition.nativeToJSON(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Backstop for definitions that were never disposed. Exceptions are logged so super.finalize
   * still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureFormDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the off-heap native (C++) memory associated with this object.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet makes repeated dispose calls, or a race with the finalizer, destroy the handle
    // only once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
  private static native long nativeFromJSON(String json);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeToJSON(long handle);
}
