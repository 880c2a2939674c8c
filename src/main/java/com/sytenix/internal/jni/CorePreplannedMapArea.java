package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native preplanned map area. Disposal, close and finalization all release the native
 * object once, and the three load callbacks share one weak global reference helper.
 */
public class CorePreplannedMapArea implements Closeable, CoreInstanceId, CoreLoadable {
   protected long mHandle;
   /**
    * A weak global reference helper for callbacks.
    */
   protected long mWeakGlobalReferenceHelper;
   
   /**
    * Cached instance id, fetched from the native layer on first use.
    */
   private volatile Long mInstanceId;

   /**
    * Callback to signal that loading has completed in some manner, either
    * success or failure.
    */
   private long mDoneLoadingCallbackHandle;

   /**
    * Callback to signal that loading has completed in some manner, either
    * success or failure.
    */
   private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

   /**
    * Callback to signal that the load status has changed.
    */
   private long mLoadStatusChangedCallbackHandle;

   /**
    * Callback to signal that the load status has changed.
    */
   private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

   /**
    * Callback to signal that a request is required.
    */
   private long mRequestRequiredCallbackHandle;

   /**
    * Callback to signal that a request is required.
    */
   private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
   /**
    * Makes the native release steps run at most once, even when close and the finalizer race.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * Ensure that supporting dynamic libraries are loaded.
    */
   static {
      // Runs before any native method of this class can be called.
      ArcGISEnvironment.initialize();
   }


   /**
    * Constructor for the base class which does not set a handle for this
    * object.
    */
   protected CorePreplannedMapArea() {}

   /**
    * Constructs an instance with a supplied portal item.
    */
   public CorePreplannedMapArea(CorePortalItem portalItem) {
      // A null portal item reaches native code as handle 0.
      mHandle = nativeCreateWithItem(portalItem != null ? portalItem.getHandle() : 0);
   }
   
   /**
    * Create a CorePreplannedMapArea object from a handle. It is the responsibility
    * of the caller to get the handle correct.
    * 
    * @param handle The handle of the object for which to create a
    *               CorePreplannedMapArea wrapper.
    * @return A CorePreplannedMapArea object that wraps the handle, or null if
    *         the handle is 0.
    */
   public static CorePreplannedMapArea createCorePreplannedMapAreaFromHandle(long handle) {
      if(handle != 0) {
         CorePreplannedMapArea ret = new CorePreplannedMapArea();
         // Frees any handle the bare constructor may have set, so the wrapper owns only the
         // adopted handle.
         if (ret.mHandle != 0) CorePreplannedMapArea.nativeDestroy(ret.mHandle);
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }

   public long getHandle() {
      return mHandle;
   }

   public CoreGeometry getAreaOfInterest() {
      return CoreGeometry.createFromHandle(
      CorePreplannedMapArea.nativeGetAreaOfInterest(this.getHandle())
      );
   }

   @Override
   public Long getInstanceId() {
      // Two threads may both see null and both fetch from native code, and the later write wins.
      // The field is volatile, so once a value is cached every thread sees it.
      if (mInstanceId == null) {
         mInstanceId = Long.valueOf(CorePreplannedMapArea.nativeGetInstanceId(this.getHandle()));
      }
      return mInstanceId;

   }

   @Override
   public CoreError getLoadError() {
      return CoreError.createCoreErrorFromHandle(
      CorePreplannedMapArea.nativeGetLoadError(this.getHandle())
      );
   }

   @Override
   public CoreLoadStatus getLoadStatus() {
      return CoreLoadStatus.fromValue(
      CorePreplannedMapArea.nativeGetLoadStatus(this.getHandle())
      );
   }

   public CoreArrayObservable getPackageItems() {
      return CoreArrayObservable.createCoreArrayObservableFromHandle(
      CorePreplannedMapArea.nativeGetPackageItems(this.getHandle())
      );
   }

   public CorePreplannedPackagingStatus getPackagingStatus() {
      return CorePreplannedPackagingStatus.fromValue(
      CorePreplannedMapArea.nativeGetPackagingStatus(this.getHandle())
      );
   }

   public CorePortalItem getPortalItem() {
      return CorePortalItem.createCorePortalItemFromHandle(
      CorePreplannedMapArea.nativeGetPortalItem(this.getHandle())
      );
   }

   public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
      return CoreOfflineMapUpdateCapabilities.createCoreOfflineMapUpdateCapabilitiesFromHandle(
      CorePreplannedMapArea.nativeGetUpdateCapabilities(this.getHandle())
      );
   }

