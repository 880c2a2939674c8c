package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native authentication challenge. The cancel and continue methods each send a reply for
 * the pending request through the native handle.
 */
public class CoreArcGISAuthenticationChallenge implements Closeable {
	protected CoreArcGISAuthenticationChallenge() {}


	/**
	 * Creates a Java wrapper over a C++ handle. The C++ handle must be a CoreArcGISAuthenticationChallenge.
	 * @param handle The C++ handle
	 * @return The Java wrapper object, or null if handle is null
	 */
	public static CoreArcGISAuthenticationChallenge createCoreArcGISAuthenticationChallengeFromHandle(long handle) {
		// A zero handle gives null. Otherwise the wrapper owns the handle, and dispose or
		// finalization destroys it, so wrap each handle only once.
		if (handle != 0) {
			CoreArcGISAuthenticationChallenge value = new CoreArcGISAuthenticationChallenge();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
			return value;
		}
		return null;
	}

	/**
	 * Returns the pointer to the C++ CoreArcGISAuthenticationChallenge object
	 * @return C++ pointer (handle)
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets an error.
	 * @return The error
	 */
	public CoreError getError() {
		return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
	}
	private static native long nativeGetError(long pHandle);

	/**
	 * Gets previous failure count.
	 * @return The number of previous failures
	 */
	public short getPreviousFailureCount() {
		return nativeGetPreviousFailureCount(getHandle());
	}
	private static native short nativeGetPreviousFailureCount(long pHandle);

	/**
	 * Gets a requested URL.
	 * @return An URL being requested
	 */
	public String getRequestURL() {
		byte[] retVal = nativeGetRequestURL(getHandle());
		if (retVal != null) {
			return new String(retVal, StandardCharsets.UTF_8);
		}
		return null;
	}
	private static native byte[] nativeGetRequestURL(long pHandle);

	/**
	 * Gets a type.
	 * @return The type
	 */
	public CoreArcGISAuthenticationChallengeType getType() {
		// A type int with no matching enum constant throws UnsupportedOperationException from
		// fromValue.
		return CoreArcGISAuthenticationChallengeType.fromValue(nativeGetType(getHandle()));
	}
	private static native int nativeGetType(long pHandle);

	/**
	 * Cancels the request.
	 **/
	public void cancel() {
		nativeCancel(getHandle());
	}
	private static native void nativeCancel(long pHandle);

	/**
	 * Continues request and fails the original request.
	 **/
	public void continueAndFail() {
		nativeContinueAndFail(getHandle());
	}
	private static native void nativeContinueAndFail(long pHandle);

	/**
	 * Continues request and fails the original request with a platform-specific error.
	 * @param platformAPIError Optional platform-specific error to return with the original callback call
	 */
	public void continueAndFailWithPlatformAPIError(Object platformAPIError) {
		// The error object is handed to native code as it is, with no conversion on the Java side.
		nativeContinueAndFailWithPlatformAPIError(getHandle(), platformAPIError);
	}
	private static native void nativeContinueAndFailWithPlatformAPIError(long pHandle, Object platformAPIError);

	/**
	 * Continues request and returns a credential in reply to the original request.
	 * @param credential The credential to use for the original request
	 */
	public void continueWithCredential(CoreArcGISCredential credential) {
		// A null credential is sent as handle 0. The credential wrapper is not disposed here and
		// stays owned by the caller.
		nativeContinueWithCredential(getHandle(), credential != null ? credential.getHandle() : 0);
	}
	private static native void nativeContinueWithCredential(long pHandle, long pCredentialHandle);

	/**
	 * Continues request and returns the result code to return in reply to the original request.
	 * @param platformAPIError Optional error to return with the original callback call
	 * @param useDefaultHandling Constant indicating whether the challenge should be handled by using the default handling for the challenge.
	 */
	public void continueWithPlatformAPIError(Object platformAPIError, boolean useDefaultHandling) {
		nativeContinueWithPlatformAPIError(getHandle(), platformAPIError, useDefaultHandling);
	}
	private static native void nativeContinueWithPlatformAPIError(long pHandle, Object platformAPIError, boolean useDefaultHandling);

	/**
	 * Returns whether an CoreArcGISAuthenticationChallenge equals another
	 * @param other an challenge to compare with
	 * @return The challenge is equal to the other challenge
	 **/
	public boolean isMatch(CoreArcGISAuthenticationChallenge other) {
		// A null other is compared as handle 0.
		return nativeIsMatch(getHandle(), other != null ? other.getHandle() : 0);
	}
	private static native boolean nativeIsMatch(long pHandle, long pOtherHandle);

	/**
	 * Destroy the C++ object - automatically called upon finalize()
	 */
	protected static native void nativeDestroy(long pHandle);
	protected long mHandle;

	@Override
	protected void finalize() throws Throwable {
		try {
			// Shares the guarded release with dispose, so the native object is not destroyed
			// twice.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreArcGISAuthenticationChallenge.\n" + ex.getMessage());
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
	 * Releases the c++ object referenced by this class
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet ensures the native object is destroyed at most once across dispose, close
		// and the finalizer.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// With the handle zeroed, later calls pass 0 instead of a freed pointer.
			mHandle = 0;
		}
	}
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}
}
