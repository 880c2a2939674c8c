/*
 * Wraps native metadata for one collection in an OGC feature service: its collection id, title,
 * description and extent. It also exposes an instance id that is fetched from native code once and
 * then cached in Java. The factory method adopts a native handle. Getters forward mHandle to
 * static native methods. Disposal destroys the native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureCollectionInfo implements Closeable, CoreInstanceId {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Cache for the instance id, where null means not fetched yet. volatile makes a value stored
	 * by one thread visible to others.
	 */
	private volatile Long mInstanceId;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Loading the class initializes the environment before any native method here runs.
		ArcGISEnvironment.initialize();
	}

	protected CoreOGCFeatureCollectionInfo() {
	}

	public static CoreOGCFeatureCollectionInfo createCoreOGCFeatureCollectionInfoFromHandle(
			long handle) {
		// A zero handle yields null, not a wrapper.
		if (handle == 0) {
			return null;
		} else {
			CoreOGCFeatureCollectionInfo objectToReturn = new CoreOGCFeatureCollectionInfo();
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
	 * The unique identifier for a collection of features in the OGC service.
	 */
	public String getCollectionId() {
		byte[] rc = nativeGetCollectionId(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetCollectionId(long jniHandle);

	/**
	 * The description of the collection of features in the OGC service.
	 */
	public String getDescription() {
		byte[] rc = nativeGetDescription(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetDescription(long jniHandle);

	/**
	 * The bounding rectangle of the collection features in the OGC service.
	 */
	public CoreEnvelope getExtent() {
		// The extent is returned as a CoreEnvelope built from the handle returned by native code.
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(mHandle));
	}

	private static native long nativeGetExtent(long jniHandle);

	@Override
	public Long getInstanceId() {
		// The first call asks native code for the id and stores it. Later calls return the stored
		// value without a native call, even after disposal.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(mHandle));
		}
		return mInstanceId;
	}

	private static native long nativeGetInstanceId(long jniHandle);

	/**
	 * The title of the collection of features in the OGC service.
	 */
	public String getTitle() {
		byte[] rc = nativeGetTitle(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetTitle(long jniHandle);

	protected static native void nativeDestroy(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreOGCFeatureCollectionInfo.\n"
							+ e.getMessage());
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
		// Only the first disposal call passes this check, so nativeDestroy runs at most once per
		// wrapper.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Later native calls receive 0 instead of the destroyed handle.
			mHandle = 0;
		}
	}

}
