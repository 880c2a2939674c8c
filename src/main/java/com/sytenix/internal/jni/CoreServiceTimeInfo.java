/*
 * Read-only wrapper over a native time-info handle, built from an existing handle by the factory.
 * Each getter passes the handle to a native call and converts the result. Long results become
 * wrapper objects through their factories, int codes become enums through fromValue, and plain
 * ints or booleans are returned as they are. The handle is destroyed once, by whichever of
 * dispose, close or finalize runs first, and afterwards reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreServiceTimeInfo implements Closeable {
	static {
		// Runs when the class is initialized, before any static native method of this class can be
		// called.
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	protected CoreServiceTimeInfo() {
	}
	/**
	 * Returns null for handle 0; otherwise the new object adopts the handle and later destroys it
	 * on disposal.
	 */
	public static CoreServiceTimeInfo createCoreServiceTimeInfoFromHandle(long handle) {
		if (handle != 0) {
			CoreServiceTimeInfo obj = new CoreServiceTimeInfo();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle() {
		return mHandle;
	}
	public CoreTimeValue getDefaultInterval() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetDefaultInterval(getHandle()));
	}
	public int getDefaultTimeInterval() {
		return nativeGetDefaultTimeInterval(getHandle());
	}
	public CoreTimeUnit getDefaultTimeIntervalUnit() {
		return CoreTimeUnit.fromValue(nativeGetDefaultTimeIntervalUnit(getHandle()));
	}
	public int getDefaultTimeWindow() {
		return nativeGetDefaultTimeWindow(getHandle());
	}
	public boolean getHasLiveData() {
		return nativeGetHasLiveData(getHandle());
	}
	public CoreTimeExtent getTimeExtent() {
		return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
	}
	public CoreTimeReference getTimeReference() {
		return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
	}
	public CoreTimeRelation getTimeRelation() {
		return CoreTimeRelation.fromValue(nativeGetTimeRelation(getHandle()));
	}
	public CoreTimeValue getTimeWindow() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeWindow(getHandle()));
	}
	public boolean equals(CoreServiceTimeInfo other) {
		// A null other is passed as handle 0. The comparison is done natively, and this method
		// overloads Object.equals rather than overriding it.
		return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
	}
	public long hash() {
		return nativeHash(getHandle());
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreServiceTimeInfo.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			// Called in finally, so the superclass finalizer runs even if disposal threw.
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

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
		// compareAndSet lets only the first of dispose, close or finalize destroy the handle, so
		// it is never destroyed twice.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After zeroing, the getters pass 0 to native code instead of the destroyed handle.
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native long nativeGetDefaultInterval(long handle);
	private static native int nativeGetDefaultTimeInterval(long handle);
	private static native int nativeGetDefaultTimeIntervalUnit(long handle);
	private static native int nativeGetDefaultTimeWindow(long handle);
	private static native boolean nativeGetHasLiveData(long handle);
	private static native long nativeGetTimeExtent(long handle);
	private static native long nativeGetTimeReference(long handle);
	private static native int nativeGetTimeRelation(long handle);
	private static native long nativeGetTimeWindow(long handle);
	private static native boolean nativeEquals(long handle, long other);
	private static native long nativeHash(long handle);
}
