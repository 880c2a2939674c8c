/*
 * Wraps a native popup expression whose expression text, name, title and return type are read and
 * written through the owned handle. An instance either creates its own native object in the public
 * constructor or takes over an existing handle through the static factory. Strings come back as
 * UTF-8 bytes and are decoded here, enums pass as their integer codes, and the instance id is
 * fetched once and cached. Disposal through dispose, close or the finalizer destroys the native
 * object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupExpression implements Closeable, CoreInstanceId {

	protected long mWeakGlobalReferenceHelper;

    static {
		// Class initialization runs the shared environment setup before any native method here can
		// be reached.
		ArcGISEnvironment.initialize();
    }

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CorePopupExpression createCorePopupExpressionFromHandle(long handle) {
		if (handle == 0)
			return null;

		// The public constructor has already called nativeCreate, so the object it just made is
		// the one released below before the given handle replaces it.
		CorePopupExpression returnValue = new CorePopupExpression();
        // Release any native object the new instance already owns
        // before it takes over the given handle.
        if (returnValue.mHandle != 0)
            nativeDestroy(returnValue.mHandle);
		returnValue.mHandle = handle;
		return returnValue;
	}

	protected long mHandle;
	/**
	 * Caches the native instance id; volatile so a value written by one thread is seen by other
	 * threads.
	 */
	private volatile Long mInstanceId;

	public long getHandle() {
		return mHandle;
	}

	public String getExpression() {
		byte[] result = nativeGetExpression(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setExpression(String value) {
		nativeSetExpression(getHandle(), value);
	}

	@Override
	public Long getInstanceId() {
			// The id is fetched on the first call and reused afterwards, so later calls make no
			// native call, even after dispose.
			if (mInstanceId == null)
					mInstanceId = new Long(nativeGetInstanceId(getHandle()));
			return mInstanceId;
	}

	public String getName() {
		byte[] result = nativeGetName(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setName(String value) {
		nativeSetName(getHandle(), value);
	}

	public CorePopupExpressionReturnType getReturnType() {
		return CorePopupExpressionReturnType.fromValue(nativeGetReturnType(getHandle()));
	}
	public void setReturnType(CorePopupExpressionReturnType value) {
		// A null value throws NullPointerException at getValue before any native call is made.
		nativeSetReturnType(getHandle(), value.getValue());
	}

	public String getTitle() {
		byte[] result = nativeGetTitle(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setTitle(String value) {
		nativeSetTitle(getHandle(), value);
	}

	public boolean equals(CorePopupExpression other) {
		// Takes a CorePopupExpression, so it overloads rather than overrides Object.equals. A null
		// other is passed to the native comparison as handle 0.
		return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
	}
	private static native boolean nativeEquals(long ptr, long ptr0);

	/**
	 * Returns the native hash as a long; Object.hashCode is not replaced.
	 */
	public long hash() {
		return nativeHash(getHandle());
	}
	private static native long nativeHash(long ptr);

	private static native void nativeSetExpression(long ptr, String value);

	private static native byte[] nativeGetExpression(long ptr);

	private static native long nativeGetInstanceId(long ptr);

	private static native void nativeSetName(long ptr, String value);

	private static native byte[] nativeGetName(long ptr);

	private static native void nativeSetReturnType(long ptr, int value);

	private static native int nativeGetReturnType(long ptr);

	private static native void nativeSetTitle(long ptr, String value);

	private static native byte[] nativeGetTitle(long ptr);

	private static native long nativeCreate();

	protected static native void nativeDestroy(long ptr);

	public CorePopupExpression() {
		// Create the native object backing this instance.
		mHandle = nativeCreate();
	}

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed rather than propagated, and super.finalize still
		// runs from the finally block.
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupExpression.\n";
			System.err.println(message + e.getMessage());
            e.printStackTrace();
		}
		finally {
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
		// Only the first of dispose, close or finalize gets past compareAndSet, so nativeDestroy
		// is never called twice for this instance.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
		}
	}
}
