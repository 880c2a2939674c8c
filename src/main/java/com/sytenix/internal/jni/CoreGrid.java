package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Native wrapper for a grid overlaid on a GeoView, drawn with line symbols and labelled
 * with text symbols per level.
 */
public class CoreGrid
implements Closeable
{
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Get the concrete Java CoreGrid subclass appropriate to the provided handle type.
   */
  public static CoreGrid createFromHandle(long handle) {
    // A zero handle returns null.
    if (handle != 0L) {
      // The native object type decides which subclass wraps the handle. An unknown type code
      // throws in fromValue.
      CoreGridType type = CoreGridType.fromValue(nativeGetObjectType(handle));

      switch (type) {
        case MGRSGRID:
          return CoreMGRSGrid.createCoreMGRSGridFromHandle(handle);
        case USNGGRID:
          return CoreUSNGGrid.createCoreUSNGGridFromHandle(handle);
        case UTMGRID:
          return CoreUTMGrid.createCoreUTMGridFromHandle(handle);
        case LATITUDELONGITUDEGRID:
          return CoreLatitudeLongitudeGrid.createCoreLatitudeLongitudeGridFromHandle(handle);
      }

      // UNKNOWN, and any constant later added to CoreGridType without a case above, ends up here
      // and throws.
      throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
    }
    return null;
  }

  /**
   * Always builds a plain CoreGrid wrapper. Use createFromHandle to get the matching subclass.
   */
  public static CoreGrid createCoreGridFromHandle(
     long handle) {
     if (handle != 0) {
       CoreGrid coreGrid = new CoreGrid();
       if (coreGrid.mHandle != 0)
         nativeDestroy(coreGrid.mHandle);
       coreGrid.mHandle = handle;
       return coreGrid;
     } else
       return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Whether the grid is visible.
   */
  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  private static native boolean nativeGetIsVisible(long handle);

  /**
   * Whether the grid is visible.
   */
  @SuppressWarnings("WeakerAccess")
  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  private static native void nativeSetIsVisible(long handle, boolean isVisible);

  /**
   * The offset of all labels from the drawn lines.
   */
  public double getLabelOffset() {
    return nativeGetLabelOffset(getHandle());
  }

  private static native double nativeGetLabelOffset(long handle);

  /**
   * The offset of all labels from the drawn lines.
   */
  @SuppressWarnings("WeakerAccess")
  public void setLabelOffset(double labelOffset) {
    nativeSetLabelOffset(getHandle(), labelOffset);
  }

  private static native void nativeSetLabelOffset(long handle, double labelOffset);

  /**
   * Specifies the position of the label relative to the grid lines.
   */
  public CoreGridLabelPosition getLabelPosition() {
    return CoreGridLabelPosition.fromValue(nativeGetLabelPosition(getHandle()));
  }

  private static native int nativeGetLabelPosition(long handle);

  /**
   * Specifies the position of the label relative to the grid lines.
   */
  public void setLabelPosition(CoreGridLabelPosition labelPosition) {
    // labelPosition must not be null. A null value throws NullPointerException.
    nativeSetLabelPosition(getHandle(), labelPosition.getValue());
  }

  private static native void nativeSetLabelPosition(long handle, int labelPosition);

  /**
   * Whether the labels are visible.
   */
  @SuppressWarnings("WeakerAccess")
  public boolean getLabelVisibility() {
    return nativeGetLabelVisibility(getHandle());
  }

  private static native boolean nativeGetLabelVisibility(long handle);

  /**
   * Whether the labels are visible.
   */
  @SuppressWarnings("WeakerAccess")
  public void setLabelVisibility(boolean labelVisibility) {
    nativeSetLabelVisibility(getHandle(), labelVisibility);
  }

  private static native void nativeSetLabelVisibility(long handle, boolean labelVisibility);

  /**
   * Gets the number of levels.
   */
  public long getLevelCount() {
    return nativeGetLevelCount(getHandle());
  }

  private static native long nativeGetLevelCount(long handle);

  /**
   * Gets the object type of the grid (Cannot be set).
   */
  public CoreGridType getObjectType() {
    return CoreGridType.fromValue(nativeGetObjectType(getHandle()));
  }

  private static native int nativeGetObjectType(long handle);

  /**
   * Returns true if the other grid is equal to the current one.
   */
  public boolean equals(CoreGrid other) {
    // This overloads equals rather than overriding Object.equals, so collections still compare by
    // identity.
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  private static native boolean nativeEquals(long handle, long otherHandle);

  /**
   * Returns the line symbol at the given level.
   */
  public CoreSymbol getLineSymbol(long level) {
    // Each call wraps the returned handle in a new CoreSymbol.
    return CoreSymbol.createFromHandle(nativeGetLineSymbol(getHandle(), level));
  }

  private static native long nativeGetLineSymbol(long handle, long level);

  /**
   * Gets the text symbol at the given level.
   */
  public CoreSymbol getTextSymbol(long level) {
    return CoreSymbol.createFromHandle(nativeGetTextSymbol(getHandle(), level));
  }

  private static native long nativeGetTextSymbol(long handle, long level);

  /**
   * This is not hashCode, so hash-based collections never call it.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  private static native long nativeHash(long handle);

  /**
   * Sets the line symbol at the given level.
   */
  public void setLineSymbol(long level, CoreSymbol symbol) {
    // A null symbol is passed to native code as handle 0 for that level.
    nativeSetLineSymbol(getHandle(), level, symbol != null ? symbol.getHandle() : 0);
  }

  private static native void nativeSetLineSymbol(long handle, long level, long symbolHandle);

  /**
   * Sets the text symbol at the given level.
   */
  public void setTextSymbol(long level, CoreSymbol symbol) {
    nativeSetTextSymbol(getHandle(), level, symbol != null ? symbol.getHandle() : 0);
  }

  private static native void nativeSetTextSymbol(long handle, long level, long symbolHandle);

  static {
    // Runs when the class is initialized, before any native method of this class is reached.
    ArcGISEnvironment.initialize();
  }

  /**
   * Creates no native object. Subclasses and factories must set mHandle.
   */
  protected CoreGrid() {}

  /**
   * Fallback for grids that are never closed. Exceptions are logged, and super.finalize always
   * runs.
   */
  @Override
  protected void finalize() throws Throwable{
    try{
      disposeInner();
    } catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGrid.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  @Override
  public void close()  {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner()  {
    // Only one caller can flip the flag, so the handle is destroyed at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);

}
