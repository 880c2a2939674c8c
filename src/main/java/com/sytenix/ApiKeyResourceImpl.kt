/*
 * Wraps a native API key resource, converting its raw key strings to and from ApiKey values.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreAPIKeyResource

internal class ApiKeyResourceImpl(internal val coreApiKeyResource: CoreAPIKeyResource) : ApiKeyResource {

  /**
   * An empty native string reads back as null, because ApiKey.create rejects empty values.
   */
  override fun getApiKey(): ApiKey? =
    coreApiKeyResource.getAPIKey().let { apiKeyString ->
      ApiKey.create(apiKeyString)
    }

  override fun setApiKey(apiKey: ApiKey?) {
    coreApiKeyResource.setAPIKey(apiKey?.coreApiKey)
  }
}
