package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native credential store through a long handle. The instance owns that handle and
 * releases it in dispose, close or the finalizer. Event listeners are held weakly and are reached
 * from native code through one weak global reference helper that all four callbacks share.
 */
public class CoreArcGISCredentialStore implements Closeable {

  /**
   * Creates a CoreArcGISCredentialStore and sets its native mHandle.
   */
  public CoreArcGISCredentialStore() {
    // Every construction makes a new native store, including the one made inside
    // createCoreArcGISCredentialStoreFromHandle.
    this.mHandle = nativeCreate();
  }

  /**
   * This determines whether this CoreArcGISCredentialStore has been disposed.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Reference back to the native object.
   */
  protected long mHandle;

  /**
   * Returns the reference to the native object.
   *
   * @return long.
   */
  public long getHandle() {
    return this.mHandle;
  }

  /**
   * Adopts an existing native handle and takes ownership of it, so disposing the result destroys
   * that native object. A handle of 0 gives null instead of a wrapper.
   */
  public static CoreArcGISCredentialStore createCoreArcGISCredentialStoreFromHandle(long handle) {
    if (handle != 0) {
      CoreArcGISCredentialStore coreArcGISCredentialStore = new CoreArcGISCredentialStore();

      // Destroy the instance we created above
      if (coreArcGISCredentialStore.mHandle != 0) {
        // The constructor always allocated its own native store. It is destroyed here so that only
        // the adopted handle remains and the new one does not leak.
        nativeDestroy(coreArcGISCredentialStore.mHandle);
      }

      // Blam over the handle, creating a bit of a mess
      coreArcGISCredentialStore.mHandle = handle;

      return coreArcGISCredentialStore;
    } else {

      return null;
    }
  }

  static {
    // Initialize environment
    ArcGISEnvironment.initialize();
  }

  private static native long nativeCreate();

  /**
   * Destroys an instance with the given native address.
   *
   * @param addr native address of the instance to destroy.
   */
  protected static native void nativeDestroy(long addr);

  private static native void nativeAdd(long mHandle, long nativeCredential);
  
  private static native void nativeAddForURL(long mHandle, long nativeCredential, String url);
  
  private static native long nativeGetCredential(long mHandle, String url);
  
  private static native long nativeGetCredentials(long mHandle);
  
  private static native long nativeGetIAPCredentialForHostBehindProxy(long mHandle, String host);
  
  private static native boolean nativeRemove(long mHandle, long nativeCredential);
  
  private static native void nativeRemoveAll(long mHandle);
  
  private static native long nativeRemoveCredentials(long mHandle, String url);
  
  private static native long nativeSetAllCredentialsRemovedCallback(long mHandle, long callbackHandle);
  
  private static native long nativeSetCredentialAddedCallback(long mHandle, long callbackHandle);
  
  private static native long nativeSetCredentialRemovedCallback(long mHandle, long callbackHandle);
  
  private static native long nativeSetCredentialUpdatedCallback(long mHandle, long callbackHandle);
  
  private static native void nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(long mHandle, long allCredentialsRemovedCallbackHandle);
  
  private static native void nativeDestroyArcGISCredentialStoreCredentialAddedCallback(long mHandle, long credentialAddedCallbackHandle);
  
  private static native void nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(long mHandle, long credentialRemovedCallbackHandle);
  
  private static native void nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(long mHandle, long credentialUpdatedCallbackHandle);
  
  public void add(CoreArcGISCredential credential) {
    // A null credential reaches native code as handle 0.
    nativeAdd(getHandle(), credential != null ? credential.getHandle() : 0);
  }
  
  public void addForURL(CoreArcGISCredential credential, String url) {
    nativeAddForURL(getHandle(), credential != null ? credential.getHandle() : 0, url);
  }
  
  public CoreArcGISCredential getCredential(String url) {
    return CoreArcGISCredential.createFromHandle(com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeGetCredential(getHandle(), url));
  }
  
  public CoreArray getCredentials() {
    return CoreArray.createFromHandle(com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeGetCredentials(getHandle()));
  }
  
  public CoreArcGISCredential getIAPCredentialForHostBehindProxy(String host) {
    return CoreArcGISCredential.createFromHandle(com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeGetIAPCredentialForHostBehindProxy(getHandle(), host));
  }
  
  public boolean remove(CoreArcGISCredential credential) {
    return nativeRemove(getHandle(), credential != null ? credential.getHandle() : 0);
  }
  
  public void removeAll() {
    nativeRemoveAll(getHandle());
  }
  
  public CoreArray removeCredentials(String url) {
    return CoreArray.createFromHandle(com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeRemoveCredentials(getHandle(), url));
  }

