/*
 * Wraps native settings for dynamic rerouting, built from a route task and route parameters. It
 * exposes the strategy, whether the first stop is visited on start, and a feature table of network
 * edge geometries. Getters and setters pass the current handle straight to native code; enum
 * values cross as ints and objects cross as handles, with null objects sent as zero. Getters that
 * return objects wrap the handle that native code hands back. The native object is destroyed once,
 * on the first of close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines the properties to be set for dynamic rerouting.
 */

public class CoreReroutingParameters implements Closeable {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
	
	protected CoreReroutingParameters()
  {
  }
  
  public static CoreReroutingParameters createCoreReroutingParametersFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreReroutingParameters o = new CoreReroutingParameters();
    if(o.mHandle != 0) { nativeDestroy(o.mHandle); }
    o.mHandle = nativeHandle;
    
    return o;
  }
  
    
  public long getHandle() {
    return mHandle;
  }

	static {
		ArcGISEnvironment.initialize();
	}
  
    public CoreReroutingParameters(CoreRouteTask routeTask, CoreRouteParameters routeParameters) {

        // A null task or null parameters are passed as handle zero.
        mHandle = nativeCreateWithTask(routeTask != null ? routeTask.getHandle() : 0, routeParameters != null ? routeParameters.getHandle() : 0);

      
    }

    public CoreArcGISFeatureTable getNetworkEdgeGeometries() {

        // The factory's result is cast to CoreArcGISFeatureTable, so a handle wrapped as another
        // type would fail with ClassCastException.
        return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetNetworkEdgeGeometries( getHandle() ));
    }

    public void setNetworkEdgeGeometries(CoreArcGISFeatureTable value) {
        // Passing null sends handle zero.
        nativeSetNetworkEdgeGeometries( getHandle(), value != null ? value.getHandle() : 0 );
    }

    /**
     * The route parameters used for rerouting.
     */
    public CoreRouteParameters getRouteParameters() {

        // The parameters are read back from native code by handle, not kept from the constructor
        // argument.
        return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetRouteParameters( getHandle() ));
    }

    /**
     * The route task used for rerouting.
     */
    public CoreRouteTask getRouteTask() {

        return CoreRouteTask.createCoreRouteTaskFromHandle(nativeGetRouteTask( getHandle() ));
    }

    /**
     * The strategy for dynamic rerouting.
     */
    public CoreReroutingStrategy getStrategy() {

        return CoreReroutingStrategy.fromValue(nativeGetStrategy( getHandle() ));
    }

    /**
     * Sets the strategy for dynamic rerouting.
     */
    public void setStrategy(CoreReroutingStrategy value) {
        // A null strategy throws NullPointerException here, before any native call.
        nativeSetStrategy( getHandle(), value.getValue() );
    }

    /**
     * True if rerouting visits the first stop on start.
     */
    public boolean getVisitFirstStopOnStart() {

        return nativeGetVisitFirstStopOnStart( getHandle() );
    }

    /**
     * Sets whether rerouting visits the first stop on start.
     */
    public void setVisitFirstStopOnStart(boolean value) {
        nativeSetVisitFirstStopOnStart( getHandle(), value );
    }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreReroutingParameters.\n" + ex.getMessage());
      ex.printStackTrace();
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
  
  private void disposeInner() {
    // The atomic flag makes destruction happen once; afterwards the handle is zero, so later
    // getters and setters pass zero.
    if(mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { nativeDestroy(getHandle()); }
      this.mHandle = 0;
      }
  }

    private static native long nativeCreateWithTask(long routeTask, long routeParameters);

  protected static native void nativeDestroy(long ptr);

    private static native long nativeGetNetworkEdgeGeometries(long ptr);

    private static native void nativeSetNetworkEdgeGeometries(long ptr, long value);

    private static native long nativeGetRouteParameters(long ptr);

    private static native long nativeGetRouteTask(long ptr);

    private static native int nativeGetStrategy(long ptr);

    private static native void nativeSetStrategy(long ptr, int value);

    private static native boolean nativeGetVisitFirstStopOnStart(long ptr);

    private static native void nativeSetVisitFirstStopOnStart(long ptr, boolean value);

}
