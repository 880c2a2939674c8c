package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native mariner settings handle. Every getter and setter goes straight to native and
 * nothing is cached in Java, so reads always show the current native state, including after
 * resetToDefaults.
 */
public class CoreENCMarinerSettings implements Closeable  {
//---------------Constructors and Finalizer---------------
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once, on first use of the class, before any native method here can be called.
    ArcGISEnvironment.initialize();
  }

  protected CoreENCMarinerSettings() {
    mHandle = 0;
  }

  /**
  * @param handle Handle that was created by the runtime.
  * @return Instance that wraps the native runtime object.
  */
  public static CoreENCMarinerSettings createCoreENCMarinerSettingsFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper around 0.
    if (handle != 0) {
      CoreENCMarinerSettings instance = new CoreENCMarinerSettings();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      // The wrapper now owns the handle, and disposing it destroys the native settings.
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
   * Enables the symbolization for Area types.
   *
   * @return AreaSymbolizationType Plain or symbolized.
  */
  public CoreENCAreaSymbolizationType getAreaSymbolizationType() {
    // The raw int is mapped by CoreENCAreaSymbolizationType.fromValue.
    return CoreENCAreaSymbolizationType.fromValue(nativeGetAreaSymbolizationType(this.getHandle()));
  }
  public void setAreaSymbolizationType(CoreENCAreaSymbolizationType newValue) {
    // A null newValue throws NullPointerException here, before native is called. The other enum
    // setters behave the same way.
    nativeSetAreaSymbolizationType(this.getHandle(), newValue.getValue());
  }
  
  /**
   * Enables the symbolization to reflect day and dusk or night.
   *
   * @return ColorScheme Day or dusk and night.
  */
  public CoreENCColorScheme getColorScheme() {
    return CoreENCColorScheme.fromValue(nativeGetColorScheme(this.getHandle()));
  }
  public void setColorScheme(CoreENCColorScheme newValue) {
    // A null newValue throws NullPointerException before native is called.
    nativeSetColorScheme(this.getHandle(), newValue.getValue());
  }
  
  /**
   * Display data quality indicator lines and shore construction lines.
   *
   * @return Enables or disables display of data quality indicator lines and shore construction lines.
  */
  public boolean getDataQuality() {
    return nativeGetDataQuality(this.getHandle());
  }
  public void setDataQuality(boolean newValue) {
    nativeSetDataQuality(this.getHandle(), newValue);
  }
  
  /**
   * Enables the color of the water to change at a given depth.  Units are set in
   * DisplayDepthUnits.
   *
   * @return The depth used to flip to a darker shaded water.
  */
  public double getDeepContour() {
    return nativeGetDeepContour(this.getHandle());
  }
  public void setDeepContour(double newValue) {
    // There is no range or sign check in Java, so the value reaches native unchanged.
    nativeSetDeepContour(this.getHandle(), newValue);
  }
  
  /**
   * Get the collection of enabled display categories.
   *
   * @return The enabled display categories.
  */
  public CoreENCDisplayCategories getDisplayCategories() {
    // Each call wraps the returned handle in a new CoreENCDisplayCategories. There is no setter
    // for this property.
    return CoreENCDisplayCategories.createCoreENCDisplayCategoriesFromHandle(nativeGetDisplayCategories(this.getHandle()));
  }
  
  /**
   * Select the display units for depth.
   *
   * @return The display units.
  */
  public CoreENCDisplayDepthUnits getDisplayDepthUnits() {
    return CoreENCDisplayDepthUnits.fromValue(nativeGetDisplayDepthUnits(this.getHandle()));
  }
  public void setDisplayDepthUnits(CoreENCDisplayDepthUnits newValue) {
    // A null newValue throws NullPointerException before native is called.
    nativeSetDisplayDepthUnits(this.getHandle(), newValue.getValue());
  }
  
  /**
   * Show all object names.
   *
   * @return Show all object names.
  */
  public boolean getDisplayNOBJNM() {
    return nativeGetDisplayNOBJNM(this.getHandle());
  }
  public void setDisplayNOBJNM(boolean newValue) {
    nativeSetDisplayNOBJNM(this.getHandle(), newValue);
  }
  
  /**
   * Enables or disables visibility at given scale.
   *
   * @return Visibility at scale.
  */
  public boolean getHonorSCAMIN() {
    return nativeGetHonorSCAMIN(this.getHandle());
  }
  public void setHonorSCAMIN(boolean newValue) {
    nativeSetHonorSCAMIN(this.getHandle(), newValue);
  }
  
  /**
   * Display IsolatedDangers in the deep areas.
   *
   * @return IsolatedDangers in the deep areas.
  */
  public boolean getIsolatedDangers() {
    return nativeGetIsolatedDangers(this.getHandle());
  }
  public void setIsolatedDangers(boolean newValue) {
    nativeSetIsolatedDangers(this.getHandle(), newValue);
  }
  
  /**
   * Enables or disables contour labels on depth contour.
   *
   * @return Labels on depth contour.
  */
  public boolean getLabelContours() {
    return nativeGetLabelContours(this.getHandle());
  }
  public void setLabelContours(boolean newValue) {
    nativeSetLabelContours(this.getHandle(), newValue);
  }
  
  /**
   * Enables or disables contour labels on safety contour.
   *
   * @return Labels on safety contour.
  */
  public boolean getLabelSafetyContours() {
    return nativeGetLabelSafetyContours(this.getHandle());
  }
  public void setLabelSafetyContours(boolean newValue) {
    nativeSetLabelSafetyContours(this.getHandle(), newValue);
  }
  
  /**
   * Enables or disables the low accuracy symbols.
   *
   * @return Low accuracy symbols.
  */
  public boolean getLowAccuracy() {
    return nativeGetLowAccuracy(this.getHandle());
  }
  public void setLowAccuracy(boolean newValue) {
    nativeSetLowAccuracy(this.getHandle(), newValue);
  }
  
  /**
   * Enables the symbolization for Point data types.
   *
   * @return PointSymbolizationType Paper chart or simplified symbolization.
  */
  public CoreENCPointSymbolizationType getPointSymbolizationType() {
    // Throws UnsupportedOperationException if native returns any code other than 1 or 2.
    return CoreENCPointSymbolizationType.fromValue(nativeGetPointSymbolizationType(this.getHandle()));
  }
  public void setPointSymbolizationType(CoreENCPointSymbolizationType newValue) {
    // A null newValue throws NullPointerException. Only codes 1 and 2 can be sent.
    nativeSetPointSymbolizationType(this.getHandle(), newValue.getValue());
  }
  
  /**
   * Enables a darker blue color of the water at a given depth.  Units are set in
   * DisplayDepthUnits.
   *
   * @return The depth used to flip to a darker shaded water.
  */
  public double getSafetyContour() {
    return nativeGetSafetyContour(this.getHandle());
  }
  public void setSafetyContour(double newValue) {
    // There is no range check in Java, so the depth reaches native unchanged.
    nativeSetSafetyContour(this.getHandle(), newValue);
  }
  
  /**
   * Enables a lighter blue color of the water at a given depth.  Units are set in
   * DisplayDepthUnits.
   *
   * @return The depth used to flip to a lighter shaded water.
  */
  public double getShallowContour() {
    return nativeGetShallowContour(this.getHandle());
  }
  public void setShallowContour(double newValue) {
    // There is no range check in Java, so the depth reaches native unchanged.
    nativeSetShallowContour(this.getHandle(), newValue);
  }
  
  /**
   * Display depth pattern symbol at soundings.
   *
   * @return Display depth pattern symbol at soundings.
  */
  public boolean getShallowDepthPattern() {
    return nativeGetShallowDepthPattern(this.getHandle());
  }
  public void setShallowDepthPattern(boolean newValue) {
    nativeSetShallowDepthPattern(this.getHandle(), newValue);
  }
  
  /**
   * Show two shades of depth.
   *
   * @return Display two shades of depth.
  */
  public boolean getTwoDepthShades() {
    return nativeGetTwoDepthShades(this.getHandle());
  }
  public void setTwoDepthShades(boolean newValue) {
    nativeSetTwoDepthShades(this.getHandle(), newValue);
  }
  
//---------------Interface Method List---------------
  /**
   * Reset all Settings back to the default values.
   */
  public void resetToDefaults() {
    // The reset happens in native, and later getters return the defaults because nothing is cached
    // here.
    nativeResetToDefaults(this.getHandle());
  }
  

//---------------Disposal---------------
  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are logged and not rethrown, and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreENCMarinerSettings.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Guards disposeInner so native release happens once, even when dispose, close and the finalizer
   * all run.
   */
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
  protected static native void nativeDestroy(long handle);

  private static native int nativeGetAreaSymbolizationType(long self);

  private static native int nativeGetColorScheme(long self);

  private static native boolean nativeGetDataQuality(long self);

  private static native double nativeGetDeepContour(long self);

  private static native long nativeGetDisplayCategories(long self);

  private static native int nativeGetDisplayDepthUnits(long self);

  private static native boolean nativeGetDisplayNOBJNM(long self);

  private static native boolean nativeGetHonorSCAMIN(long self);

  private static native boolean nativeGetIsolatedDangers(long self);

  private static native boolean nativeGetLabelContours(long self);

  private static native boolean nativeGetLabelSafetyContours(long self);

  private static native boolean nativeGetLowAccuracy(long self);

  private static native int nativeGetPointSymbolizationType(long self);

  private static native double nativeGetSafetyContour(long self);

  private static native double nativeGetShallowContour(long self);

  private static native boolean nativeGetShallowDepthPattern(long self);

  private static native boolean nativeGetTwoDepthShades(long self);

  private static native void nativeResetToDefaults(long self);

  private static native void nativeSetAreaSymbolizationType(long self, int newValue);

  private static native void nativeSetColorScheme(long self, int newValue);

  private static native void nativeSetDataQuality(long self, boolean newValue);

  private static native void nativeSetDeepContour(long self, double newValue);

  private static native void nativeSetDisplayDepthUnits(long self, int newValue);

  private static native void nativeSetDisplayNOBJNM(long self, boolean newValue);

  private static native void nativeSetHonorSCAMIN(long self, boolean newValue);

  private static native void nativeSetIsolatedDangers(long self, boolean newValue);

  private static native void nativeSetLabelContours(long self, boolean newValue);

  private static native void nativeSetLabelSafetyContours(long self, boolean newValue);

  private static native void nativeSetLowAccuracy(long self, boolean newValue);

  private static native void nativeSetPointSymbolizationType(long self, int newValue);

  private static native void nativeSetSafetyContour(long self, double newValue);

  private static native void nativeSetShallowContour(long self, double newValue);

  private static native void nativeSetShallowDepthPattern(long self, boolean newValue);

  private static native void nativeSetTwoDepthShades(long self, boolean newValue);

}
