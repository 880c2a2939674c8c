/*
 * Adds local-item properties to CoreItem: original portal item id, path, portal URL (with no
 * setter here) and a local item type. Getters decode UTF-8 byte arrays from native code and keep
 * null as null. Setters pass Java strings, or the enum's int code for the type. Handle storage,
 * destruction and disposal come from CoreItem.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreLocalItem extends CoreItem {
  /**
   * Returns null for 0; otherwise it destroys any native object the inherited constructor created,
   * then adopts nativeHandle.
   */
  public static CoreLocalItem createCoreLocalItemFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreLocalItem ret = new CoreLocalItem();
      if (ret.mHandle != 0) {
        nativeDestroy(ret.mHandle);
      }

      ret.mHandle = nativeHandle;
      return ret;
    } else {
      return null;
    }
  }

  public String getOriginalPortalItemId() {
    byte[] bytes = nativeGetOriginalPortalItemId(this.getHandle());
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public void setOriginalPortalItemId(String value) {
    nativeSetOriginalPortalItemId(this.getHandle(), value);
  }

  public String getPath() {
    byte[] bytes = nativeGetPath(this.getHandle());
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public void setPath(String value) {
    nativeSetPath(this.getHandle(), value);
  }

  public String getPortalURL() {
    byte[] bytes = nativeGetPortalURL(this.getHandle());
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public CoreLocalItemType getType() {
    return CoreLocalItemType.fromValue(nativeGetType(this.getHandle()));
  }

  /**
   * A null type throws NullPointerException at getValue; an unknown code read back makes getType
   * throw UnsupportedOperationException.
   */
  public void setType(CoreLocalItemType value) {
    nativeSetType(this.getHandle(), value.getValue());
  }

  private static native byte[] nativeGetOriginalPortalItemId(long nativeHandle);

  private static native void nativeSetOriginalPortalItemId(long nativeHandle, String value);

  private static native byte[] nativeGetPath(long nativeHandle);

  private static native void nativeSetPath(long nativeHandle, String value);

  private static native byte[] nativeGetPortalURL(long nativeHandle);

  private static native int nativeGetType(long nativeHandle);

  private static native void nativeSetType(long nativeHandle, int value);

  /**
   * Private, so the factory above is the only way to get an instance.
   */
  private CoreLocalItem() {
  }
}
