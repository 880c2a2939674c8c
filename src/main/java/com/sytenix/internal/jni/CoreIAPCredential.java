/*
 * Wraps a native IAP credential; Java instances come from the handle factory, which is the only
 * user of the private constructor. Creation, token retrieval and invalidation are asynchronous:
 * each of those methods returns a CoreTask that wraps a native task handle. The authorization code
 * and the configuration are read directly through the handle.
 */
package com.sytenix.internal.jni;

public class CoreIAPCredential extends CoreArcGISCredential {
  public static CoreIAPCredential createCoreIAPCredentialFromHandle(long handle) {
    if (handle != 0) {
      CoreIAPCredential instance = new CoreIAPCredential();
      // Destroys any handle the constructor chain set, so that only the given handle is held.
      if (instance.mHandle != 0) {
        CoreIAPCredential.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  // type-specific createCoreIAPCredentialFromHandle should be used instead of this.
  private CoreIAPCredential() {
  }

  public String getAuthorizationCode() {
    byte[] bytes = nativeGetAuthorizationCode(getHandle());
    // Decodes the UTF-8 bytes from native code; a null array stays null.
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreIAPConfiguration getConfiguration() {
    // Wraps the native configuration handle in a new CoreIAPConfiguration; a zero handle returns
    // null.
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeGetConfiguration(getHandle()));
  }

  public static CoreTask createAsync(CoreIAPConfiguration iAPConfiguration) {
    // A null configuration is sent as handle 0; this returns a CoreTask for the native operation,
    // not a credential.
    return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(iAPConfiguration != null ? iAPConfiguration.getHandle() : 0));
  }

  public static CoreTask createWithLoginContextAsync(CoreIAPConfiguration iAPConfiguration, Object loginContext) {
    // loginContext goes to native code as a plain Object, with no checks on the Java side.
    return CoreTask.createCoreTaskFromHandle(nativeCreateWithLoginContextAsync(iAPConfiguration != null ? iAPConfiguration.getHandle() : 0, loginContext));
  }

  public CoreTask getTokenInfoAsync() {
    // Token info is not returned directly; the result is a CoreTask wrapping the native task
    // handle.
    return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
  }

  public CoreTask invalidateAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeInvalidateAsync(getHandle()));
  }

  public CoreTask invalidateWithLogoutContextAsync(Object logoutContext) {
    // Works like invalidateAsync, but also passes logoutContext to native code unchanged.
    return CoreTask.createCoreTaskFromHandle(nativeInvalidateWithLogoutContextAsync(getHandle(), logoutContext));
  }

  private native static long nativeCreateAsync(long iAPConfiguration);
  private native static long nativeCreateWithLoginContextAsync(long iAPConfiguration, Object loginContext);
  private native static byte[] nativeGetAuthorizationCode(long mHandle);
  private native static long nativeGetConfiguration(long mHandle);
  private native static long nativeGetTokenInfoAsync(long mHandle);
  private native static long nativeInvalidateAsync(long mHandle);
  private native static long nativeInvalidateWithLogoutContextAsync(long mHandle, Object logoutContext);
}
