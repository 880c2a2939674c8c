package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGIS Maps SDK core CoreLevelLayerDefinition class.
 */
public class CoreLevelLayerDefinition implements Closeable, CoreJSONSerializable {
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
  protected CoreLevelLayerDefinition() {
  }

  /**
   * Construct a `LevelLayerDefinition` object.
   *
   * @param facilityIdField assumes property: `String`
   * @param layerId assumes property: `String`
   * @param levelIdField assumes property: `String`
   * @param levelNumberField assumes property: `String`
   * @param longNameField assumes property: `String`
   * @param shortNameField assumes property: `String`
   * @param verticalOrderField assumes property: `String`
   */
  public CoreLevelLayerDefinition(String facilityIdField, String layerId, String levelIdField, String levelNumberField, String longNameField, String shortNameField, String verticalOrderField) {
    // Arguments are passed in declaration order; all seven are Strings, so swapping two still
    // compiles but sets the wrong fields. The new native object is owned by this instance.
    mHandle = nativeCreateWithProperties(facilityIdField, layerId, levelIdField, levelNumberField, longNameField, shortNameField, verticalOrderField);
  }

  /**
   * Create an instance of CoreLevelLayerDefinition from an internal handle.
   *
   * @param handle internal handle
   * @return CoreLevelLayerDefinition instance
   */
  public static CoreLevelLayerDefinition createCoreLevelLayerDefinitionFromHandle(long handle) {
    // Returns null for a zero handle; otherwise the wrapper owns the handle and destroys it on
    // disposal.
    CoreLevelLayerDefinition coreLevelLayerDefinition = null;
    if (handle != 0) {
      coreLevelLayerDefinition = new CoreLevelLayerDefinition();
      // The protected constructor leaves mHandle at 0, so nothing is destroyed here.
      if (coreLevelLayerDefinition.mHandle != 0) {
        coreLevelLayerDefinition.nativeDestroy(coreLevelLayerDefinition.mHandle);
      }
      coreLevelLayerDefinition.mHandle = handle;
    }
    return coreLevelLayerDefinition;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Name of the `String` column in the levels layer that specifies the facility Id associated with the level.
   *
   * @return the facility id field. assumes property: `String`
   */
  public String getFacilityIdField() {
    // A null byte array from native code becomes null; anything else is decoded as UTF-8. The
    // other field getters follow the same rule.
    byte[] ret = nativeGetFacilityIdField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Layer id of the sublayer in the service that corresponds to Levels.
   *
   * @return the layer id. assumes property: `String`
   */
  public String getLayerId() {
    // The layer id is returned as a String, not a number.
    byte[] ret = nativeGetLayerId(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Name of the `String` column that specifies the id for the level.
   *
   * @return the level id field. assumes property: `String`
   */
  public String getLevelIdField() {
    byte[] ret = nativeGetLevelIdField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Name of the `String` column that specifies the level number to which the feature/object is associated.
   *
   * @return the level number field. assumes property: `String`
   */
  public String getLevelNumberField() {
    byte[] ret = nativeGetLevelNumberField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Name of the `String` column that specifies the long name of the level.
   *
   * @return the long name field. assumes property: `String`
   */
  public String getLongNameField() {
    byte[] ret = nativeGetLongNameField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Name of the `String` column that specifies the short name of the level.
   *
   * @return the short name field. assumes property: `String`
   */
  public String getShortNameField() {
    byte[] ret = nativeGetShortNameField(getHandle());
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
    // A zero handle from native code yields null.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   * Field used to determine the sequence of each level in the collection.
   *
   * @return the vertical order field. assumes property: `String`
   */
  public String getVerticalOrderField() {
    byte[] ret = nativeGetVerticalOrderField(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  /**
   * Create a CoreLevelLayerDefinition from a JSON `String`.
   *
   * @param jsonString assumes property: `String`
   * @return CoreLevelLayerDefinition instance. assumes property: `CoreLevelLayerDefinition`
   */
  public static CoreLevelLayerDefinition fromJSON(String jsonString) {
    // If nativeFromJSON returns 0, this returns null instead of a wrapper.
    return createCoreLevelLayerDefinitionFromHandle(nativeFromJSON(jsonString));
  }

  /**
   * Convert this CoreJSONSerializable-based object into a JSON `String`.
   *
   * @return JSON `String` representation. assumes property: `String`
   */
  @Override
  public String toJSON() {
    // A null byte array from native code becomes null rather than an empty string.
    byte[] ret = nativeToJSON(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are printed and swallowed so finalization goes on; Errors are not caught, but
      // finally still calls super.finalize.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLevelLayerDefinition.\n" + e.getMessage());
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
      // After disposal getHandle returns 0, and getters then pass handle 0 to native code.
      mHandle = 0;
    }
  }

  // Native method declaration.
  private static native long nativeCreateWithProperties(String facilityIdField, String layerId, String levelIdField, String levelNumberField, String longNameField, String shortNameField, String verticalOrderField);

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetFacilityIdField(long handle);

  private static native byte[] nativeGetLayerId(long handle);

  private static native byte[] nativeGetLevelIdField(long handle);

  private static native byte[] nativeGetLevelNumberField(long handle);

  private static native byte[] nativeGetLongNameField(long handle);

  private static native byte[] nativeGetShortNameField(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native byte[] nativeGetVerticalOrderField(long handle);

  private static native long nativeFromJSON(String jsonString);

  private static native byte[] nativeToJSON(long handle);
}
