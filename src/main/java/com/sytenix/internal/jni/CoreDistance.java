/*
 * Wraps a native distance object held by a long handle and exposes its numeric value and its
 * linear unit. The unit handle is wrapped through the CoreLinearUnit factory. Instances come only
 * from createCoreDistanceFromHandle, and the native object is destroyed once, by close, dispose or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDistance implements Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDistance() {
	}

	public static CoreDistance createCoreDistanceFromHandle(long handle) {
		// A zero handle yields null, not a wrapper.
		if (handle == 0) return null;
		CoreDistance instance = new CoreDistance();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	public long getHandle() {
		return mHandle;
	}

	native protected static void nativeDestroy(long handle);

	public CoreLinearUnit getUnit() {
		// Each call asks native code for the unit handle and wraps it with the CoreLinearUnit
		// factory.
		return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetUnit(getHandle()));
	}

	native private static long nativeGetUnit(long handle);

	public double getValue() {
		return nativeGetValue(getHandle());
	}

	native private static double nativeGetValue(long handle);

	/**
	 * Errors raised during release are printed to standard error rather than thrown, and
	 * super.finalize still runs in the finally block.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreDistance.\n" +
							e.getMessage());
			e.printStackTrace();
		} finally {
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
			if (this.getHandle() != 0) nativeDestroy(this.getHandle());
			mHandle = 0;
		}
	}

}
