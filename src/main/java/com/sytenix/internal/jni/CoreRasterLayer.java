/*
 * Wraps a native raster layer reached through a long handle, built from an item or a raster or
 * adopted from an existing handle. Accessors forward to static native calls, sending wrapper
 * arguments as handles (null as 0) and wrapping the handles that come back. The full time extent
 * changed event is registered natively through a weak global reference helper and passed on to a
 * weakly held listener. Disposal removes that registration once and then hands off to the
 * superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object representing a RasterLayer.
 */
@SuppressWarnings("JniMissingFunction")
public class CoreRasterLayer extends CoreImageAdjustmentLayer implements CorePopupSource, CoreTimeAware {

	/**
	 * Held weakly, so the layer never keeps the listener alive; once the caller drops it, later
	 * events are ignored.
	 */
	private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
	/**
	 * Set by disposeInner so callback teardown runs at most once across dispose and finalize, even
	 * when these run on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
  private CoreRasterLayer() {
	  
  }
  
  public CoreRasterLayer(CoreItem item) {
    mHandle = nativeCreateWithItem(((item != null) ? item.getHandle() : 0L));
  }
  
  public CoreRasterLayer(CoreRaster raster) {
    mHandle = nativeCreateWithRaster(((raster != null) ? raster.getHandle() : 0L));
  }
  
  /**
   * Returns null for handle 0; otherwise the new wrapper adopts the handle, destroying any handle
   * it already held so that one is not leaked.
   */
  public static CoreRasterLayer createCoreRasterLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreRasterLayer obj = new CoreRasterLayer();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }
  
  public CoreTimeExtent getFullTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  public boolean getIsPopupEnabled() {
    return nativeGetIsPopupEnabled(getHandle());
  }

  public void setIsPopupEnabled(boolean isPopupEnabled) {
    nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
  }
  
  public boolean getIsTimeFilteringEnabled() {
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
    nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
  }

  public CorePopupDefinition getPopupDefinition() {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
  }

  public void setPopupDefinition(CorePopupDefinition obj) {
    nativeSetPopupDefinition(getHandle(), ((obj != null) ? obj.getHandle(): 0L));
  }
  
  public CoreRaster getRaster() {
    return CoreRaster.createFromHandle(nativeGetRaster(getHandle()));
  }
  
  /**
   * Goes through CoreRasterRenderer.createFromHandle, so handle 0 gives null and any other handle
   * gives a wrapper of the subclass matching its native renderer type.
   */
  public CoreRasterRenderer getRenderer() {
    return CoreRasterRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }
  
  public void setRenderer(CoreRasterRenderer renderer) {
    nativeSetRenderer(getHandle(), ((renderer != null) ? renderer.getHandle() : 0L));
  }

  public boolean getSupportsTimeFiltering() {
    return nativeGetSupportsTimeFiltering(getHandle());
  }
  
  public CoreTimeValue getTimeInterval() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
  }

  public CoreTimeValue getTimeOffset() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
  }

  public void setTimeOffset(CoreTimeValue timeOffset) {
    nativeSetTimeOffset(getHandle(), ((timeOffset != null) ? timeOffset.getHandle() : 0L));
  }

  /**
   * Raised when FullTimeExtentChanged event has happened.
   */
  protected void onFullTimeExtentChanged() {
    // The weak reference is read once into a local so the listener cannot be collected between the
    // check and the call.
    CoreFullTimeExtentChangedCallbackListener listenerObj = null;
    if(mFullTimeExtentChangedCallbackListener != null) {
      listenerObj = mFullTimeExtentChangedCallbackListener.get();
    }
    if(listenerObj != null) {
      listenerObj.fullTimeExtentChanged(); 
    }
  }

  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listenerObj) {
    // Removing the old registration first keeps at most one active; passing null therefore only
    // unregisters.
    disposeFullTimeExtentChangedCallback();
    if(listenerObj != null) {
      mFullTimeExtentChangedCallbackListener = new WeakReference<>(listenerObj);
      // Created on the first registration and reused for every later one on this object.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // This handle is what disposeFullTimeExtentChangedCallback later gives back to native code
      // to remove the registration.
      mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
	  disposeInner();
	} catch (Exception e) {
	  System.err.println("Error - exception thrown in finalizer of CoreRasterLayer.\n" + e.getMessage());
	  e.printStackTrace();
	} finally {
	  super.finalize();
	}
  }

  public void dispose() {
	// Callback teardown comes first, using mHandle before the superclass disposal runs, and the
	// finally makes sure that disposal still happens if the teardown throws.
	try {
	  disposeInner();
	} finally {
	  super.dispose();
	}
  }

  private void disposeInner() {
	if (mDisposed.compareAndSet(false, true)) {
	  disposeCallbacks();
	}
  }
  

  private void disposeCallbacks() {
	disposeFullTimeExtentChangedCallback();
  }
  

  private void disposeFullTimeExtentChangedCallback() {
	  
	// A zero handle means nothing is registered, so repeated calls, or calls before any
	// registration, do nothing.
	if (mFullTimeExtentChangedCallbackHandle != 0) {
	  nativeDestroyRasterLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
	  mFullTimeExtentChangedCallbackHandle = 0;
	  mFullTimeExtentChangedCallbackListener = null;
	}
  }

  /**
   * Handle of the native time extent registration; 0 when none is active.
   */
  private long mFullTimeExtentChangedCallbackHandle;

  
  private static native long nativeCreateWithItem(long item);
  
  private static native long nativeCreateWithRaster(long raster);
  
  private static native void nativeDestroyRasterLayerFullTimeExtentChangedCallback(long handle, long callback);

  private static native long nativeGetFullTimeExtent(long handle);
  
  private static native boolean nativeGetIsPopupEnabled(long handle);

  private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupEnabled);
  
  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean isTimeFilteringEnabled);

  private static native long nativeGetPopupDefinition(long handle);

  private static native void nativeSetPopupDefinition(long handle, long obj);
  
  private static native long nativeGetRaster(long handle);
  
  private static native long nativeGetRenderer(long handle);

  private static native void nativeSetRenderer(long handle, long renderer);
  
  private static native boolean nativeGetSupportsTimeFiltering(long handle);
  
  private static native long nativeGetTimeInterval(long handle);

  private static native long nativeGetTimeOffset(long handle);

  private static native void nativeSetTimeOffset(long handle, long timeOffset);
  
  private static native long nativeSetFullTimeExtentChangedCallback(long handle, long callback);
}
