/*
 * Wraps a native IAP configuration that holds client IDs, the authorize, token, logout and
 * redirect URLs, scopes, hosts behind a proxy, and a prompt type. Instances come from static
 * factories: explicit fields, a preset with a single scope string, JSON, or a task started from a
 * portal URL. Each factory that returns a configuration takes over the native handle, or returns
 * null when it is 0. Getters decode strings from UTF-8 bytes and wrap arrays and dictionaries in
 * Java objects, and toJSON serializes the configuration back. The native object is released once,
 * through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIAPConfiguration implements Closeable, CoreJSONSerializable {
  public static CoreIAPConfiguration createCoreIAPConfigurationFromHandle(long handle) {
    if (handle != 0) {
      CoreIAPConfiguration instance = new CoreIAPConfiguration();
      // The protected constructor sets no handle here, so this destroys only a handle that a
      // subclass constructor set before the given one is taken over.
      if (instance.mHandle != 0) {
        CoreIAPConfiguration.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  static
  {
    // Runs the environment's initialize call when the class loads, before any native method of
    // this class can be called.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Makes disposeInner destroy the native object at most once across close, dispose and finalize.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // type-specific createCoreIAPConfigurationFromHandle should be used instead of this.
  protected CoreIAPConfiguration() {
  }

  public long getHandle() {
    return mHandle;
  }

  public String getIAPClientId() {
    // Strings arrive as UTF-8 byte arrays, and a null array is returned as null; every other
    // string getter here follows the same rule.
    byte[] bytes = nativeGetIAPClientId(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreIAPAuthorizationPromptType getAuthorizationPromptType() {
    // Converts the native int through CoreIAPAuthorizationPromptType.fromValue, which throws
    // UnsupportedOperationException for any code other than 0 to 4.
    return CoreIAPAuthorizationPromptType.fromValue(nativeGetAuthorizationPromptType(getHandle()));
  }

  public String getAuthorizeURL() {
    byte[] bytes = nativeGetAuthorizeURL(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getClientId() {
    byte[] bytes = nativeGetClientId(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getClientSecret() {
    byte[] bytes = nativeGetClientSecret(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreArray getHostsBehindProxy() {
    // Wraps the native hosts list handle in a CoreArray; getScopes does the same for scopes.
    return CoreArray.createFromHandle(nativeGetHostsBehindProxy(getHandle()));
  }

  public String getLogoutURL() {
    byte[] bytes = nativeGetLogoutURL(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getRedirectURL() {
    byte[] bytes = nativeGetRedirectURL(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreArray getScopes() {
    return CoreArray.createFromHandle(nativeGetScopes(getHandle()));
  }

  public String getTokenURL() {
    byte[] bytes = nativeGetTokenURL(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  public boolean canBeUsedForURL(String url) {
    // Whether this configuration applies to the given URL is decided entirely in native code.
    return nativeCanBeUsedForURL(getHandle(), url);
  }

  /**
   * Builds a configuration from explicit fields; the factory takes over the native handle, so a
   * zero result returns null.
   */
  public static CoreIAPConfiguration create(String iAPClientId, String clientId, String clientSecret, String authorizeURL, String tokenURL, String logoutURL, String redirectURI, CoreArray hostsBehindProxy, CoreArray scopes, CoreIAPAuthorizationPromptType promptType) {
    // promptType must be non-null because getValue is called on it directly; null arrays are sent
    // as handle 0.
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeCreate(iAPClientId, clientId, clientSecret, authorizeURL, tokenURL, logoutURL, redirectURI, hostsBehindProxy != null ? hostsBehindProxy.getHandle() : 0, scopes != null ? scopes.getHandle() : 0, promptType.getValue()));
  }

  public static CoreTask createAsync(String portalURL) {
    // Returns no configuration directly; it only wraps the native task handle, started with the
    // given portal URL, in a CoreTask.
    return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(portalURL));
  }

  public static CoreIAPConfiguration createForMicrosoft(String clientId, String clientSecret, String scope, CoreArray hostsBehindProxy, CoreIAPAuthorizationPromptType promptType) {
    // Follows the same handle and null rules as create, but takes a single scope string instead of
    // an array; promptType must be non-null.
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeCreateForMicrosoft(clientId, clientSecret, scope, hostsBehindProxy != null ? hostsBehindProxy.getHandle() : 0, promptType.getValue()));
  }

  /**
   * The parameter has this class's type, so this overloads Object.equals and does not override it;
   * the comparison is native, and a null argument is sent as handle 0.
   */
  public boolean equals(CoreIAPConfiguration other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public static CoreIAPConfiguration fromJSON(String json) {
    // A zero handle from native code is returned as null, not as an empty configuration.
    return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeFromJSON(json));
  }

  public long hash() {
    return nativeHash(getHandle());
  }

  public String toJSON() {
    // Serializes in native code and decodes the UTF-8 result; null bytes give null.
    byte[] bytes = nativeToJSON(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  /**
   * Releases the native object if the caller never closed it; exceptions are printed to standard
   * error, and super.finalize runs in every case.
   */
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIAPConfiguration.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller through, so repeated or concurrent dispose calls
    // destroy the native object once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // The handle is set to 0 even when it was already 0, so later getters pass 0 to native code.
      mHandle = 0;
    }
  }

  private native static boolean nativeCanBeUsedForURL(long mHandle, String url);
  private native static long nativeCreate(String iAPClientId, String clientId, String clientSecret, String authorizeURL, String tokenURL, String logoutURL, String redirectURI, long hostsBehindProxy, long scopes, int promptType);
  private native static long nativeCreateAsync(String url);
  private native static long nativeCreateForMicrosoft(String clientId, String clientSecret, String scope, long hostsBehindProxy, int promptType);
  protected native static void nativeDestroy(long mHandle);
  private native static boolean nativeEquals(long mHandle, long other);
  private native static long nativeFromJSON(String json);
  private native static int nativeGetAuthorizationPromptType(long mHandle);
  private native static byte[] nativeGetAuthorizeURL(long mHandle);
  private native static byte[] nativeGetClientId(long mHandle);
  private native static byte[] nativeGetClientSecret(long mHandle);
  private native static long nativeGetHostsBehindProxy(long mHandle);
  private native static byte[] nativeGetIAPClientId(long mHandle);
  private native static byte[] nativeGetLogoutURL(long mHandle);
  private native static byte[] nativeGetRedirectURL(long mHandle);
  private native static long nativeGetScopes(long mHandle);
  private native static byte[] nativeGetTokenURL(long mHandle);
  private native static long nativeGetUnknownJSON(long mHandle);
  private native static long nativeGetUnsupportedJSON(long mHandle);
  private native static long nativeHash(long mHandle);
  private native static byte[] nativeToJSON(long mHandle);
}
