package com.sytenix.internal.jni;

/**
 * A wrapper whose native object sends an API key with its requests.
 */
public interface CoreAPIKeyResource {
  String getAPIKey();

  void setAPIKey(String value);
}
