package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMapSublayerSource extends CoreSublayerSource {

  public static CoreMapSublayerSource createCoreMapSublayerSourceFromHandle(long handle) {
    // A zero handle means there is no native object, so this returns null.
    if (handle == 0) {
      return null;
    }
    CoreMapSublayerSource instance = new CoreMapSublayerSource();

    // destroy the handle if there is already an instance with a valid handle
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  /**
   * Creates a default instance of CoreMapSublayerSource.
   */
  private CoreMapSublayerSource() {
    // Only the factory uses this constructor, and it sets mHandle right afterwards.
    super();
  }

  /**
   * Creates a map sublayer source for the specified ID.
   */
  public CoreMapSublayerSource(long mapSourceId) {
    // Creates a new native object for mapSourceId. This instance owns it until disposal.
    mHandle = nativeCreateWithId(mapSourceId);
  }

  /**
   * The geodatabase version of the published map service that contains the data for the sublayer. You can specify a version to see the data with edits accrued within that geodatabase version. By default, the published version is displayed.
   */
  public String getGeodatabaseVersion() {
    byte[] strValue = nativeGetGeodatabaseVersion(getHandle());
    // Native code returns UTF-8 bytes. A null array means there is no value, and null is returned
    // without decoding.
    if (strValue != null) {
      return new String(strValue, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * The geodatabase version of the published map service that contains the data for the sublayer. You can specify a version to see the data with edits accrued within that geodatabase version. By default, the published version is displayed.
   *
   * @param geodatabaseVersion The geodatabase version.
   */
  public void setGeodatabaseVersion(String geodatabaseVersion) {
    // The Java String is passed to native code as is, while the getter decodes bytes.
    nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
  }

  public long getMapSublayerId() {
    return nativeGetMapSublayerId(getHandle());
  }

  private static native long nativeCreateWithId(long mapSourceId);

  private static native byte[] nativeGetGeodatabaseVersion(long mHandle);

  private static native long nativeGetMapSublayerId(long mHandle);

  private static native void nativeSetGeodatabaseVersion(long mHandle, String geodatabaseVersion);
}
