/*
 * Wraps a native aggregate field definition: an output name and alias, plus a statistic type
 * applied either to a named source field or to a CoreArcadeExpression. Each public constructor
 * picks one source form through its own native create call, and the setters can change any part
 * later. Accessors pass mHandle to static native methods, decode strings from UTF-8 and turn
 * returned handles into wrapper objects. The native handle is destroyed only once, by the first of
 * close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAggregateField implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetAlias(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetStatisticType(long handle);

  private static native byte[] nativeGetStatisticFieldName(long handle);

  private static native long nativeGetStatisticExpression(long handle);

  private static native long nativeCreateWithArcadeExpression(String name, long statistic_expression, int statistic_type);

  private static native long nativeCreateWithFieldName(String name, String statistic_field_name, int statistic_type);

  private static native void nativeSetAlias(long handle, String alias);

  private static native void nativeSetName(long handle, String name);

  private static native void nativeSetStatisticType(long handle, int statistic_type);

  private static native void nativeSetStatisticFieldName(long handle, String statistic_field_name);

  private static native void nativeSetStatisticExpression(long handle, long statistic_expression);

  /**
   * Leaves mHandle at zero. createCoreAggregateFieldFromHandle uses it so that no native object is
   * created only to be thrown away.
   */
  protected CoreAggregateField() {
  }

  /**
   * A null expression is sent to native as handle 0. statisticType must be non-null because
   * getValue() is called on it here; for example, SUM passes 6.
   */
  public CoreAggregateField(String name, CoreArcadeExpression statisticExpression,
      CoreAggregateStatisticType statisticType) {
    this.mHandle = nativeCreateWithArcadeExpression(name, statisticExpression != null ? statisticExpression.getHandle() : 0, statisticType.getValue());
  }

  /**
   * Works like the expression form, except the statistic is computed over the field named
   * statisticFieldName; both strings go to native unconverted.
   */
  public CoreAggregateField(String name, String statisticFieldName,
      CoreAggregateStatisticType statisticType) {
    this.mHandle = nativeCreateWithFieldName(name, statisticFieldName, statisticType.getValue());
  }

  
  
  /**
   * Returns null for a zero handle, otherwise a wrapper that owns nativeHandle. The protected
   * constructor leaves mHandle at zero, so the destroy on the next line is skipped in this class.
   */
  public static CoreAggregateField createCoreAggregateFieldFromHandle(long nativeHandle) {
    CoreAggregateField object = null;
    if (nativeHandle != 0) {
      object = new CoreAggregateField();
      if (object.mHandle != 0) nativeDestroy(object.mHandle);
      object.mHandle = nativeHandle;
    }
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  public String getAlias() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetAlias(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setAlias(String newValue) {
    long nativeHandle = getHandle();
    nativeSetAlias(nativeHandle, newValue);
  }

  public String getName() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetName(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setName(String newValue) {
    long nativeHandle = getHandle();
    nativeSetName(nativeHandle, newValue);
  }

  /**
   * Turns the handle returned by native into a CoreArcadeExpression through that class's own
   * factory.
   */
  public CoreArcadeExpression getStatisticExpression() {
    long nativeHandle = getHandle();
    return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetStatisticExpression(nativeHandle));
  }

  public void setStatisticExpression(CoreArcadeExpression newValue) {
    long nativeHandle = getHandle();
    // A null expression is sent to native as handle 0 instead of throwing.
    nativeSetStatisticExpression(nativeHandle, newValue != null ? newValue.getHandle() : 0);
  }

  public String getStatisticFieldName() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetStatisticFieldName(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setStatisticFieldName(String newValue) {
    long nativeHandle = getHandle();
    nativeSetStatisticFieldName(nativeHandle, newValue);
  }

  public CoreAggregateStatisticType getStatisticType() {
    long nativeHandle = getHandle();
    // The native code is mapped with fromValue, which throws UnsupportedOperationException for any
    // code outside 0 to 7.
    return CoreAggregateStatisticType.fromValue(nativeGetStatisticType(nativeHandle));
  }

  public void setStatisticType(CoreAggregateStatisticType newValue) {
    long nativeHandle = getHandle();
    // newValue must be non-null, since getValue() is called on it.
    nativeSetStatisticType(nativeHandle, newValue.getValue());
  }

  @Override
  protected void finalize() throws Throwable {
    // Any Exception from disposal is printed rather than propagated, so super.finalize() still
    // runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAggregateField.\n" + e.getMessage());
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
    
    // Only the first of close, dispose or finalize wins compareAndSet and destroys the handle;
    // mHandle is then zeroed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
  
  static {
    ArcGISEnvironment.initialize();
  }
}
