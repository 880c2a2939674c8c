/*
 * Form element wrapper for attachments, built on the shared form element base class. It reads
 * attachments, input, editability and keyword through native calls, and it adds, deletes or
 * fetches attachments. onIsEditableChanged passes an editability change to a single weakly held
 * listener. That listener is registered natively through a weak global reference helper, which is
 * created once per object. Registration, replacement and teardown all go through
 * disposeIsEditableChangedCallback, so the old native callback is released before a new one is set
 * and before the base class disposes the element.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachmentsFormElement extends CoreFormElement
{

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  // Native interface
  private static native void nativeDestroyAttachmentsFormElementIsEditableChangedCallback(long handle, long c);
  private static native long nativeGetAttachments(long handle);
  private static native long nativeGetInput(long handle);
  private static native boolean nativeGetIsEditable(long handle);
  private static native byte[] nativeGetKeyword(long handle);
  private static native long nativeAddAttachment(long handle, String fileName, String contentType, byte[] data);
  private static native void nativeDeleteAttachment(long handle, long h);
  private static native long nativeFetchAttachmentsAsync(long handle);
  private static native long nativeSetIsEditableChangedCallback(long handle, long callbackHandle);
  
  /**
   * Wraps a handle the native side already holds, and zero gives null. Because the constructor is
   * private, this factory is how callers get an instance.
   */
  public static CoreAttachmentsFormElement createCoreAttachmentsFormElementFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachmentsFormElement wrapper = new CoreAttachmentsFormElement();
      if (wrapper.mHandle != 0) {
        CoreAttachmentsFormElement.nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = handle;
      return wrapper;
    } else {
      return null;
    }
  }
  
  // Getters.
  public CoreArray getAttachments() {
    return CoreArray.createFromHandle(CoreAttachmentsFormElement.nativeGetAttachments(getHandle()));
  }
  
  public CoreAttachmentsFormInput getInput() {
    return CoreAttachmentsFormInput.createFromHandle(CoreAttachmentsFormElement.nativeGetInput(getHandle()));
  }
  
  public boolean getIsEditable() {
    return CoreAttachmentsFormElement.nativeGetIsEditable(getHandle());
  }
  
  public String getKeyword() {
    byte[] data = CoreAttachmentsFormElement.nativeGetKeyword(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  // Specific methods.
  public CoreFormAttachment addAttachment(String attachmentName, String contentType, byte[] data) {
    return CoreFormAttachment.createCoreFormAttachmentFromHandle(CoreAttachmentsFormElement.nativeAddAttachment(getHandle(), attachmentName, contentType, data));
  }
  
  public void deleteAttachment(CoreFormAttachment toDeleteAttachment) {
    // A null attachment is sent to native code as handle 0 instead of throwing here.
    CoreAttachmentsFormElement.nativeDeleteAttachment(getHandle(), toDeleteAttachment == null ? 0 : toDeleteAttachment.getHandle());
  }
  
  public CoreTask fetchAttachmentsAsync() {
    return CoreTask.createCoreTaskFromHandle(CoreAttachmentsFormElement.nativeFetchAttachmentsAsync(getHandle()));
  }
  
  protected void onIsEditableChanged(boolean isEditable) {
    // The listener is read through its weak reference on each call. If none is set, or it has been
    // cleared or collected, the change is silently dropped.
    CoreIsEditableChangedCallbackListener callback = this.mIsEditableChangedCallbackListener != null ? this.mIsEditableChangedCallbackListener.get() : null;
    if (callback != null) {
      callback.isEditableChanged(isEditable);
    }
  }
  
  // Handle of the native callback registration.
  private long mIsEditableChangedCallbackHandle;
  // Weakly held listener from outside.
  private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;
  
  public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener listener) {
    // Any earlier registration is released first, so at most one native callback is live. Passing
    // null therefore only unregisters.
    disposeIsEditableChangedCallback();
    if (listener != null) {
      mIsEditableChangedCallbackListener = new WeakReference<CoreIsEditableChangedCallbackListener>(listener);
      // The weak global reference helper is made on the first registration and reused after that.
      // Native code receives this helper, not the listener itself.
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      long callbackHandle = CoreAttachmentsFormElement.nativeSetIsEditableChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      mIsEditableChangedCallbackHandle = callbackHandle;
    }
  }
  
  
  @Override
  protected void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAttachmentsFormElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
    
  @Override
  public void dispose()
  {
    // Callbacks are unregistered while mHandle is still set, before super.dispose() runs. The
    // finally block ensures the base disposal still happens if unregistering throws.
    try {
      disposeInner();
    }
    finally {
      super.dispose();
    }
  }
  
  // Runs once (guarded by mDisposed), whether called from dispose() or from the finalizer.
  private void disposeInner()
  {
    if(mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }
  
  private void disposeCallbacks() {
    disposeIsEditableChangedCallback();
  }
  
  private void disposeIsEditableChangedCallback() {
    if (mIsEditableChangedCallbackHandle != 0) {
      CoreAttachmentsFormElement.nativeDestroyAttachmentsFormElementIsEditableChangedCallback(mHandle, mIsEditableChangedCallbackHandle);
      // Zeroing the handle and dropping the listener turns a second call into a no-op. This
      // matters because both setIsEditableChangedCallback and disposal reach this method.
      mIsEditableChangedCallbackHandle = 0;
      mIsEditableChangedCallbackListener = null;
    }
  }
  
  private CoreAttachmentsFormElement() {}
  
}
