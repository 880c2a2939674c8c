package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENC feature handle, owned by this wrapper and destroyed once on dispose, close or
 * finalization. No callbacks are registered, so disposal only frees the handle.
 */
public class CoreENCFeature implements Closeable , CoreGeoElement  {
//---------------Constructors and Finalizer---------------
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once, on first use of the class, before any native method here can be called.
    ArcGISEnvironment.initialize();
  }

  protected CoreENCFeature() {
    mHandle = 0;
  }

  /**
  * @param handle Handle that was created by the runtime.
  * @return Instance that wraps the native runtime object.
  */
  public static CoreENCFeature createCoreENCFeatureFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper around 0.
    if (handle != 0) {
      CoreENCFeature instance = new CoreENCFeature();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      // The wrapper now owns the handle, and disposing it destroys the native feature.
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

//---------------Properties---------------
  /**
   * Returns the handle to the native runtime object.
   *
   * @return The handle to the native runtime object.
  */
  public long getHandle() {
    return mHandle;
  }

  
  /**
   * Returns the Acronym of the feature.
   *
   * @return The Acronym.
  */
  public String getAcronym() {
    // A null array gives null, not an empty string. The bytes are decoded as UTF-8.
    byte[] value = nativeGetAcronym(this.getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  /**
   * Returns a Dictionary with the attributes for the feature.
   *
   * @return The attributes.
  */
  @Override
  public CoreDictionary getAttributes() {
    // Each call wraps the returned handle in a new CoreDictionary.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(this.getHandle()));
  }
  
  /**
   * Returns the Description of the feature.
   *
   * @return The Description.
  */
  public String getDescription() {
    byte[] value = nativeGetDescription(this.getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  /**
   * Gets or sets the geometry of the feature.
   *
   * @return The geometry.
  */
  @Override
  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
  }
  @Override
  public void setGeometry(CoreGeometry newValue) {
    // A null geometry is sent to native as handle 0.
    nativeSetGeometry(this.getHandle(), newValue != null ? newValue.getHandle() : 0);
  }
  
//---------------Interface Method List---------------
  /**
   * Computes a callout location for the feature based on the view.
   *
   * @param p The location to compute the callout for.
   * @param mapView The map view that's being looked at.
   * @return The callout's location.
   */
@Override
public CorePoint computeCalloutLocation(CorePoint p, CoreMapView mapView) {
    // A null point or map view is passed to native as handle 0.
    long pHandle = p != null ? p.getHandle() : 0;
    long mapViewHandle = mapView != null ? mapView.getHandle() : 0;

    long coreValue = nativeComputeCalloutLocation(this.getHandle(), pHandle, mapViewHandle);

    return CorePoint.createCorePointFromHandle(coreValue);
  }
  
  /**
   * Returns the Description for the provided attribute name.
   *
   * @param attributeName The attribute name for the description.
   * @return The Description.
   */
public String getAttributeDescription(String attributeName) {
    // The name goes to native as a Java String, not as bytes. A null result comes back as null.
    byte[] value = nativeGetAttributeDescription(this.getHandle(), attributeName);
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  

//---------------Disposal---------------
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreENCFeature.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Call .dispose() when you are finished with this object.
   * 
   * <p>Calling <code>close()</code> will release the native memory associated with this object and
   * mark it as disposed. Accessing properties or calling methods on this object after it has been
   * <code>close()</code> is in undefined behaviour and can result in a crash.</p>
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Call .dispose() when you are finished with this object.
   * 
   * <p>Calling <code>dispose()</code> will release the native memory associated with this object and
   * mark it as disposed. Accessing properties or calling methods on this object after it has been
   * <code>dispose()</code> is in undefined behaviour and can result in a crash.</p>
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first dispose, close or finalize call reaches nativeDestroy.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Reset to 0 so later calls pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

//---------------natives---------------
  private static native long nativeComputeCalloutLocation(long self, long p, long mapView);

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetAcronym(long self);

  private static native byte[] nativeGetAttributeDescription(long self, String attributeName);

  private static native long nativeGetAttributes(long self);

  private static native byte[] nativeGetDescription(long self);

  private static native long nativeGetGeometry(long self);

  private static native void nativeSetGeometry(long self, long newValue);

}
