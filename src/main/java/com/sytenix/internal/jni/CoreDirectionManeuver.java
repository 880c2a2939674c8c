/*
 * Wraps a native direction-maneuver object behind a long handle and exposes its read-only
 * properties as Java values. Each getter passes the stored handle to a static native method and
 * converts the result. Byte arrays are decoded as UTF-8 strings, int codes go through
 * CoreDirectionManeuverType.fromValue, and returned handles are wrapped by the factories of
 * CoreArray, CoreDateTime or CoreGeometry. Instances come only from
 * createCoreDirectionManeuverFromHandle. The native object is released once, by close, dispose or
 * the finalizer, whichever runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDirectionManeuver implements Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Guards release: the first disposeInner call flips it to true, so later calls from close,
	 * dispose or finalize skip nativeDestroy and the handle is freed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Runs once when the class loads, before any native method below can be called.
		ArcGISEnvironment.initialize();
	}

	protected CoreDirectionManeuver() {
	}

	public static CoreDirectionManeuver createCoreDirectionManeuverFromHandle(
			long handle) {
		// A zero handle yields null rather than a wrapper, so callers must null-check the result.
		if (handle == 0) return null;
		CoreDirectionManeuver instance = new CoreDirectionManeuver();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	public long getHandle() {
		return mHandle;
	}

	native protected static void nativeDestroy(long handle);

	public CoreArray getDirectionEvents() {
		return CoreArray.createFromHandle(nativeGetDirectionEvents(getHandle()));
	}

	native private static long nativeGetDirectionEvents(long handle);

	public String getDirectionText() {
		byte[] strBytes = nativeGetDirectionText(getHandle());
		// A null byte array from native code is passed through as null; otherwise the bytes are
		// decoded as UTF-8.
		if (strBytes == null) return null;
		return new String(strBytes, StandardCharsets.UTF_8);
	}

	native private static byte[] nativeGetDirectionText(long handle);

	public double getDuration() {
		return nativeGetDuration(getHandle());
	}

	native private static double nativeGetDuration(long handle);

	public CoreDateTime getEstimatedArrivalTime() {
		return CoreDateTime.createCoreDateTimeFromHandle(
				nativeGetEstimatedArrivalTime(getHandle()));
	}

	native private static long nativeGetEstimatedArrivalTime(long handle);

	public double getEstimatedArrivalTimeShift() {
		return nativeGetEstimatedArrivalTimeShift(getHandle());
	}

	native private static double nativeGetEstimatedArrivalTimeShift(long handle);

	public int getFromLevel() {
		return nativeGetFromLevel(getHandle());
	}

	native private static int nativeGetFromLevel(long handle);

	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	native private static long nativeGetGeometry(long handle);

	public double getLength() {
		return nativeGetLength(getHandle());
	}

	native private static double nativeGetLength(long handle);

	public CoreArray getManeuverMessages() {
		return CoreArray.createFromHandle(nativeGetManeuverMessages(getHandle()));
	}

	native private static long nativeGetManeuverMessages(long handle);

	public CoreDirectionManeuverType getManeuverType() {
		// An int code with no matching constant makes fromValue throw
		// UnsupportedOperationException.
		return CoreDirectionManeuverType.fromValue(nativeGetManeuverType(getHandle()));
	}

	native private static int nativeGetManeuverType(long handle);

	public int getToLevel() {
		return nativeGetToLevel(getHandle());
	}

	native private static int nativeGetToLevel(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreDirectionManeuver.\n" +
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
			// After disposal mHandle is 0, so any getter called later passes 0 to its native
			// method.
			if (this.getHandle() != 0) nativeDestroy(this.getHandle());
			mHandle = 0;
		}
	}

}
