/*
 * Wraps a native geotrigger monitor, held as a handle in mHandle, and reads its geotrigger, status
 * and warning or starts and stops it through static native calls. Up to three listeners can be
 * registered: notification, status change and warning change. Each listener is kept in a weak
 * reference beside the native registration handle that later removes it. All three registrations
 * share one weak global reference helper, created from this object on first use. Dispose, close
 * and finalize all lead into one guarded teardown that unregisters the callbacks, frees the helper
 * and then destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotriggerMonitor implements Closeable, CoreInstanceId {
  /**
   * Set by the first teardown, so the native object and the helper are released at most once even
   * if dispose, close and finalize run concurrently.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Zero until the first callback is registered; after that, all three registrations share it
   * until disposeInner frees it.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Cached instance id; volatile so a value written by one thread is visible to others.
   */
  private volatile Long mInstanceId;
  /**
   * Native object handle; zero means there is none, which is also the state after disposal.
   */
  protected long mHandle;

  /**
   * Listeners are held only weakly, so the caller must keep its own strong reference, or events
   * are dropped once the listener is collected. Each paired long is the native registration
   * handle, zero when nothing is registered.
   */
  private WeakReference< CoreGeotriggerMonitorNotificationCallbackListener > mGeotriggerNotificationEventCallbackListener;
  private long mGeotriggerNotificationEventCallbackHandle;
  private WeakReference< CoreGeotriggerMonitorStatusChangedCallbackListener > mStatusChangedCallbackListener;
  private long mStatusChangedCallbackHandle;
  private WeakReference< CoreWarningChangedCallbackListener > mWarningChangedCallbackListener;
  private long mWarningChangedCallbackHandle;

  static {
    // Runs before any native method of this class can be reached.
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves mHandle at zero for the factory to fill in with an existing handle.
   */
  protected CoreGeotriggerMonitor() {
  }

  /**
   * A null geotrigger is passed to native as handle 0 rather than rejected here.
   */
  public CoreGeotriggerMonitor(CoreGeotrigger geotrigger) {
    long geotriggerHandle = 0;
    if (geotrigger != null) {
      geotriggerHandle = geotrigger.getHandle();
    }
    mHandle = nativeCreateWithGeotrigger(geotriggerHandle);
  }

  /**
   * Wraps an existing native handle without creating a new native object, and returns null for
   * handle 0. Disposing the returned wrapper destroys that handle.
   */
  public static CoreGeotriggerMonitor createCoreGeotriggerMonitorFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreGeotriggerMonitor obj = new CoreGeotriggerMonitor();
    // The protected constructor leaves mHandle at zero, so this branch does not run for a freshly
    // built object.
    if (obj.mHandle != 0) {
      nativeDestroy(obj.mHandle);
    }
    obj.mHandle = handle;
    return obj;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGeotrigger getGeotrigger() {
    return CoreGeotrigger.createFromHandle(nativeGetGeotrigger(getHandle()));
  }

  @Override
  public Long getInstanceId() {
    // Native is asked only on the first call; later calls return the cached value.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * Throws UnsupportedOperationException if native reports a code with no matching constant.
   */
  public CoreGeotriggerMonitorStatus getStatus() {
    return CoreGeotriggerMonitorStatus.fromValue(nativeGetStatus(getHandle()));
  }

  public CoreError getWarning() {
    return CoreError.createCoreErrorFromHandle(nativeGetWarning(getHandle()));
  }

  /**
   * Wraps the native handle and hands the wrapper to the listener, which then owns it. With no
   * listener set, or one already collected, the wrapper is disposed here so its native object is
   * released. A zero handle yields null, and then nothing is disposed.
   */
  protected void onGeotriggerNotificationEvent(long handle) {
    CoreGeotriggerNotificationInfo coreGeotriggerNotificationInfo =
        CoreGeotriggerNotificationInfo.createFromHandle(handle);
    CoreGeotriggerMonitorNotificationCallbackListener listener = null;
    if (mGeotriggerNotificationEventCallbackListener != null) {
      listener = mGeotriggerNotificationEventCallbackListener.get();
    }
    if (listener != null) {
      listener.notification(coreGeotriggerNotificationInfo);
    } else if (coreGeotriggerNotificationInfo != null) {
      coreGeotriggerNotificationInfo.dispose();
    }
  }

  /**
   * The status arrives as its integer code; with no live listener it is simply dropped, because
   * there is nothing to release.
   */
  protected void onStatusChanged(int coreGeotriggerMonitorStatus) {
    CoreGeotriggerMonitorStatusChangedCallbackListener listener = null;
    if (mStatusChangedCallbackListener != null) {
      listener = mStatusChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.statusChanged(CoreGeotriggerMonitorStatus.fromValue(coreGeotriggerMonitorStatus));
    }
  }

  /**
   * Same ownership rule as the notification handler: the listener receives the CoreError,
   * otherwise it is disposed at once.
   */
  protected void onWarningChanged(long handle) {
    CoreError coreError = CoreError.createCoreErrorFromHandle(handle);
    CoreWarningChangedCallbackListener listener = null;
    if (mWarningChangedCallbackListener != null) {
      listener = mWarningChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.warningChanged(coreError);
    } else if (coreError != null) {
      coreError.dispose();
    }
  }

  /**
   * Removes any existing registration first, so passing null just unregisters, and calling twice
   * never leaves two native registrations. The helper is created only once and reused by the other
   * two callbacks.
   */
  public void setGeotriggerNotificationEventCallback(
      CoreGeotriggerMonitorNotificationCallbackListener callbackListener) {
    disposeGeotriggerNotificationEventCallback();
    if (callbackListener != null) {
      mGeotriggerNotificationEventCallbackListener = new WeakReference< CoreGeotriggerMonitorNotificationCallbackListener >(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper =
            JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGeotriggerNotificationEventCallbackHandle =
          nativeSetGeotriggerNotificationEventCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as the notification callback, applied to status changes.
   */
  public void setStatusChangedCallback(CoreGeotriggerMonitorStatusChangedCallbackListener callbackListener) {
    disposeStatusChangedCallback();
    if (callbackListener != null) {
      mStatusChangedCallbackListener = new WeakReference< CoreGeotriggerMonitorStatusChangedCallbackListener >(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper =
            JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mStatusChangedCallbackHandle =
          nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence, applied to warning changes.
   */
  public void setWarningChangedCallback(CoreWarningChangedCallbackListener callbackListener) {
    disposeWarningChangedCallback();
    if (callbackListener != null) {
      mWarningChangedCallbackListener = new WeakReference< CoreWarningChangedCallbackListener >(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper =
            JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mWarningChangedCallbackHandle =
          nativeSetWarningChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public CoreTask startAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
  }

  public void stop() {
    nativeStop(getHandle());
  }

  /**
   * Fallback for wrappers that were never disposed: any exception from teardown is printed instead
   * of propagated, and super.finalize runs regardless.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreGeotriggerMonitor.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Callbacks are removed first because each removal passes mHandle to native while it is still
   * valid. The helper is freed next, and the native object is destroyed last. The compareAndSet
   * makes every later call a no-op.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeGeotriggerNotificationEventCallback();
    disposeStatusChangedCallback();
    disposeWarningChangedCallback();
  }

  /**
   * Does nothing when no registration exists. Otherwise it removes the registration natively and
   * clears both the handle and the listener, so a later set starts from a clean state.
   */
  private void disposeGeotriggerNotificationEventCallback() {
    if (mGeotriggerNotificationEventCallbackHandle != 0) {
      nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(mHandle, mGeotriggerNotificationEventCallbackHandle);
      mGeotriggerNotificationEventCallbackHandle = 0;
      mGeotriggerNotificationEventCallbackListener = null;
    }
  }

  private void disposeStatusChangedCallback() {
    if (mStatusChangedCallbackHandle != 0) {
      nativeDestroyGeotriggerMonitorStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
      mStatusChangedCallbackHandle = 0;
      mStatusChangedCallbackListener = null;
    }
  }

  private void disposeWarningChangedCallback() {
    if (mWarningChangedCallbackHandle != 0) {
      nativeDestroyGeotriggerMonitorWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
      mWarningChangedCallbackHandle = 0;
      mWarningChangedCallbackListener = null;
    }
  }

  private static native long nativeCreateWithGeotrigger(long mHandle);

  protected static native void nativeDestroy(long mHandle);

  private static native void nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(
      long mHandle, long callbackHandle);

  private static native void nativeDestroyGeotriggerMonitorStatusChangedCallback(
      long mHandle, long callbackHandle);

  private static native void nativeDestroyGeotriggerMonitorWarningChangedCallback(
      long mHandle, long callbackHandle);

  private static native long nativeGetGeotrigger(long mHandle);

  private static native long nativeGetInstanceId(long mHandle);

  private static native int nativeGetStatus(long mHandle);

  private static native long nativeGetWarning(long mHandle);

  private static native long nativeSetGeotriggerNotificationEventCallback(
      long mHandle, long weakGlobalReferenceHelperId);

  private static native long nativeSetStatusChangedCallback(
      long mHandle, long weakGlobalReferenceHelperId);

  private static native long nativeSetWarningChangedCallback(
      long mHandle, long weakGlobalReferenceHelperId);

  private static native long nativeStartAsync(long mHandle);

  private static native void nativeStop(long mHandle);
}
