package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
 * A package of data that provides offline access to maps and a locator.
*/
public class CoreMobileMapPackage implements CoreLoadable {
	
	
	/**
	 * Creates an instance of a CoreMobileMapPackage from a native handle.
	 * 
	 * @return The CoreMobileMapPackage corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMobileMapPackage createCoreMobileMapPackageFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		// This class implements CoreLoadable directly and keeps its own handle, disposal flag and
		// callback state. The protected constructor leaves mHandle at 0 until the handle below is
		// adopted.
		CoreMobileMapPackage ret = new CoreMobileMapPackage();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	protected CoreMobileMapPackage() {
	  super();
	  
	}
  
  /**
   * Creates the mobile map package at the specified path.
   * 
   * @param path A .mmpk file or directory containing one unpacked .mmpk.
   */
  public CoreMobileMapPackage(String path) {
	  super();
	  
    // The path is passed on unchanged. Per the doc comment, it names a .mmpk file or a directory
    // holding one unpacked package.
    mHandle = nativeCreateWithPath(path);
  }
  
  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }
  
  /**
   * Expiration information for the mobile map package.
   */
  public CoreExpiration getExpiration() {
    return CoreExpiration.createCoreExpirationFromHandle(nativeGetExpiration(getHandle()));
  }
  
  /**
   * The portal item used to create this mobile map package.
   */
  public CoreItem getItem() {
    return CoreItem.createFromHandle(nativeGetItem(getHandle()));
  }
  
  /**
   * The load status of the mobile map package.
   */
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }
  
  /**
   * A locator task created from the embedded locator.
   */
  public CoreLocatorTask getLocatorTask() {
    return CoreLocatorTask.createCoreLocatorTaskFromHandle(nativeGetLocatorTask(getHandle()));
  }
  
  /**
   * The maps of the mobile map package.
   */
  public CoreArray getMaps() {
    return CoreArray.createFromHandle(nativeGetMaps(getHandle()));
  }
  
  /**
   * The filesystem path from which this mmpk was loaded.
   */
  public String  getPath()
  {
    byte[] bytes = nativeGetPath(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * A string describing the version of ArcGIS used to create this mobile map package.
   */
  public String  getVersion()
  {
    byte[] bytes = nativeGetVersion(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * Releases all opened files held by the package.
   */
  public void close() {
    // This does not clear mHandle or remove callbacks, so dispose is still needed to destroy the
    // native object.
    nativeClose(getHandle());
  }

  protected void onDoneLoading(final long errorHandle) {
	  // An error handle of 0 gives a null error. A non-null error is handed to the listener
	  // together with ownership.
	  CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		// The listener is held only weakly. If it has been collected, the error is disposed below
		// and the event is lost.
		CoreDoneLoadingCallbackListener doneLoadingCallbackListener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
		if (doneLoadingCallbackListener != null) {
			doneLoadingCallbackListener.doneLoading(error);
		} else {
			// nobody takes ownership of the error, so release it here
			if (error != null) {
				error.dispose();
			}
		}
  }

  protected void onLoadStatusChanged(final int status) {
		// With no live listener, status changes are dropped.
		CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
		if (loadStatusChangedCallbackListener != null) {
			loadStatusChangedCallbackListener.loadStatusChanged(CoreLoadStatus.fromValue(status));
		}
  }

  protected void onRequestRequired(final long requestHandle) {
	  // A request passed to the listener is owned by the listener. Otherwise it is disposed below.
	  CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener requestRequiredCallbackListener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
		if (requestRequiredCallbackListener != null) {
			requestRequiredCallbackListener.requestRequired(request);
		} else {
			// nobody takes ownership of the request, so release it here
			if (request != null) {
				request.dispose();
			}
		}
  }

  /**
   * Loads a CoreMobileMapPackage asynchronously.
   */
  public void load() {
    // The result arrives asynchronously through the callbacks set below, so register them before
    // calling this.
    nativeLoad(getHandle());
  }
  
  /**
   * Cancels a load operation that is currently in progress.
   */
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }
  
  /**
   * Retries a load operation asynchronously.
   */
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }
  
  /** Sets a callback to receive a notification with the load response asynchronously.
   * Only one callback can be set per object; a new one replaces the previous one.
   * A callback can be removed by using setDoneLoadingCallback( null ).
   * 
   * @param listener The listener callback interface
   */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
	  // The previous registration is removed first, so at most one done-loading callback is
	  // registered at a time.
	  disposeDoneLoadingCallback();
  	if (listener != null) {
  		// Only a weak reference is kept. The caller must hold the listener strongly, or events may
  		// silently stop.
  		mDoneLoadingCallbackListener = new WeakReference<>(listener);
      // One helper is shared by all three callbacks. It is created on the first registration and
      // destroyed only in disposeInner.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  		// The returned handle is kept so that this registration can be removed later.
  		mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
  	}
	}
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	/** Sets a callback to receive events whenever the load status of this object changes.
   * Only one callback can be set per object; a new one replaces the previous one.
   * A callback can be removed by using setLoadStatusChangedCallback( null ).
   * 
   * @param listener The listener callback interface
   */
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
	  disposeLoadStatusChangedCallback();
  	if (listener != null) {
  		// This follows the same replace, weak-hold and shared-helper rules as the done-loading
  		// callback.
  		mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  		mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
  	}
	}
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	/** Sets a callback to receive events whenever a load operation requires a request.
   * Only one callback can be set per object; a new one replaces the previous one.
   * A callback can be removed by using setRequestRequiredCallback( null ).
   * 
   * @param listener The listener callback interface
   */
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
	  disposeRequestRequiredCallback();
  	if (listener != null) {
  		// This follows the same replace, weak-hold and shared-helper rules as the done-loading
  		// callback.
  		mRequestRequiredCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  		mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
  	}
	}
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	
  /**
   * Unpacks a mobile map package in an asynchronous manner.
   * 
   * @param path A path to a .MMPK file.
   * @param destinationDirectory The directory where the contents will be unpacked.
   */
  public static CoreTask unpackAsync(String path, String destinationDirectory) {
    // This is static and needs no package instance. The returned task wraps the native operation.
    return CoreTask.createCoreTaskFromHandle(nativeUnpackAsync(path, destinationDirectory));
  }
  
  /**
   * Disposes the object when it is finalized, printing any exception that is thrown.
   */
  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    // This goes through disposeInner, so running after an explicit dispose does nothing.
    try {
      disposeInner();
    } catch (Exception e) {
      // Exceptions are printed rather than rethrown, so super.finalize always runs.
      System.err.println("Error - exception thrown in finalizer of CoreMobileMapPackage.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /**
   * Destroys the underlying JNI object. Any subsequent calls to native methods will result in a
   * fatal crash.
   */
  public void dispose() {
    disposeInner();
  }
  
  private void disposeInner() {
    // compareAndSet ensures teardown runs at most once, even if dispose and the finalizer race.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks must be removed first, because removing them passes mHandle to native code.
      disposeCallbacks();
      // The helper is destroyed only after every registration that was given it has been removed.
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle means later calls pass 0 instead of a freed handle.
      mHandle = 0;
    }
  }
  
  private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}
	private void disposeDoneLoadingCallback() {
  	// A handle of 0 means nothing is registered, so repeated or early calls do nothing.
  	if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyMobileMapPackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
	}
	private void disposeLoadStatusChangedCallback() {
  	if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyMobileMapPackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
	}
	private void disposeRequestRequiredCallback() {
  	if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyMobileMapPackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
	}

  
  public long getHandle() {
    return mHandle;
  }
  /**
   * This is protected so the factory above can assign an adopted handle.
   */
  protected long mHandle;
  /** Have we already been disposed. */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * This stays 0 until a callback is first set, and is reset to 0 on disposal.
   */
  protected long mWeakGlobalReferenceHelper;
  static {
    // This runs when the class is first initialized, before any static native below can be called.
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeCreateWithPath(String path);
  private static native long nativeGetExpiration(long handle);
  private static native long nativeGetItem(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetLocatorTask(long handle);
  private static native long nativeGetMaps(long handle);
  private static native byte[]  nativeGetPath(long handle);
  private static native byte[]  nativeGetVersion(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalRefHelper);
  private static native void nativeDestroyMobileMapPackageDoneLoadingCallback(long handle, long callbackHandle);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalRefHelper);
  private static native void nativeDestroyMobileMapPackageLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalRefHelper);
  private static native void nativeDestroyMobileMapPackageRequestRequiredCallback(long handle, long callbackHandle);
  private static native void nativeClose(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeUnpackAsync(String path, String destinationDirectory);
  protected static native void nativeDestroy(long nativeHandle);
  
} // CoreMobileMapPackage
