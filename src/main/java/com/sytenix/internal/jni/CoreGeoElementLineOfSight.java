/*
 * Wraps a native line-of-sight object that links two elements, with separate x, y and z offsets
 * for the observer and the target, through the long handle kept in the inherited mHandle. Every
 * accessor passes getHandle() to a static native method, so the values live only on the native
 * side. A wrapper is made either by the public constructor, which creates a new native object, or
 * by the static factory, which adopts a handle that already exists.
 */
package com.sytenix.internal.jni;

public class CoreGeoElementLineOfSight extends CoreLineOfSight {
	/**
	 * Returns null for a zero handle instead of a wrapper around no native object.
	 */
	public static CoreGeoElementLineOfSight createCoreGeoElementLineOfSightFromHandle(long handle) {
		if (handle != 0) {
			final CoreGeoElementLineOfSight instance = new CoreGeoElementLineOfSight();
			// Frees any handle set while the superclass was constructed before the given one
			// replaces it, so that object is not left behind.
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}

			instance.mHandle = handle;

			return instance;
		} else {
			return null;
		}
	}

	private CoreGeoElementLineOfSight() {
	}

	/**
	 * A null element is sent to native code as handle 0.
	 */
	public CoreGeoElementLineOfSight(CoreElement coreElement1, CoreElement coreElement2) {
		mHandle = nativeCreateWithGeoElements(
			coreElement1 != null ? coreElement1.getHandle() : 0,
			coreElement2 != null ? coreElement2.getHandle() : 0);
	}

	public CoreElement getObserverGeoElement() {
		// Each call wraps the handle that native code returns for the observer element.
		return CoreElement.createCoreElementFromHandle(nativeGetObserverGeoElement(getHandle()));
	}

	public double getObserverOffsetX() {
		return nativeGetObserverOffsetX(getHandle());
	}

	/**
	 * Writes straight to the native object, and the matching getter reads it back from there.
	 */
	public void setObserverOffsetX(double value) {
		nativeSetObserverOffsetX(getHandle(), value);
	}

	public double getObserverOffsetY() {
		return nativeGetObserverOffsetY(getHandle());
	}

	public void setObserverOffsetY(double value) {
		nativeSetObserverOffsetY(getHandle(), value);
	}

	public double getObserverOffsetZ() {
		return nativeGetObserverOffsetZ(getHandle());
	}

	public void setObserverOffsetZ(double value) {
		nativeSetObserverOffsetZ(getHandle(), value);
	}

	public CoreElement getTargetGeoElement() {
		return CoreElement.createCoreElementFromHandle(nativeGetTargetGeoElement(getHandle()));
	}

	public double getTargetOffsetX() {
		return nativeGetTargetOffsetX(getHandle());
	}

	public void setTargetOffsetX(double value) {
		nativeSetTargetOffsetX(getHandle(), value);
	}

	public double getTargetOffsetY() {
		return nativeGetTargetOffsetY(getHandle());
	}

	public void setTargetOffsetY(double value) {
		nativeSetTargetOffsetY(getHandle(), value);
	}

	public double getTargetOffsetZ() {
		return nativeGetTargetOffsetZ(getHandle());
	}

	public void setTargetOffsetZ(double value) {
		nativeSetTargetOffsetZ(getHandle(), value);
	}

	/**
	 * Element handles are passed in the same order as the constructor's two elements.
	 */
	private static native long nativeCreateWithGeoElements(long h, long h1);

	private static native long nativeGetObserverGeoElement(long h);

	private static native double nativeGetObserverOffsetX(long h);

	private static native double nativeGetObserverOffsetY(long h);

	private static native double nativeGetObserverOffsetZ(long h);

	private static native long nativeGetTargetGeoElement(long h);

	private static native double nativeGetTargetOffsetX(long h);

	private static native double nativeGetTargetOffsetY(long h);

	private static native double nativeGetTargetOffsetZ(long h);

	/**
	 * Each setter takes the object's handle first, then the new value.
	 */
	private static native void nativeSetObserverOffsetX(long h, double value);

	private static native void nativeSetObserverOffsetY(long h, double value);

	private static native void nativeSetObserverOffsetZ(long h, double value);

	private static native void nativeSetTargetOffsetX(long h, double value);

	private static native void nativeSetTargetOffsetY(long h, double value);

	private static native void nativeSetTargetOffsetZ(long h, double value);
}
