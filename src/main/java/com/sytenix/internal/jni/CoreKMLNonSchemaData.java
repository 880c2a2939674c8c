/*
 * Wraps a native handle holding a KML node's extra data that is not tied to a schema. It exposes
 * the data's attributes and fields and lets callers add, set or remove them by name. Instances
 * come from static factories that adopt a non-zero native handle, and dispose, close or the
 * finalizer destroys that handle once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLNonSchemaData implements Closeable {
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreKMLNonSchemaData() {
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper, whose mHandle starts at 0, adopts the
   * handle and becomes responsible for destroying it.
   */
  public static CoreKMLNonSchemaData createCoreKMLNonSchemaDataFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLNonSchemaData obj = new CoreKMLNonSchemaData();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
  }

  public CoreArray getFields() {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }

  /**
   * A null field or value is passed to native code as handle 0.
   */
  public void addTypedField(CoreKMLSimpleField field, CoreElement value) {
    nativeAddTypedField(getHandle(), field != null ? field.getHandle() : 0, value != null ? value.getHandle() : 0);
  }

  public void addUntypedField(String key, String value) {
    nativeAddUntypedField(getHandle(), key, value);
  }

  /**
   * Both factories build the native object from the dictionary's handle, using 0 for null, and
   * wrap the result, so a 0 result gives null.
   */
  public static CoreKMLNonSchemaData createWithTypedAttributes(CoreDictionary attributes) {
    return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeCreateWithTypedAttributes(attributes != null ? attributes.getHandle() : 0));
  }

  public static CoreKMLNonSchemaData createWithUntypedAttributes(CoreDictionary attributes) {
    return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeCreateWithUntypedAttributes(attributes != null ? attributes.getHandle() : 0));
  }

  public CoreKMLSimpleField getField(String name) {
    return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetField(getHandle(), name));
  }

  public void removeField(String name) {
    nativeRemoveField(getHandle(), name);
  }

  public void setAttributeValue(String name, CoreElement value) {
    nativeSetAttributeValue(getHandle(), name, value != null ? value.getHandle() : 0);
  }

  /**
   * Exceptions from cleanup are printed, not rethrown, and super.finalize still runs.
   */
  @Override
  protected void finalize() throws java.lang.Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLNonSchemaData.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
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

  /**
   * compareAndSet makes the native destroy run at most once, and mHandle is 0 for any later call.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  private static native void nativeAddTypedField(long nativeHandle, long field, long value);

  private static native void nativeAddUntypedField(long nativeHandle, String key, String value);

  private static native long nativeCreateWithTypedAttributes(long attributes);

  private static native long nativeCreateWithUntypedAttributes(long attributes);

  protected static native void nativeDestroy(long nativeHandle);

  private static native long nativeGetAttributes(long nativeHandle);

  private static native long nativeGetField(long nativeHandle, String name);

  private static native long nativeGetFields(long nativeHandle);

  private static native void nativeRemoveField(long nativeHandle, String name);

  private static native void nativeSetAttributeValue(long nativeHandle, String name, long value);
}