  /**
   * Sign up for notifications about all credentials being removed.
   *
   * @param callbackListener (or null) to clear the callback
   */
  public void setAllCredentialsRemovedCallback(CoreAllCredentialsRemovedCallbackListener callbackListener) {
    // Any earlier registration is torn down first, so at most one native allCredentialsRemoved
    // callback exists at a time. Passing null therefore only clears it.
    this.disposeAllCredentialsRemovedCallback();

    if (callbackListener != null) {
      // Held weakly so that registering does not keep the listener alive. Once it is collected,
      // events are dropped.
      this.mAllCredentialsRemovedCallbackListener = new WeakReference<CoreAllCredentialsRemovedCallbackListener>(callbackListener);
  
      // The helper is created on the first registration of any callback and reused after that. It
      // is destroyed only in disposeInner.
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mAllCredentialsRemovedCallbackHandle = com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeSetAllCredentialsRemovedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreAllCredentialsRemovedCallbackListener> mAllCredentialsRemovedCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mAllCredentialsRemovedCallbackHandle;

  /**
   * Tear down any and all allCredentialsRemoved callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeAllCredentialsRemovedCallback() {
    // A handle of 0 means nothing is registered, so a second call, or a call before any
    // registration, does nothing.
    if (this.mAllCredentialsRemovedCallbackHandle != 0) {
      nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(this.mHandle, this.mAllCredentialsRemovedCallbackHandle);
      this.mAllCredentialsRemovedCallbackHandle = 0;
      this.mAllCredentialsRemovedCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when all the credentials are removed
   */
  @SuppressWarnings("unused")
  protected void onAllCredentialsRemoved() {
    // Called from native code. It does nothing when no listener was set or the listener has been
    // garbage collected.
    CoreAllCredentialsRemovedCallbackListener callbackListener = null;
    if (this.mAllCredentialsRemovedCallbackListener != null) {
      callbackListener = this.mAllCredentialsRemovedCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.allCredentialsRemoved();
    }
  }

  /**
   * Sign up for notifications about a credential being added.
   *
   * @param callbackListener (or null) to clear the callback
   */
  public void setCredentialAddedCallback(CoreCredentialAddedCallbackListener callbackListener) {
    this.disposeCredentialAddedCallback();

    if (callbackListener != null) {
      this.mCredentialAddedCallbackListener = new WeakReference<CoreCredentialAddedCallbackListener>(callbackListener);
  
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mCredentialAddedCallbackHandle = com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeSetCredentialAddedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreCredentialAddedCallbackListener> mCredentialAddedCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mCredentialAddedCallbackHandle;

  /**
   * Tear down any and all credentialAdded callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeCredentialAddedCallback() {
    if (this.mCredentialAddedCallbackHandle != 0) {
      nativeDestroyArcGISCredentialStoreCredentialAddedCallback(this.mHandle, this.mCredentialAddedCallbackHandle);
      this.mCredentialAddedCallbackHandle = 0;
      this.mCredentialAddedCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a credentialAdded is reached.
   *
   * @param returnArcgiscredential    the added credential
   * @param returnString    the UTF-8 encoded string passed with the credential
   */
  @SuppressWarnings("unused")
  protected void onCredentialAdded(long returnArcgiscredential, byte[] returnString) {
    // The credential is wrapped before the listener is checked so that it can still be released
    // below when nobody receives it.
    CoreArcGISCredential returnArcgiscredentialJavaResult = CoreArcGISCredential.createFromHandle(returnArcgiscredential);

    CoreCredentialAddedCallbackListener callbackListener = null;
    if (this.mCredentialAddedCallbackListener != null) {
      callbackListener = this.mCredentialAddedCallbackListener.get();
    }
    if (callbackListener != null) {
      // Native code passes UTF-8 bytes. They are decoded only when a listener will see them.
      String returnStringJavaResult = new String(returnString, StandardCharsets.UTF_8);
      callbackListener.credentialAdded(returnArcgiscredentialJavaResult, returnStringJavaResult);
    } else {
      if (returnArcgiscredentialJavaResult != null) {
        // With no listener, the wrapper is disposed here because no caller takes it over.
        returnArcgiscredentialJavaResult.dispose();
      }
    }
  }

  /**
   * Sign up for notifications about a credential being removed.
   *
   * @param callbackListener (or null) to clear the callback
   */
  public void setCredentialRemovedCallback(CoreCredentialRemovedCallbackListener callbackListener) {
    this.disposeCredentialRemovedCallback();

    if (callbackListener != null) {
      this.mCredentialRemovedCallbackListener = new WeakReference<CoreCredentialRemovedCallbackListener>(callbackListener);
  
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mCredentialRemovedCallbackHandle = com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeSetCredentialRemovedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreCredentialRemovedCallbackListener> mCredentialRemovedCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mCredentialRemovedCallbackHandle;

  /**
   * Tear down any and all credentialRemoved callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeCredentialRemovedCallback() {
    if (this.mCredentialRemovedCallbackHandle != 0) {
      nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(this.mHandle, this.mCredentialRemovedCallbackHandle);
      this.mCredentialRemovedCallbackHandle = 0;
      this.mCredentialRemovedCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a credentialRemoved is reached.
   *
   * @param returnArcgiscredential    the removed credential
   * @param returnString    the UTF-8 encoded string passed with the credential
   */
  @SuppressWarnings("unused")
  protected void onCredentialRemoved(long returnArcgiscredential, byte[] returnString) {
    // Same ownership rule as onCredentialAdded: an unclaimed credential is disposed.
    CoreArcGISCredential returnArcgiscredentialJavaResult = CoreArcGISCredential.createFromHandle(returnArcgiscredential);

    CoreCredentialRemovedCallbackListener callbackListener = null;
    if (this.mCredentialRemovedCallbackListener != null) {
      callbackListener = this.mCredentialRemovedCallbackListener.get();
    }
    if (callbackListener != null) {
      String returnStringJavaResult = new String(returnString, StandardCharsets.UTF_8);
      callbackListener.credentialRemoved(returnArcgiscredentialJavaResult, returnStringJavaResult);
    } else {
      if (returnArcgiscredentialJavaResult != null) {
        returnArcgiscredentialJavaResult.dispose();
      }
    }
  }

  /**
   * Sign up for notifications about a credential being updated.
   *
   * @param callbackListener (or null) to clear the callback
   */
  public void setCredentialUpdatedCallback(CoreCredentialUpdatedCallbackListener callbackListener) {
    this.disposeCredentialUpdatedCallback();

    if (callbackListener != null) {
      this.mCredentialUpdatedCallbackListener = new WeakReference<CoreCredentialUpdatedCallbackListener>(callbackListener);
  
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mCredentialUpdatedCallbackHandle = com.sytenix.internal.jni.CoreArcGISCredentialStore.nativeSetCredentialUpdatedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreCredentialUpdatedCallbackListener> mCredentialUpdatedCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mCredentialUpdatedCallbackHandle;

  /**
   * Tear down any and all credentialUpdated callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeCredentialUpdatedCallback() {
    if (this.mCredentialUpdatedCallbackHandle != 0) {
      nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(this.mHandle, this.mCredentialUpdatedCallbackHandle);
      this.mCredentialUpdatedCallbackHandle = 0;
      this.mCredentialUpdatedCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a credentialUpdated is reached.
   *
   * @param returnArcgiscredential    the updated credential
   * @param returnString    the UTF-8 encoded string passed with the credential
   */
  @SuppressWarnings("unused")
  protected void onCredentialUpdated(long returnArcgiscredential, byte[] returnString) {
    // Same ownership rule as onCredentialAdded: an unclaimed credential is disposed.
    CoreArcGISCredential returnArcgiscredentialJavaResult = CoreArcGISCredential.createFromHandle(returnArcgiscredential);

    CoreCredentialUpdatedCallbackListener callbackListener = null;
    if (this.mCredentialUpdatedCallbackListener != null) {
      callbackListener = this.mCredentialUpdatedCallbackListener.get();
    }
    if (callbackListener != null) {
      String returnStringJavaResult = new String(returnString, StandardCharsets.UTF_8);
      callbackListener.credentialUpdated(returnArcgiscredentialJavaResult, returnStringJavaResult);
    } else {
      if (returnArcgiscredentialJavaResult != null) {
        returnArcgiscredentialJavaResult.dispose();
      }
    }
  }

  /**
   * Shared by every callback of this instance. A value of 0 means no helper has been created yet.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Ensures that the native data has been cleaned up.
   */
  @Override
  protected void finalize() throws Throwable {
    // Runs the same once-only teardown as dispose, so an instance that was already disposed does
    // nothing here. Exceptions are printed rather than rethrown so that super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISCredentialStore.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the native side of this instance.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Releases the resources used by this CoreArcGISCredentialStore.
   */
  @Override
  public void close() {
    dispose();
  }

  private void disposeInner() {
    // compareAndSet lets only the first of dispose, close and the finalizer do the teardown, even
    // if they race or are repeated.
    if (this.mDisposed.compareAndSet(false, true)) {
      // Callbacks go first. Their native teardown takes mHandle, which must still be valid, and
      // the helper they refer to must still exist.
      disposeCallbacks();

      if (this.mWeakGlobalReferenceHelper != 0) {
        // Destroyed after the callbacks, so that no native registration still refers to it.
        JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
        this.mWeakGlobalReferenceHelper = 0;
      }

      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
  
      // Zeroed so that getHandle returns 0 after disposal.
      this.mHandle = 0;
    }
  }

  /**
   * Tears down any and all callbacks and frees up any memory that they were consuming.
   */
  private void disposeCallbacks() {
    disposeAllCredentialsRemovedCallback();
    disposeCredentialAddedCallback();
    disposeCredentialRemovedCallback();
    disposeCredentialUpdatedCallback();
  }

}
