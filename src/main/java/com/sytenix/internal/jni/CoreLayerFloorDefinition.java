package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLayerFloorDefinition class.
 */
public class CoreLayerFloorDefinition implements Closeable, CoreJSONSerializable {
  /**
   * Pointer to object in memory.
   */
  protected long mHandle;

  /**
   * A weak global reference to a Java native peer.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class is initialized, so the environment is set up before any native
    // method of this class is called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Flag that keeps track of disposed state
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Constructor for internal use only.
   */
  protected CoreLayerFloorDefinition() {
  }

  /**
   * Construct a `CoreLayerFloorDefinition` object from a `String`.
   *
   * @param floorField assumes property: `String`
   */
  public CoreLayerFloorDefinition(String floorField) {
    // The native object created here belongs to this instance and is released by dispose, close or
    // the finalizer.
    mHandle = nativeCreateWithProperties(floorField);
  }

  /**
   * Create an instance of CoreLayerFloorDefinition from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLayerFloorDefinition instance
   */
  public static CoreLayerFloorDefinition createCoreLayerFloorDefinitionFromHandle(long handle) {
    // Returns null for a zero handle; otherwise the wrapper takes ownership of the handle and
    // destroys it on dispose, close or finalization.
    CoreLayerFloorDefinition coreLayerFloorDefinition = null;
    if (handle != 0) {
      coreLayerFloorDefinition = new CoreLayerFloorDefinition();
      // The protected constructor leaves mHandle at 0, so nothing is destroyed here; the check
      // only matters if a constructor creates a native object that would otherwise leak.
      if (coreLayerFloorDefinition.mHandle != 0) {
        coreLayerFloorDefinition.nativeDestroy(coreLayerFloorDefinition.mHandle);
      }
      coreLayerFloorDefinition.mHandle = handle;
    }
    return coreLayerFloorDefinition;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Returns the name of the `String` column that specifies the floor id when layers are filtered according to the floor information.
   *
   * @return the floor field. assumes property: `String`
   */
  public String getFloorField() {
    // A null byte array from native code becomes null; anything else is decoded as UTF-8.
    byte[] ret = nativeGetFloorField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * When raw unknown JSON is passed to fromJSON, these are key value pairs which did not get consumed as part of the fromJSON operation.
   *
   * @return the unknown json. assumes property: `Dictionary`
   */
  @Override
  public CoreDictionary getUnknownJSON() {
    // A zero handle from native code yields null.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  /**
   * Key value pairs which are used internally to track information between serialization and deserialization.
   *
   * @return the unsupported json. assumes property: `Dictionary`
   */
  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   * Create a CoreLayerFloorDefinition from a JSON `String`.
   *
   * @param jsonString assumes property: `String`
   * @return CoreLayerFloorDefinition instance. assumes property: `CoreLayerFloorDefinition`
   */
  public static CoreLayerFloorDefinition fromJSON(String jsonString) {
    // If nativeFromJSON returns 0, this returns null instead of a wrapper.
    return createCoreLayerFloorDefinitionFromHandle(nativeFromJSON(jsonString));
  }

  /**
   * Convert this CoreJSONSerializable-based object into a JSON `String`.
   *
   * @return JSON `String` representation. assumes property: `String`
   */
  @Override
  public String toJSON() {
    byte[] ret = nativeToJSON(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerFloorDefinition.\n" + e.getMessage());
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
    // compareAndSet lets only the first of close, dispose or finalize destroy the native object,
    // so it is never destroyed twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal getHandle returns 0.
      mHandle = 0;
    }
  }

  // Native method declaration.
  private static native long nativeCreateWithProperties(String floorField);

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetFloorField(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native long nativeFromJSON(String jsonString);

  private static native byte[] nativeToJSON(long handle);
}
