package com.sytenix.internal.jni;

/**
 * The handle and its disposal come from CoreLayer. This class only adds ENC-specific native calls.
 */
public class CoreENCLayer extends CoreLayer  {

  /**
  * @param handle Handle that was created by the runtime.
  * @return Instance that wraps the native runtime object.
  */
  public static CoreENCLayer createCoreENCLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreENCLayer instance = new CoreENCLayer();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      // The wrapper takes ownership of the given handle.
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

//---------------Constructors and Finalizer---------------
  private CoreENCLayer() {
    super();
  }

//---------------Properties---------------
  /**
   * Returns the cell for this layer.
   *
   * @return The cell
  */
  public CoreENCCell getCell() {
    return CoreENCCell.createCoreENCCellFromHandle(nativeGetCell(this.getHandle()));
  }
  
  /**
   * Environment settings for ENC.
   *
   * @return The environment settings.
  */
  public static CoreENCEnvironmentSettings getEnvironmentSettings() {
    // Static, so it needs no layer instance. Each call wraps the returned handle in a new settings
    // object.
    return CoreENCEnvironmentSettings.createCoreENCEnvironmentSettingsFromHandle(nativeGetEnvironmentSettings());
  }
  
//---------------Interface Method List---------------
  /**
   * Clear selection of the previously selected feature.
   */
  public void clearSelection() {
    nativeClearSelection(this.getHandle());
  }
  
  /**
   * Select a feature.
   *
   * @param feature The feature to select.
   */
  public void selectFeature(CoreENCFeature feature) {
    // A null feature is passed to native as handle 0.
    nativeSelectFeature(this.getHandle(), feature != null ? feature.getHandle() : 0);
  }
  

//---------------Constructors & Loads---------------
public CoreENCLayer(CoreENCCell cell) {

    // A null cell is passed to native as handle 0.
    long cellHandle = cell != null ? cell.getHandle() : 0;

    mHandle = nativeCreateWithCell(cellHandle);
  }

//---------------natives---------------
  private static native void nativeClearSelection(long self);

  private static native long nativeCreateWithCell(long cell);

  private static native long nativeGetCell(long self);

  private static native long nativeGetEnvironmentSettings();

  private static native void nativeSelectFeature(long self, long feature);

}
