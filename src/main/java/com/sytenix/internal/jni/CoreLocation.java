/*
 * Wraps a native location record behind an opaque long handle. The record holds a position,
 * course, accuracies, and optionally a timestamp, velocity and extra source properties. Each
 * public constructor asks native code to build the record and keeps the returned handle. The
 * static factories instead adopt a handle that already exists, and createFromHandle picks the Java
 * class from the native object type. Getters read every field through the handle, and dispose,
 * close or finalization release it at most once, after which the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocation implements Closeable {

	/**
	 * Native handle owned by this wrapper; 0 means no native object, either before a factory
	 * assigns one or after disposal.
	 */
	protected long mHandle;
	/**
	 * Guards disposeInner so that dispose, close and finalize together destroy the handle at most
	 * once, even when they run on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Initialises com.sytenix.ArcGISEnvironment before any native method is used.
	 */
	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * A null point is passed to native code as handle 0; the other constructors treat their
	 * timestamp and dictionary arguments the same way.
	 */
	public CoreLocation(CorePoint immutableLocation, double course, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown) {
		mHandle = nativeCreate(
			immutableLocation != null ? immutableLocation.getHandle() : 0,
			course,
			horizontalAccuracy,
			verticalAccuracy,
			lastKnown);
	}

	public CoreLocation(CoreDateTime immutableTimestamp, CorePoint immutableLocation, double course, double horizontalAccuracy, double velocity, double verticalAccuracy, boolean lastKnown) {
		mHandle = nativeCreateWithTimestamp(
			immutableTimestamp != null ? immutableTimestamp.getHandle() : 0,
			immutableLocation != null ? immutableLocation.getHandle() : 0,
			course,
			horizontalAccuracy,
			velocity,
			verticalAccuracy,
			lastKnown);
	}

	public CoreLocation(CoreDateTime immutableTimestamp, CorePoint immutableLocation, double course, double horizontalAccuracy, double velocity, double verticalAccuracy, boolean lastKnown, CoreDictionary immutableAdditionalSourceProperties) {
		mHandle = nativeCreateWithAdditionalSourceProperties(
			immutableTimestamp != null ? immutableTimestamp.getHandle() : 0,
			immutableLocation != null ? immutableLocation.getHandle() : 0,
			course,
			horizontalAccuracy,
			velocity,
			verticalAccuracy,
			lastKnown,
			immutableAdditionalSourceProperties != null ? immutableAdditionalSourceProperties.getHandle() : 0);
	}

	/**
	 * Leaves mHandle at its default 0, so an object built this way has no native counterpart until
	 * a factory assigns one.
	 */
	protected CoreLocation() {
		// A call to CoreLocation() should be followed by a call to CoreLocation.createCoreLocationFromHandle(long)
	}
	/*
	 * Public static methods.
	 */
	public static CoreLocation createFromHandle(long handle) {
		// Reads the native type code so that an NMEA location handle becomes a CoreNMEALocation
		// instead of a plain CoreLocation; any other type falls to default and throws. A 0 handle
		// skips all of this and yields null.
		if (handle != 0) {
			CoreLocationType objectTypeEnum = CoreLocationType.fromValue(nativeGetObjectType(handle));
			switch (objectTypeEnum) {
				case LOCATION:
					return CoreLocation.createCoreLocationFromHandle(handle);
				case NMEALOCATION:
					return CoreNMEALocation.createCoreNMEALocationFromHandle(handle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectTypeEnum.toString());
			}
		}
		return null;
	}

	public static CoreLocation createCoreLocationFromHandle(long handle) {
		// Takes ownership of the given handle without checking its native type; a 0 handle yields
		// null.
		if (handle != 0) {
			CoreLocation newObject = new CoreLocation();
			// With the protected constructor mHandle is still 0 here, so nothing is destroyed; a
			// non-zero handle would be released before being overwritten so that it does not leak.
			if (newObject.mHandle != 0) {
				nativeDestroy( newObject.mHandle );
			}
			newObject.mHandle = handle;
			return newObject;
		}
		return null;
	}

	/*
	 * Java getter methods.
	 */
	public long getHandle() {
		return this.mHandle;
	}

	public CoreDictionary getAdditionalSourceProperties() {
		// Wraps the handle returned by native code in a CoreDictionary through its factory;
		// getPosition and getTimestamp do the same for CorePoint and CoreDateTime.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAdditionalSourceProperties(getHandle()));
	}

	public double getCourse() {
		return nativeGetCourse(getHandle());
	}

	public double getHorizontalAccuracy() {
		return nativeGetHorizontalAccuracy(getHandle());
	}

	public boolean getLastKnown() {
		return nativeGetLastKnown(getHandle());
	}

	public CoreLocationType getObjectType() {
		// Decodes the native type code with the same CoreLocationType.fromValue that
		// createFromHandle uses to choose the wrapper class.
		return CoreLocationType.fromValue(nativeGetObjectType(getHandle()));
	}

	public CorePoint getPosition() {
		return CorePoint.createCorePointFromHandle(nativeGetPosition(getHandle()));
	}

	public CoreDateTime getTimestamp() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
	}

	public double getVelocity() {
		return nativeGetVelocity(getHandle());
	}

	public double getVerticalAccuracy() {
		return nativeGetVerticalAccuracy(getHandle());
	}

	/*
	 * Deallocators.
	 */
	@Override
	protected void finalize() throws Throwable {
		// Releases the native object if dispose was never called. An exception is printed rather
		// than propagated, and super.finalize runs in the finally block either way.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreLocation.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Calls dispose().
	 */
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet flips the flag only for the first caller; later calls from dispose, close
		// or finalize find it already true and do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy( getHandle() );
			}
			// After disposal getHandle returns 0, so any later getter passes 0 to native code.
			mHandle = 0;
		}
	}

	/*
	 * Native methods.
	 */
	private native static long nativeCreate(long immutableLocation, double course, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown);
	private native static long nativeCreateWithTimestamp(long immutableTimestamp, long immutableLocation, double course, double horizontalAccuracy, double velocity, double verticalAccuracy, boolean lastKnown);
	private native static long nativeCreateWithAdditionalSourceProperties(long immutableTimestamp, long immutableLocation, double course, double horizontalAccuracy, double velocity, double verticalAccuracy, boolean lastKnown, long immutableAdditionalSourceProperties);
	protected native static void nativeDestroy(long handle);
	private native static long nativeGetAdditionalSourceProperties(long handle);
	private native static double nativeGetCourse(long handle);
	private native static double nativeGetHorizontalAccuracy(long handle);
	private native static boolean nativeGetLastKnown(long handle);
	private native static int nativeGetObjectType(long handle);
	private native static long nativeGetPosition(long handle);
	private native static long nativeGetTimestamp(long handle);
	private native static double nativeGetVelocity(long handle);
	private native static double nativeGetVerticalAccuracy(long handle);

}
