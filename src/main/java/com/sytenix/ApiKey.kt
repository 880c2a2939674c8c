package com.sytenix

/**
 * An ArcGIS Location Services API key represents an ArcGIS developer authorized to make
 * location service web requests, such as routing or geocoding.
 *
 * The API key can be easily copied onto a Runtime object in order to utilize items in your
 * subscription. See [ApiKeyResource].
 */
@JvmInline
public value class ApiKey private constructor(private val value: String) {

    internal val coreApiKey: String
        get() = value

    override fun toString(): String = value

    /**
     * The constructor is private, so create is the only way to build an ApiKey.
     */
    public companion object {
        /**
         * Creates an ApiKey object. Returns null if [value] is an empty string.
         */
        public fun create(value: String): ApiKey? {
            // An empty string yields null, so no ApiKey ever holds an empty value.
            return if (value.isEmpty()) null else ApiKey(value)
        }
    }
}
