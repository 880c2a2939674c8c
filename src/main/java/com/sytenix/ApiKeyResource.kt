package com.sytenix

/**
 * A resource that can use an [ApiKey] to access location services and content.
 */
public interface ApiKeyResource {

    /**
     * Returns the API key used by this resource, or null if none is set.
     */
    public fun getApiKey(): ApiKey?

    /**
     * Sets the API key used by this resource. A null key removes it.
     */
    public fun setApiKey(apiKey: ApiKey?)
}
