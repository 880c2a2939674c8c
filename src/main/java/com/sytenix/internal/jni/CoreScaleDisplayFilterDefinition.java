package com.sytenix.internal.jni;

/**
 * Scale-based filter definition for the design mode of a MapView or SceneView.
 * This filter uses scale information to determine which layers and sub layers are visible in design mode.
 */
public class CoreScaleDisplayFilterDefinition extends CoreDisplayFilterDefinition {
  public CoreScaleDisplayFilterDefinition(CoreVector filters) {
    // A null filters vector is passed as handle 0.
    mHandle = nativeCreateWithFilters(filters != null ? filters.getHandle() : 0);
  }

  private static native long nativeCreateWithFilters(long filters);

  /**
   * @hide
   */
  public static CoreScaleDisplayFilterDefinition createCoreScaleDisplayFilterDefinitionFromHandle(long handle) {
    // A zero handle yields null; otherwise the new wrapper owns the handle.
    if (handle != 0) {
      CoreScaleDisplayFilterDefinition result = new CoreScaleDisplayFilterDefinition();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    }
    else {
      return null;
    }
  }

  /**
   * Used only by the handle factory, which then sets mHandle.
   */
  private CoreScaleDisplayFilterDefinition() {
  }

  /**
   * Gets the vector of scale range display filters used by this definition.
   */
  public CoreVector getFilters() {
    // Each call wraps the returned handle in a new CoreVector.
    return CoreVector.createCoreVectorFromHandle(nativeGetFilters(getHandle()));
  }

  private static native long nativeGetFilters(long handle);

  /**
   * Sets the vector of scale range display filters used by this definition.
   */
  public void setFilters(CoreVector value) {
    // A null vector is passed as handle 0.
    nativeSetFilters(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetFilters(long handle, long value);

}
