/*
 * Wraps a native nearest-neighbor setting built from a cost network attribute, a neighbor count,
 * and asset types, categories or both. The three static create methods pass the argument handles
 * and the count to a native constructor, sending 0 for any null argument. They adopt the returned
 * handle through createCoreUtilityNearestNeighborFromHandle, so a 0 result gives null. Getters
 * read the same values back from native code. The handle is released once, by dispose, close or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNearestNeighbor implements Closeable
{
  static {
    // Environment setup runs at class initialization, before any native factory or getter here.
    ArcGISEnvironment.initialize();
  }
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  protected CoreUtilityNearestNeighbor() {
    // Do nothing
  }

  public static CoreUtilityNearestNeighbor createCoreUtilityNearestNeighborFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityNearestNeighbor cls = new CoreUtilityNearestNeighbor();
      // The protected constructor leaves mHandle at 0, so there is no earlier native object to
      // destroy before the given handle is stored.
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public long getHandle() { return mHandle; }

  public CoreArray getAssetTypes() {
    return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
  }
  private static native long nativeGetAssetTypes(long handle);

  public CoreArray getCategories() {
    return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
  }
  private static native long nativeGetCategories(long handle);

  public CoreUtilityNetworkAttribute getCostNetworkAttribute() {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetCostNetworkAttribute(getHandle()));
  }
  private static native long nativeGetCostNetworkAttribute(long handle);

  public int getCount() {
    return nativeGetCount(getHandle());
  }
  private static native int nativeGetCount(long handle);

  /**
   * For example, createWithAssetTypes(attribute, 3, null) passes count 3 and an asset type handle
   * of 0. The Java side checks neither the count nor the handles.
   */
  public static CoreUtilityNearestNeighbor createWithAssetTypes(CoreUtilityNetworkAttribute attribute, int count, CoreVector assetTypes) {
    return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypes(attribute != null ? attribute.getHandle() : 0, count, assetTypes != null ? assetTypes.getHandle() : 0));
  }
  private static native long nativeCreateWithAssetTypes(long attributeHandle, int count, long assetTypesHandle);

  /**
   * Works like createWithAssetTypes but also passes the categories vector, and each null vector
   * becomes handle 0.
   */
  public static CoreUtilityNearestNeighbor createWithAssetTypesAndCategories(CoreUtilityNetworkAttribute attribute, int count, CoreVector assetTypes, CoreVector categories) {
    return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypesAndCategories(attribute != null ? attribute.getHandle() : 0, count, assetTypes != null ? assetTypes.getHandle() : 0, categories != null ? categories.getHandle() : 0));
  }
  private static native long nativeCreateWithAssetTypesAndCategories(long attributeHandle, int count, long assetTypesHandle, long categoriesHandle);

  public static CoreUtilityNearestNeighbor createWithCategories(CoreUtilityNetworkAttribute attribute, int count, CoreVector categories) {
    return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithCategories(attribute != null ? attribute.getHandle() : 0, count, categories != null ? categories.getHandle() : 0));
  }
  private static native long nativeCreateWithCategories(long attributeHandle, int count, long categoriesHandle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      // Any Exception from disposal is reported on standard error so the finalizer does not throw
      // it, and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNearestNeighbor.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() { dispose(); }

  /**
   * Dispose and destroy this object.
   */
public void dispose()  {
    disposeInner();
  }
  private void disposeInner()  {
    // The atomic flag lets only the first dispose, close or finalize call destroy the handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After this, getters pass handle 0 to native code.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
