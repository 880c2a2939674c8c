package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base wrapper for native credentials. createFromHandle returns the subclass that matches the
 * native object type.
 */
public class CoreArcGISCredential implements Closeable, CoreInstanceId, CoreJSONSerializable {
	protected CoreArcGISCredential() {}


	/**
	 * Creates the Java wrapper of the concrete credential subclass matching the native object type.
	 * @param handle The native handle
	 * @return The Java wrapper object or null if handle is 0
	 */
	public static CoreArcGISCredential createFromHandle(long handle) {
		if (handle != 0) {
			// The type is read from the native object itself, so the right subclass wraps the
			// handle. A type with no case below throws, so a new credential type needs a case
			// here.
			CoreArcGISCredentialType objectType = CoreArcGISCredentialType.fromValue(nativeGetObjectType(handle));
			switch (objectType) {
				case IAPCREDENTIAL:
					return CoreIAPCredential.createCoreIAPCredentialFromHandle(handle);
				case OAUTHAPPLICATIONCREDENTIAL:
					return CoreOAuthApplicationCredential.createCoreOAuthApplicationCredentialFromHandle(handle);
				case OAUTHUSERCREDENTIAL:
					return CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(handle);
				case PREGENERATEDTOKENCREDENTIAL:
					return CorePregeneratedTokenCredential.createCorePregeneratedTokenCredentialFromHandle(handle);
				case TOKENCREDENTIAL:
					return CoreTokenCredential.createCoreTokenCredentialFromHandle(handle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
			}
		}
		return null;
	}

	/**
	 * Creates a Java wrapper over a native handle. The native handle must be a CoreArcGISCredential.
	 * @param handle The native handle
	 * @return The Java wrapper object or null if handle is 0
	 */
	public static CoreArcGISCredential createCoreArcGISCredentialFromHandle(long handle) {
		// Builds a plain base wrapper without checking the native type. Use createFromHandle to
		// get the matching subclass.
		if (handle != 0) {
			CoreArcGISCredential value = new CoreArcGISCredential();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			// The wrapper now owns the handle. Disposing or finalizing it destroys the native
			// object, so wrap each handle only once.
			value.mHandle = handle;
			return value;
		}
		return null;
	}

	/**
	 * Returns the pointer to the native CoreArcGISCredential
	 * @return Native pointer (handle)
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets the unique identifier that is unique for this object.
	 * @return unique identifier for this object.
	 */
	@Override
	public Long getInstanceId() {
		// The id is read once and then cached. Later calls, even after dispose, return it without
		// using the handle.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	private static native long nativeGetInstanceId(long pHandle);
	private volatile Long mInstanceId;

	/**
	 * Gets an object type.
	 * @return The the object type
	 */
	public CoreArcGISCredentialType getObjectType() {
		return CoreArcGISCredentialType.fromValue(nativeGetObjectType(getHandle()));
	}
	private static native int nativeGetObjectType(long pHandle);

	/**
	 * Gets a referer string associated with the credential.
	 * @return The referer string
	 */
	public String getReferer() {
		byte[] retVal = nativeGetReferer(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetReferer(long pHandle);

	/**
	 * Gets a server context of the credential.
	 * @return The server context
	 */
	public String getServerContext() {
		byte[] retVal = nativeGetServerContext(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetServerContext(long pHandle);

	/**
	 * Gets unknown JSON properties.
	 * @return The unknown properties.
	 */
	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}
	private static native long nativeGetUnknownJSON(long pHandle);

	/**
	 * Gets unsupported JSON properties.
	 * @return The unsupported properties.
	 */
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}
	private static native long nativeGetUnsupportedJSON(long pHandle);

	/**
	 * Gets an username associated with the credential.
	 * @return The username
	 */
	public String getUsername() {
		byte[] retVal = nativeGetUsername(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetUsername(long pHandle);

	/**
	 * Returns whether an ArcGISCredential equals another.
	 * @param other An object to compare with
	 * @return The object is equal to another
	 **/
	public boolean equals(CoreArcGISCredential other) {
		// This overloads rather than overrides Object.equals, and hash is not hashCode.
		// Collections therefore keep identity semantics. A null other is compared as handle 0.
		return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
	}
	private static native boolean nativeEquals(long pHandle, long pOtherHandle);

	public static CoreArcGISCredential fromJSON(String json) {
		// Parsing happens natively. The result goes through createFromHandle, so the caller gets
		// the matching subclass, or null for a zero handle.
		return createFromHandle(nativeFromJSON(json));
	}
	private static native long nativeFromJSON(String json);

	/**
	 * Activates the task for getting detailed ArcGIS token information.
	 * @return The task for getting detailed ArcGIS token information
	 */
	public CoreTask getArcGISTokenInfoAsync() {
		// Only starts the work. The token info arrives when the returned task completes.
		return CoreTask.createCoreTaskFromHandle(nativeGetArcGISTokenInfoAsync(getHandle()));
	}
	private static native long nativeGetArcGISTokenInfoAsync(long pHandle);

	/**
	 * Returns the hash value for an object.
	 * @return The hash value for an object
	 */
	public long hash() {
		return nativeHash(getHandle());
	}
	private static native long nativeHash(long pHandle);

	/**
	 * Indicates where the ArcGIS token should be passed using a query parameter (default) or using a header.
	 * @return Indicates token is supported in header.
	 */
	public boolean isTokenInHeaderSupported() {
		return nativeIsTokenInHeaderSupported(getHandle());
	}
	private static native boolean nativeIsTokenInHeaderSupported(long pHandle);

	/**
	 * Returns whether a credential is valid or has expired.
	 * @return The credential is valid
	 */
	public boolean isValid() {
		return nativeIsValid(getHandle());
	}
	private static native boolean nativeIsValid(long pHandle);

	/**
	 * Serializes the credential to JSON.
	 * @return JSON data
	 */
	@Override
	public String toJSON() {
		// The JSON comes back as UTF-8 bytes. A null array maps to null.
		byte[] retVal = nativeToJSON(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeToJSON(long pHandle);


	/**
	 * Destroy the native object - automatically called upon finalize()
	 */
	protected static native void nativeDestroy(long pHandle);
	protected long mHandle;

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreArcGISCredential.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases the native object referenced by this class
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet ensures the native object is destroyed at most once across dispose, close
		// and the finalizer. The zeroed handle then makes later calls pass 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Initializes the native environment when the class loads, before any native method runs.
		ArcGISEnvironment.initialize();
	}
}
