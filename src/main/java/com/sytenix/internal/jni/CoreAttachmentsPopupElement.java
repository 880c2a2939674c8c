/*
 * Popup element wrapper for attachments, built on the popup element base class. Title, description
 * and display type are read from and written to the native object on each call. Text comes back as
 * UTF-8 bytes, and display types cross the boundary as their int values. Instances come either
 * from an existing handle or from the public constructor, which creates a new native element.
 */
package com.sytenix.internal.jni;

public class CoreAttachmentsPopupElement extends CorePopupElement
{
  // Native interface
  private static native long nativeGetAttachments(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native int nativeGetDisplayType(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native void nativeSetDescription(long handle, String val);
  private static native void nativeSetDisplayType(long handle, int val);
  private static native void nativeSetTitle(long handle, String val);
  private static native long nativeFetchAttachmentsAsync(long handle);
  private static native long nativeCreateWithDisplayType(int displayType);
  
  /**
   * Adopts the given handle through the private constructor, and a zero handle gives null.
   */
  public static CoreAttachmentsPopupElement createCoreAttachmentsPopupElementFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachmentsPopupElement wrapper = new CoreAttachmentsPopupElement();
      if (wrapper.mHandle != 0) {
        CoreAttachmentsPopupElement.nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = handle;
      return wrapper;
    } else {
      return null;
    }
  }
  
  // Getters.
  public CoreArray getAttachments() {
    return CoreArray.createFromHandle(CoreAttachmentsPopupElement.nativeGetAttachments(getHandle()));
  }
  
  public String getDescription() {
    byte[] data = CoreAttachmentsPopupElement.nativeGetDescription(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  public CorePopupAttachmentsDisplayType getDisplayType() {
    // If native code returns an int the enum does not list, fromValue throws
    // UnsupportedOperationException.
    return CorePopupAttachmentsDisplayType.fromValue(CoreAttachmentsPopupElement.nativeGetDisplayType(getHandle()));
  }
  
  public String getTitle() {
    byte[] data = CoreAttachmentsPopupElement.nativeGetTitle(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  // Setters.
  public void setDescription(String val) {
    CoreAttachmentsPopupElement.nativeSetDescription(getHandle(), val);
  }
  
  public void setDisplayType(CorePopupAttachmentsDisplayType val) {
    // val must not be null, because its int value is read before the native call.
    CoreAttachmentsPopupElement.nativeSetDisplayType(getHandle(), val.getValue());
  }
  
  public void setTitle(String val) {
    CoreAttachmentsPopupElement.nativeSetTitle(getHandle(), val);
  }
  
  
  // Specific methods.
  public CoreTask fetchAttachmentsAsync() {
    return CoreTask.createCoreTaskFromHandle(CoreAttachmentsPopupElement.nativeFetchAttachmentsAsync(getHandle()));
  }
  
  private CoreAttachmentsPopupElement() {}
  
  public CoreAttachmentsPopupElement(CorePopupAttachmentsDisplayType displayType) {
    // The display type is converted to its int value, and the new native handle is stored straight
    // into mHandle. A null displayType fails before any native call is made.
    mHandle = nativeCreateWithDisplayType(displayType.getValue());
  }
  
}
