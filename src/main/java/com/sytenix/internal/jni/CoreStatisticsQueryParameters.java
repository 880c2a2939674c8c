/*
 * Holds the native parameters for a statistics query: statistic definitions, a geometry with a
 * spatial relationship, group-by and order-by fields, a time extent and a where clause. The
 * constructor creates the native object from a vector of definitions. Getters wrap returned
 * handles in new CoreGeometry, CoreVector or CoreTimeExtent objects. Setters give native code the
 * handle of the object passed. This object's own handle is freed at most once through
 * disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryParameters implements Closeable {
  /**
   * Zero returns null. Otherwise the new object owns the handle.
   */
  public static CoreStatisticsQueryParameters createCoreStatisticsQueryParametersFromHandle(long handle) {
    if (handle != 0) {
        CoreStatisticsQueryParameters list = new CoreStatisticsQueryParameters();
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
  
  protected CoreStatisticsQueryParameters() {
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGeometry getGeometry() {
    // Each getter call builds a fresh wrapper, so two calls give distinct Java objects around
    // whatever native code returns.
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  private static native long nativeGetGeometry(long handle);

  public CoreVector getGroupByFieldNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGroupByFieldNames(getHandle()));
  }

  private static native long nativeGetGroupByFieldNames(long handle);

  public CoreVector getOrderByFields() {
    return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
  }

  private static native long nativeGetOrderByFields(long handle);

  public CoreSpatialRelationship getSpatialRelationship() {
    // A code not listed in CoreSpatialRelationship makes fromValue throw
    // UnsupportedOperationException.
    return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
  }

  private static native int nativeGetSpatialRelationship(long handle);

  public CoreVector getStatisticDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetStatisticDefinitions(getHandle()));
  }

  private static native long nativeGetStatisticDefinitions(long handle);

  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }

  private static native long nativeGetTimeExtent(long handle);

  public String getWhereClause() {
    final byte[] buffer = nativeGetWhereClause(getHandle());
    // A null buffer is returned as null. Otherwise the bytes are decoded as UTF-8.
    return buffer != null ? new String(buffer, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetWhereClause(long handle);

  public void setGeometry(CoreGeometry value) {
    // A null geometry is sent as handle 0. The argument keeps its own wrapper, and this call only
    // passes its handle.
    nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetGeometry(long handle, long value);

  public void setGroupByFieldNames(CoreVector value) {
    // Uses the same null-to-0 mapping as setGeometry, as the other object-valued setters here do.
    nativeSetGroupByFieldNames(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetGroupByFieldNames(long handle, long value);

  public void setOrderByFields(CoreVector value) {
    nativeSetOrderByFields(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetOrderByFields(long handle, long value);

  public void setSpatialRelationship(CoreSpatialRelationship value) {
    // Unlike the object setters, this one throws NullPointerException on a null value, because
    // getValue is called on it.
    nativeSetSpatialRelationship(getHandle(), value.getValue());
  }

  private static native void nativeSetSpatialRelationship(long handle, int value);

  public void setStatisticDefinitions(CoreVector value) {
    nativeSetStatisticDefinitions(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetStatisticDefinitions(long handle, long value);

  public void setTimeExtent(CoreTimeExtent value) {
    nativeSetTimeExtent(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetTimeExtent(long handle, long value);

  public void setWhereClause(String value) {
    // The clause goes to native code as a Java string. No UTF-8 encoding happens here, unlike the
    // decoding in getWhereClause.
    nativeSetWhereClause(getHandle(), value);
  }

  private static native void nativeSetWhereClause(long handle, String value);

  public CoreStatisticsQueryParameters(CoreVector statisticDefinitions) {
    // A null definitions vector is passed as handle 0.
    mHandle = nativeCreateWith(statisticDefinitions != null ? statisticDefinitions.getHandle() : 0);
  }

  private static native long nativeCreateWith(long statisticDefinitions);

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer" +
          " of CoreStatisticsQueryParameters.\n" + e.getMessage());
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
    // Only the first release reaches nativeDestroy. Later calls and the finalizer find the flag
    // already set.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
  
  
}
