/*
 * Wraps a native utility network definition and exposes its schema: capabilities, categories,
 * domain networks, extent, network attributes, sources, schema version, terminal configurations
 * and rules. Each getter makes one native call with the current handle and wraps the returned
 * handle in the matching Java type. Named lookups pass the name string to native code unchanged.
 * Disposal goes through disposeInner, which releases the native definition at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkDefinition implements Closeable 
{
  private native static long nativeGetCapabilities(long handle);

  private native static long nativeGetCategories(long handle);

  private native static long nativeGetDomainNetwork(long handle, String name);

  private native static long nativeGetDomainNetworks(long handle);

  private native static long nativeGetExtent(long handle);

  private native static long nativeGetNetworkAttribute(long handle, String arcGISName);

  private native static long nativeGetNetworkAttributes(long handle);

  private native static long nativeGetNetworkSource(long handle, String sourceName);

  private native static long nativeGetNetworkSources(long handle);

  private native static int nativeGetSchemaVersion(long handle);

  private native static long nativeGetTerminalConfigurations(long handle);

  private native static long nativeGetRulesAsync(long handle, long sourceUsageTypes);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Handle to the native object
  protected long mHandle;

  // Weak global JVM reference
  protected long mWeakGlobalReferenceHelper;

  /**
   * Runs ArcGISEnvironment.initialize when the class is first loaded, ahead of any native call
   * made through this class.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  protected CoreUtilityNetworkDefinition()
  {
  }

  public long getHandle()
  {
    return mHandle;
  }

  /**
   * Returns null when native code gives handle 0, as the capabilities factory does for a zero
   * handle. Otherwise the caller gets a separate wrapper that it can close.
   */
  public CoreUtilityNetworkCapabilities getCapabilities()
  {
    return CoreUtilityNetworkCapabilities.createCoreUtilityNetworkCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
  }

  public CoreArray getCategories()
  {
    return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
  }

  public CoreArray getDomainNetworks()
  {
    return CoreArray.createFromHandle(nativeGetDomainNetworks(getHandle()));
  }

  public CoreEnvelope getExtent()
  {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public CoreArray getNetworkAttributes()
  {
    return CoreArray.createFromHandle(nativeGetNetworkAttributes(getHandle()));
  }

  /**
   * Unlike the other collections here, sources come back as an observable array wrapper.
   */
  public CoreArrayObservable getNetworkSources()
  {
    return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetNetworkSources(getHandle()));
  }

  public int getSchemaVersion()
  {
    return nativeGetSchemaVersion(getHandle());
  }

  public CoreArray getTerminalConfigurations()
  {
    return CoreArray.createFromHandle(nativeGetTerminalConfigurations(getHandle()));
  }

  public CoreUtilityDomainNetwork getDomainNetwork(String domainNetworkName)
  {
    return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetDomainNetwork(getHandle(), domainNetworkName));
  }

  public CoreUtilityNetworkAttribute getNetworkAttribute(String arcGISName)
  {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle(), arcGISName));
  }

  /**
   * The name is passed unchanged to native code. A zero handle from it becomes null through the
   * source factory.
   */
  public CoreUtilityNetworkSource getNetworkSource(String sourceName)
  {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle(), sourceName));
  }

  /**
   * A null sourceUsageTypes vector is sent as handle 0. The returned task wraps the asynchronous
   * native rules query.
   */
  public CoreTask getRulesAsync(CoreVector sourceUsageTypes)
  {
    return CoreTask.createCoreTaskFromHandle(nativeGetRulesAsync(getHandle(), (sourceUsageTypes != null ? sourceUsageTypes.getHandle() : 0)));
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkDefinition.\n" + e.getMessage());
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
    // The atomic flag lets close, dispose and the finalizer all call this while the native
    // definition is destroyed at most once. mHandle is zeroed afterwards, so later getters pass 0.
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

  /**
   * Returns null for handle 0. Otherwise a new wrapper takes ownership of the handle, first
   * destroying any handle the fresh object already held.
   */
  public static CoreUtilityNetworkDefinition createCoreUtilityNetworkDefinitionFromHandle(long handle)
  {
    CoreUtilityNetworkDefinition returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkDefinition();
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
