/*
 * Wraps a native iterator handle that is obtained only through the factory method. hasNext, next
 * and reset pass the handle to native methods, and next wraps each returned element handle as a
 * CoreElement. Disposal through dispose, close or the finalizer destroys the native iterator
 * exactly once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIterator implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	protected CoreIterator() {
	}

	public static CoreIterator createCoreIteratorFromHandle(long handle) {
		// A zero handle gives null instead of an iterator wrapping nothing.
		if (handle == 0) return null;
		CoreIterator that = new CoreIterator();
		if (that.mHandle != 0) {
			nativeDestroy(that.mHandle);
		}
		that.mHandle = handle;
		return that;
	}

	public long getHandle() {
		return mHandle;
	}

	public boolean hasNext() {
		boolean result = nativeHasNext(getHandle());
		return result;
	}

	public CoreElement next() {
		long nextHandle = nativeNext(getHandle());
		// The native call returns an element handle, which is wrapped as a CoreElement.
		return CoreElement.createCoreElementFromHandle(nextHandle);
	}

	public void reset() {
		nativeReset(getHandle());
	}

	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreIterator.\n" + e.getMessage());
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
		// The atomic flag stops a second nativeDestroy if close, dispose and the finalizer
		// overlap.
		if (!mDisposed.compareAndSet(false, true)) {
			return;
		}
		if (getHandle() != 0) {
			nativeDestroy(getHandle());
		}
		mHandle = 0;
	}


	protected static native void nativeDestroy(long instanceHandle);
	private static native boolean nativeHasNext(long handle);
	private static native long nativeNext(long handle);
	private static native void nativeReset(long handle);

}
