/*
 * Base wrapper for native attachments form inputs. createFromHandle asks the native object for its
 * type and builds the matching subclass wrapper, while createCoreAttachmentsFormInputFromHandle
 * wraps any handle as this base type. In either case the wrapper owns the handle and destroys it
 * once, on dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachmentsFormInput implements Closeable  
{
  static {
    ArcGISEnvironment.initialize();
  }

  //  Pointer to the corresponding C++ object.
  protected long mHandle;

  protected CoreAttachmentsFormInput() {
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
  
  // Native interface.
  protected static native void nativeDestroy(long handle);
  private static native int nativeGetObjectType(long handle);
  
  
  // Creates the wrapper matching the native object type.
  public static CoreAttachmentsFormInput createFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachmentsFormInputType objectType = CoreAttachmentsFormInputType.fromValue(CoreAttachmentsFormInput.nativeGetObjectType(handle));
      switch (objectType) {
        case DEFAULTATTACHMENTSFORMINPUT:
          return CoreDefaultAttachmentsFormInput.createCoreDefaultAttachmentsFormInputFromHandle(handle);
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      }
    } else {
      return null;
    }
  }
  
  /**
   * Unlike createFromHandle, this performs no type check, though zero still yields null.
   */
  public static CoreAttachmentsFormInput createCoreAttachmentsFormInputFromHandle(long handle) {
    if (handle != 0) {
      CoreAttachmentsFormInput wrapper = new CoreAttachmentsFormInput();
      if (wrapper.mHandle != 0) {
        CoreAttachmentsFormInput.nativeDestroy(wrapper.mHandle);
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
  
  /**
   * The type is queried from native code on every call rather than cached, and an unknown value
   * throws.
   */
  public CoreAttachmentsFormInputType getObjectType() {
    return CoreAttachmentsFormInputType.fromValue(CoreAttachmentsFormInput.nativeGetObjectType(getHandle()));
  }
  
  @Override
  protected void finalize() throws Throwable
  {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAttachmentsFormInput.\n" + e.getMessage());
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
    // The atomic flag ensures the native release happens once, even if dispose and the finalizer
    // race.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreAttachmentsFormInput.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
}
