/*
 * Wraps a native route task info object held as a long handle and exposes its read-only properties
 * by passing that handle to static native getters and converting what comes back. Byte arrays are
 * decoded as UTF-8 strings, ints are mapped to enums through fromValue, and returned long handles
 * are wrapped by each type's own factory. Callers get instances from
 * createCoreRouteTaskInfoFromHandle, which adopts an existing native handle. The native object is
 * released by dispose, close or the finalizer, and an atomic flag ensures only the first of these
 * destroys it. After that the handle is zero, so later getters pass zero to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreRouteTaskInfo class
 */
public class CoreRouteTaskInfo implements Closeable
{

    /**
     * Address of the native object; zero means no object or one already released.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Flipped once in disposeInner so native destruction runs at most once, even if dispose and
     * the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    static
    {
        // Runs when the class is first loaded, so environment setup happens before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }
  protected CoreRouteTaskInfo(){ }

  /**
   * Creates a new instance of the Core struct instance
   *
   * @param handle Native object handle.
   * @return the new Core instance.
   */
  public static CoreRouteTaskInfo createCoreRouteTaskInfoFromHandle(long handle) {

    // A zero handle yields null instead of a wrapper around no object.
    if (handle != 0) {
      CoreRouteTaskInfo newObj = new CoreRouteTaskInfo();
      // Releases any handle the fresh object already holds before it adopts the given one.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      // The wrapper takes ownership of the handle: disposing it destroys the native object.
      newObj.mHandle = handle;
      return newObj;
    }
    else {
      return null;
    }
  }

  // Returns the handle for the class
  public long getHandle() {
      return mHandle;
  }
  public CoreArray getAccumulateAttributeNames() {
    // Each call asks native code again and wraps the returned handle in a new CoreArray.
    return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
  }

  public CoreDictionary getCostAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
  }

  public String getDefaultTravelModeName() {
    // Strings cross the native boundary as UTF-8 bytes; a null array becomes a null String, not an
    // empty one.
    byte[] value = nativeGetDefaultTravelModeName(getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreUnitSystem getDirectionsDistanceUnits() {
    // The native int is mapped to a CoreUnitSystem constant through fromValue.
    return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
  }

  public String getDirectionsLanguage() {
    byte[] value = nativeGetDirectionsLanguage(getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreDirectionsStyle getDirectionsStyle() {
    return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
  }

  public CoreNetworkDirectionsSupport getDirectionsSupport() {
    return CoreNetworkDirectionsSupport.fromValue(nativeGetDirectionsSupport(getHandle()));
  }

  public boolean getFindBestSequence() {
    return nativeGetFindBestSequence(getHandle());
  }

  public double getMaxLocatingDistance() {
    // The distance is returned exactly as native code reports it, with no conversion.
    return nativeGetMaxLocatingDistance(getHandle());
  }

  public String getNetworkName() {
    byte[] value = nativeGetNetworkName(getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreSpatialReference getOutputSpatialReference() {
    // Each call wraps a freshly returned native handle in a new CoreSpatialReference.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  public boolean getPreserveFirstStop() {
    return nativeGetPreserveFirstStop(getHandle());
  }

  public boolean getPreserveLastStop() {
    return nativeGetPreserveLastStop(getHandle());
  }

  public CoreDictionary getRestrictionAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
  }

  public CoreRouteShapeType getRouteShapeType() {
    return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
  }

  public CoreDateTime getStartTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public CoreArray getSupportedLanguages() {
    return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
  }

  public CoreArray getSupportedRestrictionUsageParameterValues() {
    return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
  }

  public boolean getSupportsRerouting() {
    return nativeGetSupportsRerouting(getHandle());
  }

  public CoreArray getTravelModes() {
    return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
  }

  /*
   * Override for interface method
   *
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      // Any exception from disposal is printed to standard error and swallowed, and the finally
      // block still calls super.finalize.
      disposeInner();
    }
    catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreRouteTaskInfo." + "\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /*
   * Close method as required by java Closeable interface.
   *
   */
  @Override
  public void close() {
    // Delegates to dispose, so try-with-resources releases the native object at the end of the
    // block.
    dispose();
  }

  /*
   * Dispose overload.
   *
   * NOTE: If the object is short lived, user should use try-with-resources
   * looping construct, and Java as part of its construct handles cleanup on the try clause.
   *
   * ```java
   * void Main() {
   *     try (Geometry g = Geometry.fromJson(json))
   *     {
   *       // ...
   *
   *       // g is disposed here.
   *     }
   * }
   * ```
   *
   * Otherwise, if the object is used during the lifetime of the calling class,
   * then call close() method after use.
   *
   * ### Example
   *
   * ```java
   * Geometry _g;
   * public void Main() {
   *     _g = Geometry.fromJson(_json);
   * }
   *
   * public void clear() {
   *     if (_g != null) {
   *        _g.close();
   *     }
   * }
   * ```
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller moves the flag from false to true; every later call skips native
    // destruction.
    if (mDisposed.compareAndSet(false, true))
    {
      // A zero handle has no native object behind it, so nativeDestroy is skipped.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Clearing the handle makes getHandle return zero from now on, so later getters pass zero
      // rather than a freed address.
      mHandle = 0;
    }
  }


  // JNI native implementations
  protected static native void nativeDestroy(long handle);
  private static native long nativeGetAccumulateAttributeNames(long handle);
  private static native long nativeGetCostAttributes(long handle);
  private static native byte[] nativeGetDefaultTravelModeName(long handle);
  private static native int nativeGetDirectionsDistanceUnits(long handle);
  private static native byte[] nativeGetDirectionsLanguage(long handle);
  private static native int nativeGetDirectionsStyle(long handle);
  private static native int nativeGetDirectionsSupport(long handle);
  private static native boolean nativeGetFindBestSequence(long handle);
  private static native double nativeGetMaxLocatingDistance(long handle);
  private static native byte[] nativeGetNetworkName(long handle);
  private static native long nativeGetOutputSpatialReference(long handle);
  private static native boolean nativeGetPreserveFirstStop(long handle);
  private static native boolean nativeGetPreserveLastStop(long handle);
  private static native long nativeGetRestrictionAttributes(long handle);
  private static native int nativeGetRouteShapeType(long handle);
  private static native long nativeGetStartTime(long handle);
  private static native long nativeGetSupportedLanguages(long handle);
  private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);
  private static native boolean nativeGetSupportsRerouting(long handle);
  private static native long nativeGetTravelModes(long handle);
}