   @Override
   public void cancelLoad() {
      CorePreplannedMapArea.nativeCancelLoad(this.getHandle());
   }

   @Override
   public void load() {
      CorePreplannedMapArea.nativeLoad(this.getHandle());
   }

   /**
    * Invoked by the native layer.
    */
   protected void onDoneLoading(long _error) {
      // The wrapper is null when the native error handle is 0.
      CoreError error = CoreError.createCoreErrorFromHandle(_error);
      // Transfer Java CoreError ownership to the listener.
      CoreDoneLoadingCallbackListener listener = 
         mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
      // The listener is held weakly and may already be collected. If so, nothing else owns the
      // error, so it is disposed here to release its native handle.
      if (listener != null) {
         listener.doneLoading(error);
      }
      else if (error != null) {
         error.dispose();
      }  
   }

   /**
    * Invoked by the native layer.
    */
   protected void onLoadStatusChanged(int status) {
      CoreLoadStatusChangedCallbackListener listener = 
         mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
      if (listener != null) {
         listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
      }
   }

   /**
    * Invoked by the native layer.
    */
   protected void onRequestRequired(long _request) {
      // Wrapping gives the native request a Java owner. If no listener receives it, it is disposed
      // below so its handle is released.
      CoreRequest request = CoreRequest.createFromHandle(_request);
      // Transfer Java CoreRequest ownership to the listener.
      CoreRequestRequiredCallbackListener listener = 
         mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
      if (listener != null) {
         listener.requestRequired(request);
      }
      else if (request != null) {
         request.dispose();
      }  
   }

   @Override
   public void retryLoad() {
      CorePreplannedMapArea.nativeRetryLoad(this.getHandle());
   }

