/*
 * Wraps a native utility network source and reads its name, numeric id, source type, usage type,
 * feature table and asset groups through native calls on the stored handle. Integer codes from
 * native code become enum constants through the fromValue lookups, and the name arrives as UTF-8
 * bytes. The instance id is fetched once and cached for the CoreInstanceId interface. The native
 * object is released at most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkSource implements Closeable, CoreInstanceId 
{
  private native static long nativeGetAssetGroup(long handle, String assetGroupName);

  private native static long nativeGetAssetGroups(long handle);

  private native static long nativeGetFeatureTable(long handle);

  private native static long nativeGetInstanceId(long handle);

  private native static byte[] nativeGetName(long handle);

  private native static int nativeGetSourceId(long handle);

  private native static int nativeGetSourceType(long handle);

  private native static int nativeGetSourceUsageType(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Filled lazily by getInstanceId. It is volatile so that a value written by one thread is seen
   * by others.
   */
  private volatile Long mInstanceId;

  // Handle to the native object
  protected long mHandle;

  // Weak global JVM reference
  protected long mWeakGlobalReferenceHelper;

  static
  {
    ArcGISEnvironment.initialize();
  }

  protected CoreUtilityNetworkSource()
  {
  }

  public long getHandle()
  {
    return mHandle;
  }

  public CoreArray getAssetGroups()
  {
    return CoreArray.createFromHandle(nativeGetAssetGroups(getHandle()));
  }

  public CoreArcGISFeatureTable getFeatureTable()
  {
    return (CoreArcGISFeatureTable)CoreArcGISFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
  }

  /**
   * The first call asks native code and caches the result, and later calls return the cached Long,
   * even after dispose. Two threads making the first call at the same time may each call native
   * code and store a value.
   */
  public Long getInstanceId()
  {
    if (mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * Decodes the native byte array as UTF-8, and a null array gives null.
   */
  public String getName()
  {
    String returnVal = null;
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null)
    {
      returnVal = new String(bytes, StandardCharsets.UTF_8);
    }
    return returnVal;
  }

  public int getSourceId()
  {
    return nativeGetSourceId(getHandle());
  }

  /**
   * Throws UnsupportedOperationException if native code returns a code with no matching constant,
   * such as 2, since only 0 and 1 are defined.
   */
  public CoreUtilityNetworkSourceType getSourceType()
  {
    return CoreUtilityNetworkSourceType.fromValue(nativeGetSourceType(getHandle()));
  }

  public CoreUtilityNetworkSourceUsageType getSourceUsageType()
  {
    return CoreUtilityNetworkSourceUsageType.fromValue(nativeGetSourceUsageType(getHandle()));
  }

  public CoreUtilityAssetGroup getAssetGroup(String assetGroupName)
  {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle(), assetGroupName));
  }

  // releases the native object
  protected static native void nativeDestroy(long handle);

  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkSource.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public void close()
  {
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  // Water fall through finalizer and public close and dispose methods.
  // This allows code to dispose implementations early.
  private void disposeInner()
  {
    // Only the first of close, dispose and finalize gets false from getAndSet and destroys the
    // handle.
    boolean disposed = mDisposed.getAndSet(true);
    if (!disposed)
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public static CoreUtilityNetworkSource createCoreUtilityNetworkSourceFromHandle(long handle)
  {
    CoreUtilityNetworkSource returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkSource();
      if (returnVal.mHandle != 0)
      {
        // if the object already has a native object allocated, release the memory
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }
}
