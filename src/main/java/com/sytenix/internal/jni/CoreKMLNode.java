/*
 * Wraps a native KML node handle so Java code can read and set the node's text, style, visibility,
 * time, viewpoint and refresh state, and can register icon-update and refresh-status listeners.
 * Static factories adopt a handle returned by native code, and createFromHandle picks the concrete
 * subclass from the node's native object type. Each accessor passes mHandle to a static native
 * method, and object results come back as handles that are wrapped in new wrapper objects.
 * Listeners are held weakly and are reached through one shared native helper that is created on
 * first registration. disposeInner, reached from close, dispose or finalize, unregisters
 * callbacks, frees the helper and then destroys the node, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLNode implements Closeable, CoreInstanceId {
  /**
   * Native node pointer owned by this wrapper; 0 means there is none or it has been disposed. It
   * is the first argument of every native call.
   */
  protected long mHandle;

  /**
   * Guards disposeInner so its cleanup runs only once, even if close, dispose and the finalizer
   * race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native helper holding a weak global reference to this wrapper. It is created lazily by the
   * first callback registration and shared by both callbacks, and it is 0 before that and after
   * disposal.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Native registration for the icon-update callback, 0 when none is registered; it is needed to
   * unregister later.
   */
  private long mIconUpdateCallbackHandle;
  /**
   * Held weakly, so the caller must keep its own strong reference, or the listener can be
   * collected and events are then dropped silently.
   */
  private WeakReference<CoreIconUpdatedCallbackCallbackListener> mIconUpdateCallbackListener;
  /**
   * Native registration for the refresh-status callback, 0 when none is registered.
   */
  private long mRefreshStatusChangedEventCallbackHandle;
  /**
   * Held weakly for the same reason as the icon listener.
   */
  private WeakReference<CoreRefreshStatusChangedCallbackCallbackListener> mRefreshStatusChangedEventCallbackListener;
  /**
   * Cached native instance id, null until the first getInstanceId call; volatile so a value
   * written by one thread is visible to others.
   */
  private volatile Long mInstanceId;

  static {
    // Class initialization runs before any static native method of this class is invoked, so the
    // environment is set up first.
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves mHandle at 0; the factories fill it in.
   */
  protected CoreKMLNode() {
  }

  /**
   * Creates a CoreKMLNode from a native handle, wrapped in the subclass matching the node's object type.
   */
  public static CoreKMLNode createFromHandle(long handle) {
    // A handle of 0 yields null. Otherwise the native object type selects the subclass factory:
    // for example, type value 3 maps through CoreKMLNodeType.fromValue to KMLPLACEMARK, and a
    // CoreKMLPlacemark is returned. UNKNOWN (-1) reaches the default branch and throws, and an int
    // that is not in the enum throws earlier inside fromValue.
    if (handle != 0) {
      CoreKMLNodeType coreKMLNodeType = CoreKMLNodeType.fromValue(nativeGetObjectType(handle));
      switch (coreKMLNodeType) {
        case KMLDOCUMENT:
          return CoreKMLDocument.createCoreKMLDocumentFromHandle(handle);
        case KMLFOLDER:
          return CoreKMLFolder.createCoreKMLFolderFromHandle(handle);
        case KMLGROUNDOVERLAY:
          return CoreKMLGroundOverlay.createCoreKMLGroundOverlayFromHandle(handle);
        case KMLNETWORKLINK:
          return CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(handle);
        case KMLPHOTOOVERLAY:
          return CoreKMLPhotoOverlay.createCoreKMLPhotoOverlayFromHandle(handle);
        case KMLPLACEMARK:
          return CoreKMLPlacemark.createCoreKMLPlacemarkFromHandle(handle);
        case KMLSCREENOVERLAY:
          return CoreKMLScreenOverlay.createCoreKMLScreenOverlayFromHandle(handle);
        case KMLTOUR:
          return CoreKMLTour.createCoreKMLTourFromHandle(handle);
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + coreKMLNodeType.toString());
      }
    } else {
      return null;
    }
  }

  /**
   * Builds a plain base-class wrapper without checking the object type. The new object starts with
   * mHandle 0, so the destroy branch does not run, and the wrapper adopts the handle and destroys
   * it when disposed.
   */
  public static CoreKMLNode createCoreKMLNodeFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLNode obj = new CoreKMLNode();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreImage getUXIcon() {
    return CoreImage.createCoreImageFromHandle(nativeGetUXIcon(getHandle()));
  }

  public CoreColor getUXIconColor() {
    return CoreColor.createFromHandle(nativeGetUXIconColor(getHandle()));
  }

  public int getUXIconId() {
    return nativeGetUXIconId(getHandle());
  }

  /**
   * Native code returns UTF-8 bytes, and a null array becomes a null string rather than an empty
   * one. getBalloonContent, getDescription, getId, getName and getSnippet decode the same way.
   */
  public String getAddress() {
    byte[] buffer = nativeGetAddress(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  /**
   * The Java string goes straight to native code, unlike the getter's byte-array path.
   */
  public void setAddress(String address) {
    nativeSetAddress(getHandle(), address);
  }

  public CoreColor getBalloonBackgroundColor() {
    return CoreColor.createFromHandle(nativeGetBalloonBackgroundColor(getHandle()));
  }

  public String getBalloonContent() {
    byte[] buffer = nativeGetBalloonContent(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  public String getDescription() {
    byte[] buffer = nativeGetDescription(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }

  public CoreKMLNonSchemaData getExtendedNonSchemaData() {
    return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeGetExtendedNonSchemaData(getHandle()));
  }

  public void setExtendedNonSchemaData(CoreKMLNonSchemaData extendedNonSchemaData) {
    // A null argument is sent as handle 0; every object-valued setter here follows the same
    // convention.
    nativeSetExtendedNonSchemaData(getHandle(), extendedNonSchemaData != null ? extendedNonSchemaData.getHandle() : 0);
  }

  public CoreVector getExtendedSchemaData() {
    return CoreVector.createCoreVectorFromHandle(nativeGetExtendedSchemaData(getHandle()));
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public CoreKMLStyle getHighlightStyle() {
    return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetHighlightStyle(getHandle()));
  }

  public void setHighlightStyle(CoreKMLStyle highlightStyle) {
    nativeSetHighlightStyle(getHandle(), highlightStyle != null ? highlightStyle.getHandle() : 0);
  }

  public String getId() {
    byte[] buffer = nativeGetId(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void setId(String id) {
    nativeSetId(getHandle(), id);
  }

  /**
   * Fetches the id from native code on the first call and caches it. Later calls, including calls
   * after dispose, return the cached value without using the handle. Two threads making the first
   * call at the same time may each query native code.
   */
  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = nativeGetInstanceId(getHandle());
    }
    return mInstanceId;
  }

  public boolean getIsHighlighted() {
    return nativeGetIsHighlighted(getHandle());
  }

  public void setIsHighlighted(boolean isHighlighted) {
    nativeSetIsHighlighted(getHandle(), isHighlighted);
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  public String getName() {
    byte[] buffer = nativeGetName(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  /**
   * Throws UnsupportedOperationException if the native int has no matching enum entry.
   */
  public CoreKMLNodeType getObjectType() {
    return CoreKMLNodeType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Goes through createFromHandle, so the parent arrives as its concrete subclass, or as null when
   * the native parent handle is 0.
   */
  public CoreKMLNode getParentNode() {
    return createFromHandle(nativeGetParentNode(getHandle()));
  }

  public CoreError getRefreshError() {
    return CoreError.createCoreErrorFromHandle(nativeGetRefreshError(getHandle()));
  }

  public CoreKMLRefreshStatus getRefreshStatus() {
    return CoreKMLRefreshStatus.fromValue(nativeGetRefreshStatus(getHandle()));
  }

  public String getSnippet() {
    byte[] buffer = nativeGetSnippet(getHandle());
    String value = null;
    if (buffer != null) {
      value = new String(buffer, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void setSnippet(String snippet) {
    nativeSetSnippet(getHandle(), snippet);
  }

  public int getSnippetMaxLines() {
    return nativeGetSnippetMaxLines(getHandle());
  }

  public void setSnippetMaxLines(int snippetMaxLines) {
    nativeSetSnippetMaxLines(getHandle(), snippetMaxLines);
  }

  public CoreKMLStyle getStyle() {
    return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetStyle(getHandle()));
  }

  public void setStyle(CoreKMLStyle style) {
    nativeSetStyle(getHandle(), style != null ? style.getHandle() : 0);
  }

  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }

  public void setTimeExtent(CoreTimeExtent timeExtent) {
    nativeSetTimeExtent(getHandle(), timeExtent != null ? timeExtent.getHandle() : 0);
  }

  public CoreKMLViewpoint getViewpoint() {
    return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeGetViewpoint(getHandle()));
  }

  public void setViewpoint(CoreKMLViewpoint viewpoint) {
    nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
  }

  /**
   * Forwards to the registered listener if one is set and still reachable; otherwise it does
   * nothing.
   */
  protected void onIconUpdate() {
      CoreIconUpdatedCallbackCallbackListener callbackListener = mIconUpdateCallbackListener != null ? mIconUpdateCallbackListener.get() : null;
      if (callbackListener != null) {
          callbackListener.iconUpdatedCallback();
      }
  }

  /**
   * Works like onIconUpdate, but for the refresh-status listener.
   */
  protected void onRefreshStatusChangedEvent() {
      CoreRefreshStatusChangedCallbackCallbackListener callbackListener = mRefreshStatusChangedEventCallbackListener != null ? mRefreshStatusChangedEventCallbackListener.get() : null;
      if (callbackListener != null) {
          callbackListener.refreshStatusChangedCallback();
      }
  }

  /**
   * The name is passed to native code, and the returned task handle is wrapped in a CoreTask.
   */
  public CoreTask saveAsAsync(String name) {
    return CoreTask.createCoreTaskFromHandle(nativeSaveAsAsync(getHandle(), name));
  }

  /**
   * Any earlier registration is removed first, so at most one icon listener is active, and passing
   * null only clears it. The helper is created once and reused. Its pointer goes to native code
   * together with mHandle, and the returned registration handle is kept for later removal.
   */
  public void setIconUpdateCallback(CoreIconUpdatedCallbackCallbackListener iconUpdateCallbackListener) {
      disposeIconUpdateCallback();
      if (iconUpdateCallbackListener != null) {
          mIconUpdateCallbackListener = new WeakReference<>(iconUpdateCallbackListener);
          if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
          }
          mIconUpdateCallbackHandle = nativeSetIconUpdateCallback(mHandle,mWeakGlobalReferenceHelper);
      }
  }

  /**
   * Mirrors setIconUpdateCallback for refresh-status events and shares the same helper.
   */
  public void setRefreshStatusChangedEventCallback(CoreRefreshStatusChangedCallbackCallbackListener refreshStatusChangedEventCallbackListener) {
      disposeRefreshStatusChangedEventCallback();
      if (refreshStatusChangedEventCallbackListener != null) {
          mRefreshStatusChangedEventCallbackListener = new WeakReference<>(refreshStatusChangedEventCallbackListener);
          if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
          }
          mRefreshStatusChangedEventCallbackHandle = nativeSetRefreshStatusChangedEventCallback(mHandle,mWeakGlobalReferenceHelper);
      }
  }

  /**
   * Runs the same one-time cleanup if the wrapper was never closed. Exceptions are printed rather
   * than propagated, and super.finalize still runs.
   */
  @Override
  protected void finalize() throws java.lang.Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLNode.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * Allows use in try-with-resources; it has the same effect as dispose.
   */
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Callbacks are removed first because their native destroy calls still need a valid mHandle. The
   * helper is destroyed next, then the node. mHandle is set to 0 afterwards, so any later accessor
   * passes 0 to native code.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
      disposeIconUpdateCallback();
      disposeRefreshStatusChangedEventCallback();
  }

  /**
   * Does nothing if no callback is registered. Otherwise it unregisters through native code and
   * clears both the handle and the listener reference, so a later registration starts fresh.
   */
  private void disposeIconUpdateCallback() {
      if (mIconUpdateCallbackHandle != 0) {
          nativeDestroyKMLNodeIconUpdateCallback(mHandle, mIconUpdateCallbackHandle);
          mIconUpdateCallbackHandle = 0;
          mIconUpdateCallbackListener = null;
      }
  }

  private void disposeRefreshStatusChangedEventCallback() {
      if (mRefreshStatusChangedEventCallbackHandle != 0) {
          nativeDestroyKMLNodeRefreshStatusChangedEventCallback(mHandle, mRefreshStatusChangedEventCallbackHandle);
          mRefreshStatusChangedEventCallbackHandle = 0;
          mRefreshStatusChangedEventCallbackListener = null;
      }
  }

  /**
   * Protected so subclass factories can call it on their own handles.
   */
  protected static native void nativeDestroy(long nativeHandle);

  private static native void nativeDestroyKMLNodeIconUpdateCallback(long nativeHandle, long callbackHandle);

  private static native void nativeDestroyKMLNodeRefreshStatusChangedEventCallback(long nativeHandle, long callbackHandle);

  private static native byte[] nativeGetAddress(long nativeHandle);

  private static native long nativeGetBalloonBackgroundColor(long nativeHandle);

  private static native byte[] nativeGetBalloonContent(long nativeHandle);

  private static native byte[] nativeGetDescription(long nativeHandle);

  private static native long nativeGetExtendedNonSchemaData(long nativeHandle);

  private static native long nativeGetExtendedSchemaData(long nativeHandle);

  private static native long nativeGetExtent(long nativeHandle);

  private static native long nativeGetHighlightStyle(long nativeHandle);

  private static native byte[] nativeGetId(long nativeHandle);

  private static native long nativeGetInstanceId(long nativeHandle);

  private static native boolean nativeGetIsHighlighted(long nativeHandle);

  private static native boolean nativeGetIsVisible(long nativeHandle);

  private static native byte[] nativeGetName(long nativeHandle);

  private static native int nativeGetObjectType(long nativeHandle);

  private static native long nativeGetParentNode(long nativeHandle);

  private static native long nativeGetRefreshError(long nativeHandle);

  private static native int nativeGetRefreshStatus(long nativeHandle);

  private static native byte[] nativeGetSnippet(long nativeHandle);

  private static native int nativeGetSnippetMaxLines(long nativeHandle);

  private static native long nativeGetStyle(long nativeHandle);

  private static native long nativeGetTimeExtent(long nativeHandle);

  private static native long nativeGetUXIcon(long nativeHandle);

  private static native long nativeGetUXIconColor(long nativeHandle);

  private static native int nativeGetUXIconId(long nativeHandle);

  private static native long nativeGetViewpoint(long nativeHandle);

  private static native long nativeSaveAsAsync(long nativeHandle, String name);

  private static native void nativeSetAddress(long nativeHandle, String value);

  private static native void nativeSetDescription(long nativeHandle, String value);

  private static native void nativeSetExtendedNonSchemaData(long nativeHandle, long value);

  private static native void nativeSetHighlightStyle(long nativeHandle, long value);

  /**
   * Returns the registration handle that is later passed to
   * nativeDestroyKMLNodeIconUpdateCallback.
   */
  private static native long nativeSetIconUpdateCallback(long nativeHandle, long weakGlobalReferenceHelper);

  private static native void nativeSetId(long nativeHandle, String value);

  private static native void nativeSetIsHighlighted(long nativeHandle, boolean value);

  private static native void nativeSetIsVisible(long nativeHandle, boolean value);

  private static native void nativeSetName(long nativeHandle, String value);

  /**
   * Returns the registration handle that is later passed to
   * nativeDestroyKMLNodeRefreshStatusChangedEventCallback.
   */
  private static native long nativeSetRefreshStatusChangedEventCallback(long nativeHandle, long weakGlobalReferenceHelper);

  private static native void nativeSetSnippet(long nativeHandle, String value);

  private static native void nativeSetSnippetMaxLines(long nativeHandle, int value);

  private static native void nativeSetStyle(long nativeHandle, long value);

  private static native void nativeSetTimeExtent(long nativeHandle, long value);

  private static native void nativeSetViewpoint(long nativeHandle, long value);
}
