/*
 * Wraps a native OAuth login prompt handle so Java code can read the authorize URL, redirect URL,
 * login context and private-session preference, and can answer the prompt with a URL or an error.
 * Wrappers come from createCoreOAuthUserLoginPromptFromHandle. Each getter and respond call passes
 * mHandle to a static native method. close, dispose and the finalizer all release the handle
 * through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOAuthUserLoginPrompt implements Closeable {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Flips once from false to true, so the native object is destroyed at most once even when
	 * close, dispose and the finalizer all run or race on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Runs when the class loads, so the environment is set up before any native method of this
		// class can run.
		ArcGISEnvironment.initialize();
	}

	protected CoreOAuthUserLoginPrompt() {
	}

	public static CoreOAuthUserLoginPrompt createCoreOAuthUserLoginPromptFromHandle(
			long handle) {
		// A zero handle means there is no native object, so callers get null rather than a wrapper
		// around nothing.
		if (handle == 0) {
			return null;
		} else {
			CoreOAuthUserLoginPrompt objectToReturn = new CoreOAuthUserLoginPrompt();
			if (objectToReturn.mHandle != 0)
				nativeDestroy(objectToReturn.mHandle);
			objectToReturn.mHandle = handle;
			return objectToReturn;
		}
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * The OAuth login page URL.
	 */
	public String getAuthorizeURL() {
		byte[] rc = nativeGetAuthorizeURL(mHandle);
		// Native strings arrive as UTF-8 bytes, and a null array becomes a null String instead of
		// an exception.
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetAuthorizeURL(long jniHandle);

	/**
	 * The login context.
	 */
	public Object getContext() {
		return nativeGetContext(mHandle);
	}

	private static native Object nativeGetContext(long jniHandle);

	/**
	 * Determines whether a private web browser session is preferred.
	 */
	public boolean getPreferPrivateWebBrowserSession() {
		return nativeGetPreferPrivateWebBrowserSession(mHandle);
	}

	private static native boolean nativeGetPreferPrivateWebBrowserSession(long jniHandle);

	/**
	 * The redirect URL as registered with a given client ID.
	 */
	public String getRedirectURL() {
		byte[] rc = nativeGetRedirectURL(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetRedirectURL(long jniHandle);

	/**
	 * Responds to the OAuth login prompt with the given URL.
	 */
	public void respond(String url) {
		nativeRespond(mHandle, url);
	}

	private static native void nativeRespond(long jniHandle, String nativeUrl);

	/**
	 * Responds to the login prompt with error information.
	 */
	public void respondWithError(Object error) {
		nativeRespondWithError(mHandle, error);
	}

	private static native void nativeRespondWithError(long jniHandle, Object nativeError);

	protected static native void nativeDestroy(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreOAuthUserLoginPrompt.\n"
							+ e.getMessage());
			e.printStackTrace();
		} finally {
			// Sits in finally so the superclass finalizer runs even when disposal throws.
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
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Clearing the handle means later calls pass 0 to native methods instead of a handle
			// that has already been destroyed.
			mHandle = 0;
		}
	}

}
