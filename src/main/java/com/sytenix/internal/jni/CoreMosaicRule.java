package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native mosaic rule through mHandle. close(), dispose() and the
 * finalizer all release it, and the native object is destroyed at most once.
 */
public class CoreMosaicRule implements Closeable {
  /**
   * Set on the first disposal so that a later close(), dispose() or finalizer call does not
   * destroy the same handle again.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Zero means there is no native object, either because it was never adopted or because it has
   * been disposed.
   */
  protected long mHandle;

  /**
   * Creates a new native mosaic rule.
   */
  public CoreMosaicRule() {
    // Allocates a fresh native rule that this wrapper owns until disposal.
    mHandle = nativeCreate();
  }

  /**
   * Wraps an existing instance of CoreMosaicRule.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMosaicRule.
   */
  public static CoreMosaicRule createCoreMosaicRuleFromHandle(long handle) {
    // A zero handle yields null rather than a wrapper around nothing.
    if (handle != 0) {
      // The public constructor has already allocated a native rule, which would leak if simply
      // overwritten.
      CoreMosaicRule coreMosaicRule = new CoreMosaicRule();
      if (coreMosaicRule.mHandle != 0) {
        // Releases that throwaway rule before the given handle is adopted.
        nativeDestroy(coreMosaicRule.mHandle);
      }
      // The wrapper now owns the given handle, so disposing it destroys that native object.
      coreMosaicRule.mHandle = handle;
      return coreMosaicRule;
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Gets Whether or not the order to apply mosaic operator on rasters for each mosaic method is
   * listed in ascending or descending order.
   *
   * @return Is Ascending
   */
  public boolean getIsAscending() {
    return nativeGetIsAscending(getHandle());
  }

  /**
   * Sets Whether or not the order to apply mosaic operator on rasters for each mosaic method is
   * listed in ascending or descending order.
   *
   * @param isAscending Is Ascending
   */
  public void setIsAscending(boolean isAscending) {
    nativeSetIsAscending(getHandle(), isAscending);
  }

  /**
   * Gets A RenderingRule tuples specifying which rasters are to be rendered using a different
   * rendering rule and how the rendering rule is to be defined.
   *
   * @return The ItemRenderingRule.
   */
  public CoreRenderingRule getItemRenderingRule() {
    // Wraps the handle returned by the native getter. A zero handle gives null, and a non-zero one
    // gives a new wrapper that owns that handle.
    return CoreRenderingRule.createCoreRenderingRuleFromHandle(
        nativeGetItemRenderingRule(getHandle()));
  }

  /**
   * Sets A RenderingRule tuples specifying which rasters are to be rendered using a different
   * rendering rule and how the rendering rule is to be defined.
   *
   * @param itemRenderingRule ItemRenderingRule
   */
  public void setItemRenderingRule(CoreRenderingRule itemRenderingRule) {
    // A null rule is passed to native code as handle 0.
    nativeSetItemRenderingRule(getHandle(), itemRenderingRule != null ? itemRenderingRule.getHandle() : 0);
  }

  /**
   * Gets A list of raster IDs to lock.
   *
   * @return The LockRasterIds.
   */
  public CoreVector getLockRasterIds() {
    // A zero handle from native code gives null, and otherwise a new vector wrapper.
    return CoreVector.createCoreVectorFromHandle(nativeGetLockRasterIds(getHandle()));
  }

  /**
   * Sets A list of raster IDs to lock.
   *
   * @param lockRasterIds LockRasterIds
   */
  public void setLockRasterIds(CoreVector lockRasterIds) {
    nativeSetLockRasterIds(getHandle(), lockRasterIds != null ? lockRasterIds.getHandle() : 0);
  }

  /**
   * Gets Mosaic sorting method used in raster overlap scenarios.
   *
   * @return The MosaicMethod.
   */
  public CoreMosaicMethod getMosaicMethod() {
    // Maps the native int back to an enum constant through fromValue.
    return CoreMosaicMethod.fromValue(nativeGetMosaicMethod(getHandle()));
  }

  /**
   * Sets Mosaic sorting method used in raster overlap scenarios.
   *
   * @param mosaicMethod MosaicMethod
   */
  public void setMosaicMethod(CoreMosaicMethod mosaicMethod) {
    // A null mosaicMethod throws NullPointerException here before any native call is made.
    nativeSetMosaicMethod(getHandle(), mosaicMethod.getValue());
  }

  /**
   * Gets A predefined function used to mosaic overlapping pixels from different rasters
   * in an image service.
   *
   * @return The MosaicOperation.
   */
  public CoreMosaicOperation getMosaicOperation() {
    return CoreMosaicOperation.fromValue(nativeGetMosaicOperation(getHandle()));
  }

  /**
   * Sets A predefined function used to mosaic overlapping pixels from different rasters
   * in an image service.
   *
   * @param mosaicOperation MosaicOperation
   */
  public void setMosaicOperation(CoreMosaicOperation mosaicOperation) {
    // A null mosaicOperation throws NullPointerException before any native call is made.
    nativeSetMosaicOperation(getHandle(), mosaicOperation.getValue());
  }

  /**
   * Gets A list of raster IDs to include.
   *
   * @return The RasterIds.
   */
  public CoreVector getRasterIds() {
    return CoreVector.createCoreVectorFromHandle(nativeGetRasterIds(getHandle()));
  }

  /**
   * Sets A list of raster IDs to include.
   *
   * @param rasterIds RasterIds
   */
  public void setRasterIds(CoreVector rasterIds) {
    nativeSetRasterIds(getHandle(), rasterIds != null ? rasterIds.getHandle() : 0);
  }

  /**
   * Gets The field name whose value to sort or list.
   *
   * @return The SortField.
   */
  public String getSortField() {
    // Native code returns the text as UTF-8 bytes. A null array gives null and an empty array
    // gives "".
    byte[] data = nativeGetSortField(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Sets The field name whose value to sort or list.
   *
   * @param sortField SortField
   */
  public void setSortField(String sortField) {
    // The Java String goes to native code unchanged, with no UTF-8 encoding on this side, unlike
    // the getter.
    nativeSetSortField(getHandle(), sortField);
  }

  /**
   * Gets The value that specifies whether to sort or list by SortField value.
   *
   * @return The SortValue.
   */
  public String getSortValue() {
    byte[] data = nativeGetSortValue(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Sets The value that specifies whether to sort or list by SortField value.
   *
   * @param sortValue SortValue
   */
  public void setSortValue(String sortValue) {
    // The getter decodes UTF-8 bytes, but this setter passes the String as it is.
    nativeSetSortValue(getHandle(), sortValue);
  }

  /**
   * Gets The center point of raster items.
   *
   * @return The Viewpoint.
   */
  public CoreViewpoint getViewpoint() {
    return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(getHandle()));
  }

  /**
   * Sets the center point of raster items.
   *
   * @param viewpoint Viewpoint
   */
  public void setViewpoint(CoreViewpoint viewpoint) {
    // A null viewpoint is sent as handle 0.
    nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
  }

  /**
   * Gets Specify a query to identify a set of raster items based upon the raster item
   * attributes.
   *
   * @return The WhereClause.
   */
  public String getWhereClause() {
    // Null bytes give null and an empty array gives "", so the two cases stay distinct.
    byte[] data = nativeGetWhereClause(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Sets Specify a query to identify a set of raster items based upon the raster item
   * attributes.
   *
   * @param whereClause WhereClause
   */
  public void setWhereClause(String whereClause) {
    nativeSetWhereClause(getHandle(), whereClause);
  }

  @Override
  protected void finalize() throws Throwable {
    // Any exception is logged and swallowed so that super.finalize() still runs in the finally
    // block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreMosaicRule.\n" + e
          .getMessage());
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
   * Disposes the object.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller proceed, even when dispose() races the finalizer on
    // another thread.
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle has no native object behind it, so there is nothing to destroy.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal, getters and setters pass handle 0 to native code.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  protected static native void nativeDestroy(long handle);

  private static native boolean nativeGetIsAscending(long handle);

  private static native long nativeGetItemRenderingRule(long handle);

  private static native long nativeGetLockRasterIds(long handle);

  private static native int nativeGetMosaicMethod(long handle);

  private static native int nativeGetMosaicOperation(long handle);

  private static native long nativeGetRasterIds(long handle);

  private static native byte[] nativeGetSortField(long handle);

  private static native byte[] nativeGetSortValue(long handle);

  private static native long nativeGetViewpoint(long handle);

  private static native byte[] nativeGetWhereClause(long handle);

  private static native void nativeSetIsAscending(long handle, boolean isAscending);

  private static native void nativeSetItemRenderingRule(long handle, long value);

  private static native void nativeSetLockRasterIds(long handle, long value);

  private static native void nativeSetMosaicMethod(long handle, int value);

  private static native void nativeSetMosaicOperation(long handle, int value);

  private static native void nativeSetRasterIds(long handle, long value);

  private static native void nativeSetSortField(long handle, String value);

  private static native void nativeSetSortValue(long handle, String value);

  private static native void nativeSetViewpoint(long handle, long value);

  private static native void nativeSetWhereClause(long handle, String value);

  static {
    // Runs once when the class loads, before any native method on this class can be called.
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;
}
