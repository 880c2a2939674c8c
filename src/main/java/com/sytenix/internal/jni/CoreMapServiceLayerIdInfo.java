package com.sytenix.internal.jni;

public class CoreMapServiceLayerIdInfo extends CoreIdInfo {

  public static CoreMapServiceLayerIdInfo createCoreMapServiceLayerIdInfoFromHandle(long handle) {
    // A zero handle gives null. Any other handle becomes owned by the new wrapper.
    if (handle == 0) {
      return null;
    }
    CoreMapServiceLayerIdInfo instance = new CoreMapServiceLayerIdInfo();
    // destroy the handle if there is already an instance with a valid handle
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  /**
   * Construct an instance of CoreMapServiceLayerIdInfo.
   */
  private CoreMapServiceLayerIdInfo() {
    // The constructor is private, so every instance comes from the factory and wraps a handle from
    // native code.
    super();
  }

  /**
   * A boolean value indicating whether or not the sub layer is visible by default
   */
  public boolean getDefaultVisibility() {
    return nativeGetDefaultVisibility(getHandle());
  }

  /**
   * The maximum scale at which the sub layer is visible
   */
  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  /**
   * The minimum scale at which the sub layer is visible
   */
  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  /**
   * The parent layer ID
   */
  public long getParentLayerId() {
    return nativeGetParentLayerId(getHandle());
  }

  /**
   * The service type 
   */
  public CoreArcGISMapServiceSublayerType getServiceType() {
    // The native integer is mapped through CoreArcGISMapServiceSublayerType.fromValue.
    return CoreArcGISMapServiceSublayerType.fromValue(nativeGetServiceType(getHandle()));
  }

  /**
   * The sub layer IDs
   */
  public CoreArray getSublayerIds() {
    // The array handle that native code returns is wrapped by CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeGetSublayerIds(getHandle()));
  }

  private static native boolean nativeGetDefaultVisibility(long mHandle);

  private static native double nativeGetMaxScale(long mHandle);

  private static native double nativeGetMinScale(long mHandle);

  private static native long nativeGetParentLayerId(long mHandle);

  private static native int nativeGetServiceType(long mHandle);

  private static native long nativeGetSublayerIds(long mHandle);
}
