/*
 * Wraps a native stream data source by handle. It is built from a portal item or a URL, or adopted
 * from an existing handle through the static factory. Getters decode UTF-8 byte arrays to strings
 * and rebuild filter, portal item and service info objects from returned handles, while setFilter
 * and the two push methods send data into the native object.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreArcGISStreamService extends CoreDynamicEntityDataSource {

  /**
   * A 0 handle yields null; otherwise any handle the empty constructor left is destroyed and
   * replaced by the given one.
   */
  public static CoreArcGISStreamService createCoreArcGISStreamServiceFromHandle(long handle) {
    CoreArcGISStreamService result = null;
    if (handle != 0) {
      result = new CoreArcGISStreamService();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreArcGISStreamService() {
  }

  public CoreArcGISStreamService(CorePortalItem portalItem) {
    // A null portal item is sent to native creation as handle 0.
    long nativeTmpPortalItem = 0;
    if (portalItem != null) {
      nativeTmpPortalItem = portalItem.getHandle();
    }
    mHandle = nativeCreateWithPortalItem(nativeTmpPortalItem);
  }

  public CoreArcGISStreamService(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  public String getURL() {
    // A null byte array becomes null; any other array is decoded as UTF-8.
    byte[] nativeReturnValue = nativeGetURL(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public CoreArcGISStreamServiceFilter getFilter() {
    long nativeTmpReturnValue = nativeGetFilter(getHandle());
    return CoreArcGISStreamServiceFilter.createCoreArcGISStreamServiceFilterFromHandle(nativeTmpReturnValue);
  }

  public void setFilter(CoreArcGISStreamServiceFilter filter) {
    long nativeTmpFilter = 0;
    // A null filter reaches native code as handle 0 rather than being rejected.
    if (filter != null) {
      nativeTmpFilter = filter.getHandle();
    }
    nativeSetFilter(getHandle(), nativeTmpFilter);
  }

  public CorePortalItem getPortalItem() {
    long nativeTmpReturnValue = nativeGetPortalItem(getHandle());
    return CorePortalItem.createCorePortalItemFromHandle(nativeTmpReturnValue);
  }

  public CoreArcGISStreamServiceInfo getServiceInfo() {
    long nativeTmpReturnValue = nativeGetServiceInfo(getHandle());
    // The returned handle is wrapped by the info type's factory, which gives null for a 0 handle.
    return CoreArcGISStreamServiceInfo.createCoreArcGISStreamServiceInfoFromHandle(nativeTmpReturnValue);
  }

  public String getWebSocketSubscribeURL() {
    byte[] nativeReturnValue = nativeGetWebSocketSubscribeURL(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  /**
   * Raw bytes and text take separate native paths: this sends the byte array unchanged, while
   * pushString passes the Java string without encoding it here.
   */
  public void pushData(byte[] data) {
    nativePushData(getHandle(), data);
  }

  public void pushString(String data) {
    nativePushString(getHandle(), data);
  }

  private static native long nativeCreateWithPortalItem(long portalItem);

  private static native long nativeCreateWithURL(String url);

  private static native byte[] nativeGetURL(long mHandle);

  private static native long nativeGetFilter(long mHandle);

  private static native void nativeSetFilter(long mHandle, long filter);

  private static native long nativeGetPortalItem(long mHandle);

  private static native long nativeGetServiceInfo(long mHandle);

  private static native byte[] nativeGetWebSocketSubscribeURL(long mHandle);

  private static native void nativePushData(long mHandle, byte[] data);

  private static native void nativePushString(long mHandle, String data);

}
