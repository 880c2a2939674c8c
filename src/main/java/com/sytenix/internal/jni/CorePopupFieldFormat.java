/*
 * Wraps a native field format that holds a date format code, a decimal place count and a thousands
 * separator flag, each read and written directly through the owned handle. An instance either
 * makes its own native object in the public constructor or takes over a handle through the static
 * factory, as CorePopupField.getFormat does. dispose, close and the finalizer share one guarded
 * path that destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupFieldFormat implements Closeable {

	protected long mWeakGlobalReferenceHelper;

    static {
		ArcGISEnvironment.initialize();
    }

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CorePopupFieldFormat createCorePopupFieldFormatFromHandle(long handle) {
		if (handle == 0)
			return null;

		// Building the instance calls nativeCreate, and that new object is the one released before
		// the given handle replaces it.
		CorePopupFieldFormat returnValue = new CorePopupFieldFormat();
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

	public CorePopupDateFormat getDateFormat() {
		return CorePopupDateFormat.fromValue(nativeGetDateFormat(getHandle()));
	}
	public void setDateFormat(CorePopupDateFormat value) {
		// A null date format throws NullPointerException at getValue; otherwise its integer code
		// is stored.
		nativeSetDateFormat(getHandle(), value.getValue());
	}

	/**
	 * The count is a Java long passed to and from native code unchanged, with no range check on
	 * this side.
	 */
	public long getDecimalPlaces() {
		return nativeGetDecimalPlaces(getHandle());
	}
	public void setDecimalPlaces(long value) {
		nativeSetDecimalPlaces(getHandle(), value);
	}

	public boolean getUseThousandsSeparator() {
		return nativeGetUseThousandsSeparator(getHandle());
	}
	public void setUseThousandsSeparator(boolean value) {
		nativeSetUseThousandsSeparator(getHandle(), value);
	}

	private static native long nativeCreate();

	protected static native void nativeDestroy(long ptr);

	private static native void nativeSetDateFormat(long ptr, int value);

	private static native int nativeGetDateFormat(long ptr);

	private static native void nativeSetDecimalPlaces(long ptr, long value);

	private static native long nativeGetDecimalPlaces(long ptr);

	private static native void nativeSetUseThousandsSeparator(long ptr, boolean value);

	private static native boolean nativeGetUseThousandsSeparator(long ptr);

	public CorePopupFieldFormat() {
		// Create the native object backing this instance.
		mHandle = nativeCreate();
	}

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed rather than thrown, and super.finalize still runs
		// afterwards.
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupFieldFormat.\n";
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
		// compareAndSet makes the native destroy run for the first disposal only, and the handle
		// is zeroed afterwards.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
		}
	}
}
