/*
 * Wraps a native authentication manager behind a long handle and forwards property reads and
 * writes to static native methods. It can also register three native callbacks: challenge issued,
 * user login and user logout. These share one weak global reference helper created from this
 * object, while each Java listener is kept only through a WeakReference. Disposal runs at most
 * once, through close, dispose or the finalizer, and removes the callbacks before the helper and
 * finally the native manager.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAuthenticationManager implements Closeable {

  /**
   * Last-chance cleanup if dispose was never called; exceptions are printed to standard error
   * instead of propagating, and super.finalize runs in every case.
   */
  @Override
  protected void finalize() throws Throwable {
      try {
          disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreAuthenticationManager.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
          super.finalize();
      }
  }

  /**
   * Enables try-with-resources; same effect as dispose, so calling both does nothing extra.
   */
  @Override
  public void close() {
      dispose();
  }

  public void dispose() {
      disposeInner();
  }

  /**
   * Checks whether the underlying native resources have been disposed yet and if not,
   * performs disposal of managed and unmanaged resources.
   */
  private void disposeInner() {
      // compareAndSet lets only the first caller, including the finalizer thread, run the
      // teardown; any later call does nothing.
      if (mDisposed.compareAndSet(false, true)) {
          // Callbacks go first because each native unregister call still needs the manager handle,
          // which is zeroed at the end.
          disposeCallbacks();
          // The helper is only created when a callback is set, so 0 means there is nothing to
          // destroy.
          if (mWeakGlobalReferenceHelper != 0) {
              JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
              mWeakGlobalReferenceHelper = 0;
          }
          if (this.getHandle() != 0) {
              nativeDestroy(this.getHandle());
          }
          // After this, getHandle returns 0 rather than the address of the freed native object.
          mHandle = 0;
      }
  }

  /**
   * Returns null for handle 0. The public constructor allocates a new native manager, so that
   * object is destroyed before the given handle is adopted and owned by the wrapper.
   */
  public static CoreAuthenticationManager createCoreAuthenticationManagerFromHandle(long handle) {
      if (handle != 0) {
          CoreAuthenticationManager instance = new CoreAuthenticationManager();
          if (instance.mHandle != 0) {
              nativeDestroy(instance.mHandle);
          }
          instance.mHandle = handle;
          return instance;
      }
      return null;
  }

  /**
   * Allocates a fresh native manager, which should be released with close or dispose.
   */
  public CoreAuthenticationManager() {
    mHandle = nativeCreate();
  }

  public long getHandle() { return mHandle; }

  public CoreArcGISCredentialStore getArcGISCredentialStore() {
    return CoreArcGISCredentialStore.createCoreArcGISCredentialStoreFromHandle(nativeGetArcGISCredentialStore(getHandle()));
  }

  /**
   * A null store is sent to native code as handle 0.
   */
  public void setArcGISCredentialStore(CoreArcGISCredentialStore arcGISCredentialStore) {
    nativeSetArcGISCredentialStore(getHandle(), arcGISCredentialStore != null ? arcGISCredentialStore.getHandle() : 0);
  }

  public String getRefererAppId() {
    // Native code returns the id as raw bytes, which are decoded as UTF-8; a null array stays null
    // instead of becoming an empty string.
    byte[] retVal = nativeGetRefererAppId(getHandle());
    if (retVal != null) {
      return new String(retVal, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public void setRefererAppId(String refererAppId) {
    nativeSetRefererAppId(getHandle(), refererAppId);
  }

  /**
   * Static, so the retry count is read without any manager instance or handle.
   */
  public static short getRequestRetryCount() {
    return nativeGetRequestRetryCount();
  }

  /**
   * Wraps the incoming challenge handle and passes it to the listener, which then owns the
   * wrapper. If no listener is set, or the weakly held one has been garbage collected, the
   * challenge is disposed here so its native object is released.
   */
  protected void onArcGISAuthenticationChallengeIssued(long challengeHandle) {
    CoreArcGISAuthenticationChallenge challenge = CoreArcGISAuthenticationChallenge.createCoreArcGISAuthenticationChallengeFromHandle(challengeHandle);
    CoreIssuedChallengeCallbackListener listener = mArcGISAuthenticationChallengeIssuedCallbackListener != null ? mArcGISAuthenticationChallengeIssuedCallbackListener.get() : null;
    if (listener != null) {
      listener.issuedChallenge(challenge);
    }
    else {
      if (challenge != null) {
        challenge.dispose();
      }
    }
  }

  /**
   * Same pattern as the challenge handler: the login prompt goes to the listener, or is disposed
   * when there is none.
   */
  protected void onOAuthUserLogin(long promptHandle) {
    CoreOAuthUserLoginPrompt prompt = CoreOAuthUserLoginPrompt.createCoreOAuthUserLoginPromptFromHandle(promptHandle);
    CoreOAuthUserLoginCallbackListener listener = mOAuthUserLoginCallbackListener != null ? mOAuthUserLoginCallbackListener.get() : null;
    if (listener != null) {
      listener.OAuthUserLogin(prompt);
    }
    else {
      if (prompt != null) {
        prompt.dispose();
      }
    }
  }

  /**
   * Logout counterpart of onOAuthUserLogin, with the same ownership rule.
   */
  protected void onOAuthUserLogout(long promptHandle) {
    CoreOAuthUserLogoutPrompt prompt = CoreOAuthUserLogoutPrompt.createCoreOAuthUserLogoutPromptFromHandle(promptHandle);
    CoreOAuthUserLogoutCallbackListener listener = mOAuthUserLogoutCallbackListener != null ? mOAuthUserLogoutCallbackListener.get() : null;
    if (listener != null) {
      listener.OAuthUserLogout(prompt);
    }
    else {
      if (prompt != null) {
        prompt.dispose();
      }
    }
  }

  /**
   * Any earlier registration is removed first, so passing null just clears the callback. Only a
   * WeakReference is kept, so the caller must hold the listener strongly. Once it is collected,
   * challenges are disposed instead of delivered.
   */
  public void setArcGISAuthenticationChallengeIssuedCallback(CoreIssuedChallengeCallbackListener listener) {
    disposeArcGISAuthenticationChallengeIssuedCallback();
    if (listener != null) {
      mArcGISAuthenticationChallengeIssuedCallbackListener = new WeakReference<>(listener);
      // The helper is created on the first registration and then reused by all three callbacks
      // until disposal.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // This registration handle is what disposeArcGISAuthenticationChallengeIssuedCallback later
      // passes back to native code.
      mArcGISAuthenticationChallengeIssuedCallbackHandle = nativeSetArcGISAuthenticationChallengeIssuedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as the challenge callback, for login prompts.
   */
  public void setOAuthUserLoginCallback(CoreOAuthUserLoginCallbackListener listener) {
    disposeOAuthUserLoginCallback();
    if (listener != null) {
      mOAuthUserLoginCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mOAuthUserLoginCallbackHandle = nativeSetOAuthUserLoginCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setOAuthUserLogoutCallback(CoreOAuthUserLogoutCallbackListener listener) {
    disposeOAuthUserLogoutCallback();
    if (listener != null) {
      mOAuthUserLogoutCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mOAuthUserLogoutCallbackHandle = nativeSetOAuthUserLogoutCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Each step skips itself when its registration handle is 0.
   */
  private void disposeCallbacks() {
    disposeArcGISAuthenticationChallengeIssuedCallback();
    disposeOAuthUserLoginCallback();
    disposeOAuthUserLogoutCallback();
  }
  /**
   * Does nothing unless a native registration exists; the listener reference is cleared in the
   * same step.
   */
  private void disposeArcGISAuthenticationChallengeIssuedCallback() {
    if (mArcGISAuthenticationChallengeIssuedCallbackHandle != 0) {
      nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(mHandle, mArcGISAuthenticationChallengeIssuedCallbackHandle);
      mArcGISAuthenticationChallengeIssuedCallbackHandle = 0;
      if (mArcGISAuthenticationChallengeIssuedCallbackListener != null) {
        mArcGISAuthenticationChallengeIssuedCallbackListener = null;
      }
    }
  }
  private void disposeOAuthUserLoginCallback() {
    if (mOAuthUserLoginCallbackHandle != 0) {
      nativeDestroyAuthenticationManagerOAuthUserLoginCallback(mHandle, mOAuthUserLoginCallbackHandle);
      mOAuthUserLoginCallbackHandle = 0;
      if (mOAuthUserLoginCallbackListener != null) {
        mOAuthUserLoginCallbackListener = null;
      }
    }
  }
  private void disposeOAuthUserLogoutCallback() {
    if (mOAuthUserLogoutCallbackHandle != 0) {
      nativeDestroyAuthenticationManagerOAuthUserLogoutCallback(mHandle, mOAuthUserLogoutCallbackHandle);
      mOAuthUserLogoutCallbackHandle = 0;
      if (mOAuthUserLogoutCallbackListener != null) {
        mOAuthUserLogoutCallbackListener = null;
      }
    }
  }

  private native static long nativeSetArcGISAuthenticationChallengeIssuedCallback(long handle, long callbackHelperHandle);
  private native static long nativeSetOAuthUserLoginCallback(long handle, long callbackHelperHandle);
  private native static long nativeSetOAuthUserLogoutCallback(long handle, long callbackHelperHandle);

  private native static void nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(long handle, long arcGISAuthenticationChallengeIssuedCallbackHandle);
  private native static void nativeDestroyAuthenticationManagerOAuthUserLoginCallback(long handle, long oAuthUserLoginCallbackHandle);
  private native static void nativeDestroyAuthenticationManagerOAuthUserLogoutCallback(long handle, long oAuthUserLogoutCallbackHandle);


  protected native static void nativeDestroy(long handle);
  private native static long nativeCreate();
  private native static long nativeGetArcGISCredentialStore(long handle);
  private native static void nativeSetArcGISCredentialStore(long handle, long arcGISCredentialStoreHandle);
  private native static byte[] nativeGetRefererAppId(long handle);
  private native static void nativeSetRefererAppId(long handle, String refererAppId);
  private native static short nativeGetRequestRetryCount();

  /**
   * 0 means no native object, either because none was adopted or because it was already disposed.
   */
  protected long mHandle;
  /**
   * 0 until a callback is first registered.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Set on the first disposal and never reset.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Each weakly held listener has a matching registration handle, which is 0 while unregistered.
   */
  private WeakReference<CoreIssuedChallengeCallbackListener> mArcGISAuthenticationChallengeIssuedCallbackListener;
  private long mArcGISAuthenticationChallengeIssuedCallbackHandle;
  private WeakReference<CoreOAuthUserLoginCallbackListener> mOAuthUserLoginCallbackListener;
  private long mOAuthUserLoginCallbackHandle;
  private WeakReference<CoreOAuthUserLogoutCallbackListener> mOAuthUserLogoutCallbackListener;
  private long mOAuthUserLogoutCallbackHandle;

  static {
    // Runs once at class initialization, before any native method of this class is called.
    ArcGISEnvironment.initialize();
  }
}
