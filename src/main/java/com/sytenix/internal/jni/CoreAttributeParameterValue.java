/*
 * Holds an attribute name, a parameter name and a parameter element in a native object, with
 * getters and setters that call native code on every access. Each construction allocates a native
 * object through the field initializer, so the handle factory must free that new object before it
 * adopts the supplied handle. The handle is released once, on dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttributeParameterValue implements Closeable  
{
  static {
    ArcGISEnvironment.initialize();
  }

  //  Pointer to the corresponding C++ object.
  protected long mHandle = nativeCreate();

  public CoreAttributeParameterValue() {
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
  
  // Native interface.
  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetAttributeName(long handle);
  private static native byte[] nativeGetParameterName(long handle);
  private static native long nativeGetParameterValue(long handle);
  private static native void nativeSetAttributeName(long handle, String value);
  private static native void nativeSetParameterName(long handle, String value);
  private static native void nativeSetParameterValue(long handle, long value);
  
  public static CoreAttributeParameterValue createCoreAttributeParameterValueFromHandle(long handle) {
    if (handle != 0) {
      CoreAttributeParameterValue wrapper = new CoreAttributeParameterValue();
      // Example: for a handle H, new CoreAttributeParameterValue() first gets its own native
      // object N. N is destroyed here, then mHandle becomes H, so the returned wrapper owns only
      // H.
      if (wrapper.mHandle != 0) {
        CoreAttributeParameterValue.nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = handle;
      return wrapper;
    } else {
      return null;
    }
  }
  
  // Getters.
  public long getHandle() {
    return this.mHandle;
  }
  
  public String getAttributeName() {
    byte[] data = CoreAttributeParameterValue.nativeGetAttributeName(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  public String getParameterName() {
    byte[] data = CoreAttributeParameterValue.nativeGetParameterName(getHandle());
    String value = null;
    if (data != null) {
      value = new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
    return value;
  }
  
  public CoreElement getParameterValue() {
    return CoreElement.createCoreElementFromHandle(CoreAttributeParameterValue.nativeGetParameterValue(getHandle()));
  }
  
  // Setters.
  public void setAttributeName(String value) {
    CoreAttributeParameterValue.nativeSetAttributeName(getHandle(), value);
  }
  
  public void setParameterName(String value) {
    CoreAttributeParameterValue.nativeSetParameterName(getHandle(), value);
  }
  
  public void setParameterValue(CoreElement value) {
    // Passing null clears the value, which is sent to native code as handle 0.
    CoreAttributeParameterValue.nativeSetParameterValue(getHandle(), value == null ? 0 : value.getHandle());
  }
  
  @Override
  protected void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAttributeParameterValue.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
    
  @Override
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  // Runs once (guarded by mDisposed), whether called from dispose() or from the finalizer.
  private void disposeInner()
  {
    // compareAndSet stops nativeDestroy from running twice when dispose and the finalizer overlap.
    // After that, mHandle is zero for every later call.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreAttributeParameterValue.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
}
