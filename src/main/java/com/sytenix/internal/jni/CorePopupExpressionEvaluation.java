/*
 * Exposes the read-only outcome of evaluating a popup expression, held by a native handle. Only
 * the static factory sets this handle, because the constructor is protected and creates nothing.
 * Each getter asks the native side for a related handle and wraps it in a new CoreError,
 * CorePopupExpression or CoreElement wrapper. Disposal destroys the native evaluation once and
 * zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupExpressionEvaluation implements Closeable {

	protected long mWeakGlobalReferenceHelper;

    static {
		ArcGISEnvironment.initialize();
    }

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CorePopupExpressionEvaluation() { }

	public static CorePopupExpressionEvaluation createCorePopupExpressionEvaluationFromHandle(long handle) {
		if (handle == 0)
			return null;

		// mHandle starts at 0 here because the protected constructor creates no native object, so
		// the release step is skipped.
		CorePopupExpressionEvaluation returnValue = new CorePopupExpressionEvaluation();
        // Release any native object the new instance already owns
        // before it takes over the given handle.
        if (returnValue.mHandle != 0)
            nativeDestroy(returnValue.mHandle);
		returnValue.mHandle = handle;
		return returnValue;
	}

	protected long mHandle;

	public long getHandle() {
		return mHandle;
	}

	public CoreError getError() {
		return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
	}
	private static native long nativeGetError(long ptr);

	public CorePopupExpression getPopupExpression() {
		// A zero handle yields null. Otherwise the new CorePopupExpression wrapper owns the handle
		// and destroys it when it is disposed, separately from this evaluation.
		return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetPopupExpression(getHandle()));
	}
	private static native long nativeGetPopupExpression(long ptr);

	public CoreElement getResult() {
		return CoreElement.createCoreElementFromHandle(nativeGetResult(getHandle()));
	}
	private static native long nativeGetResult(long ptr);

	protected static native void nativeDestroy(long ptr);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupExpressionEvaluation.\n";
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
		// compareAndSet admits only the first disposal, and the zeroed handle is what later
		// getters pass to native code.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
		}
	}
}
