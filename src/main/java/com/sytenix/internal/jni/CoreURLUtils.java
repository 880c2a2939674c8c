package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Provides utility URL functions for service URL and path manipulation.
 */
public class CoreURLUtils {

	static {
		// Runs once at class initialization, before any static native method here can be called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Converts the provided URL to an HTTPS URL.
	 *
	 * @param httpUrl An HTTP URL.
	 * @return An HTTPS URL.
	 */
	public static String convertToHTTPS(String httpUrl) {
		// The native result is UTF-8 bytes. A null result is returned as null, not as an empty
		// string.
		byte[] bytesResult = nativeConvertToHTTPS(httpUrl);
		return (bytesResult != null ? new String(bytesResult, StandardCharsets.UTF_8) : null);
	}

	/**
	 * Gets the server context of a rest URL.
	 *
	 * @param url A rest URL.
	 * @return Name of the context.
	 */
	public static String getServerContext(String url) {
		byte[] bytesResult = nativeGetServerContext(url);
		// The same decoding applies here, and null passes through unchanged.
		return (bytesResult != null ? new String(bytesResult, StandardCharsets.UTF_8) : null);
	}

	/**
	 * Gets the URL of the server rest resource info.
	 *
	 * @param url A rest URL.
	 * @return The info URL.
	 */
	public static String getServerInfoURL(String url) {
		byte[] bytesResult = nativeGetServerInfoURL(url);
		return (bytesResult != null ? new String(bytesResult, StandardCharsets.UTF_8) : null);
	}

	/**
	 * Checks whether the provided URL uses the HTTP protocol.
	 *
	 * @param inputUrl A URL.
	 * @return True if the URL uses HTTP, otherwise false.
	 */
	public static boolean isHTTP(String inputUrl) {
		return nativeIsHTTP(inputUrl);
	}

	/**
	 * Checks whether the provided URL uses the HTTPS protocol.
	 *
	 * @param inputUrl A URL.
	 * @return True if the URL uses HTTPS, otherwise false.
	 */
	public static boolean isHTTPS(String inputUrl) {
		return nativeIsHTTPS(inputUrl);
	}

	/**
	 * Normalizes the provided URL.
	 *
	 * @param url URL to normalize.
	 * @return Normalized URL.
	 */
	public static String normalize(String url) {
		byte[] bytesResult = nativeNormalize(url);
		// The same decoding applies here, and null passes through unchanged.
		return (bytesResult != null ? new String(bytesResult, StandardCharsets.UTF_8) : null);
	}

	// JNI native methods
	private static native byte[] nativeConvertToHTTPS(String httpUrl);
	private static native byte[] nativeGetServerContext(String url);
	private static native byte[] nativeGetServerInfoURL(String url);
	private static native boolean nativeIsHTTP(String inputUrl);
	private static native boolean nativeIsHTTPS(String inputUrl);
	private static native byte[] nativeNormalize(String url);
}