   @Override
   public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
      // Unregisters any earlier native callback first, so at most one registration exists. A null
      // listener only clears the callback.
      disposeDoneLoadingCallback();
      if (listener != null) {
         // Held weakly, so the caller must keep its own reference or callbacks are dropped. The
         // helper is created once and reused by all three callbacks.
         mDoneLoadingCallbackListener = new WeakReference<>(listener);

         // initialize weak global reference helper if not already created
         if (mWeakGlobalReferenceHelper == 0)
            mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

         // Set callback, returning a handle
         mDoneLoadingCallbackHandle =
         CorePreplannedMapArea.nativeSetDoneLoadingCallback(this.getHandle(), mWeakGlobalReferenceHelper);
      }
   }

   @Override
   public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
      // Same rules as setDoneLoadingCallback: the old registration is removed first, and a null
      // listener only clears it.
      disposeLoadStatusChangedCallback();
      if (listener != null) {
         mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

         // initialize weak global reference helper if not already created
         if (mWeakGlobalReferenceHelper == 0)
            mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

         // Set callback, returning a handle
         mLoadStatusChangedCallbackHandle =
         CorePreplannedMapArea.nativeSetLoadStatusChangedCallback(this.getHandle(), mWeakGlobalReferenceHelper);
      }
   }

   @Override
   public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
      // Same rules as setDoneLoadingCallback: the old registration is removed first, and a null
      // listener only clears it.
      disposeRequestRequiredCallback();
      if (listener != null) {
         mRequestRequiredCallbackListener = new WeakReference<>(listener);

         // initialize weak global reference helper if not already created
         if (mWeakGlobalReferenceHelper == 0)
            mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

         // Set callback, returning a handle
         mRequestRequiredCallbackHandle =
         CorePreplannedMapArea.nativeSetRequestRequiredCallback(this.getHandle(), mWeakGlobalReferenceHelper);
      }
   }
   
   @Override
   protected void finalize() throws Throwable {
      try {
         // disposeInner does nothing after an earlier dispose, so finalizing after close frees
         // nothing twice.
         disposeInner();
      }
      catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CorePreplannedMapArea.\n" + e.getMessage());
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
      if (mDisposed.compareAndSet(false, true)) {
         // Callbacks are unregistered first, because each unregister call passes mHandle to native
         // code. The helper is destroyed only after no registered callback can still reach it.
         disposeCallbacks();
         if (mWeakGlobalReferenceHelper != 0) {
            JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
            mWeakGlobalReferenceHelper = 0;
         }
         // A 0 handle, from a null or failed create, is never passed to nativeDestroy.
         if(this.getHandle() != 0) CorePreplannedMapArea.nativeDestroy(this.getHandle());
         // After this, getters pass 0 to native code instead of a freed handle.
         mHandle = 0;
      }
   }

   private void disposeCallbacks() {
      disposeDoneLoadingCallback();
      disposeLoadStatusChangedCallback();
      disposeRequestRequiredCallback();
   }

   private void disposeDoneLoadingCallback() {
      if (mDoneLoadingCallbackHandle != 0) {
         // Uses mHandle, so this must run before disposeInner clears it.
         nativeDestroyPreplannedMapAreaDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
         mDoneLoadingCallbackHandle = 0;
         // Clearing the reference means a later native callback finds no listener and disposes its
         // argument itself.
         mDoneLoadingCallbackListener = null;
      }
   }

   private void disposeLoadStatusChangedCallback() {
      if (mLoadStatusChangedCallbackHandle != 0) {
         nativeDestroyPreplannedMapAreaLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
         mLoadStatusChangedCallbackHandle = 0;
         mLoadStatusChangedCallbackListener = null;
      }
   }

   private void disposeRequestRequiredCallback() {
      if (mRequestRequiredCallbackHandle != 0) {
         nativeDestroyPreplannedMapAreaRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
         mRequestRequiredCallbackHandle = 0;
         mRequestRequiredCallbackListener = null;
      }
   }

   // Native method declarations

   private static native long nativeCreateWithItem(long portalItem);

   /**
    * Cancels any load in progress.
    */
   private static native void nativeCancelLoad(long handle);

   protected static native void nativeDestroy(long handle);
   private static native void nativeDestroyPreplannedMapAreaDoneLoadingCallback(long handle, long callbackID);

   private static native void nativeDestroyPreplannedMapAreaLoadStatusChangedCallback(long handle, long callbackID);

   private static native void nativeDestroyPreplannedMapAreaRequestRequiredCallback(long handle, long callbackID);

   /**
    * Contains a geometry that describes the extent of this preplanned map area.
    */
   private static native long nativeGetAreaOfInterest(long handle);

   private static native long nativeGetInstanceId(long handle);

   /**
    * Details about the last error that occurred while loading the item.
    */
   private static native long nativeGetLoadError(long handle);

   /**
    * Retrieves the current loading state of this item.
    */
   private static native int nativeGetLoadStatus(long handle);

   /**
    * The items that define the preplanned package.
    */
   private static native long nativeGetPackageItems(long handle);

   private static native int nativeGetPackagingStatus(long handle);

   private static native long nativeGetPortalItem(long handle);

   private static native long nativeGetUpdateCapabilities(long handle);

   /**
    * Begins asynchronous load of this item.
    */
   private static native void nativeLoad(long handle);

   private static native void nativeRetryLoad(long handle);

   private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceID);

   private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceID);

   private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceID);
}
