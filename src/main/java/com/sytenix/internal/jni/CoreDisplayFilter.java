/*
 * Wraps a native display filter, made of a name and a where clause, held by a long handle. The
 * public constructor creates the native object from a name and where clause, while
 * createFromHandle wraps an existing handle. createFromHandle first reads the native object type
 * and returns either this class or CoreScaleRangeDisplayFilter. Getters and setters forward the
 * handle to static native methods and decode returned strings as UTF-8, and getInstanceId caches
 * the native instance id on first use. The native object is destroyed once, by close, dispose or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDisplayFilter implements Closeable, CoreInstanceId {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Filled on the first getInstanceId call; volatile so a value written by one thread is visible
	 * to others.
	 */
	private volatile Long mInstanceId;

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDisplayFilter() {
	}

	public CoreDisplayFilter(String name, String whereClause) {
		this.mHandle = nativeCreateWithWhereClause(name, whereClause);
	}

	public static CoreDisplayFilter createFromHandle(
			long handle) {
		if (handle == 0) return null;
		// The type code is read from the handle itself, so the wrapper built matches the kind of
		// native object.
		CoreDisplayFilterType objectType = CoreDisplayFilterType.fromValue(nativeGetObjectType(handle));
		switch(objectType) {
			case DISPLAYFILTER:
				return createCoreDisplayFilterFromHandle(handle);
			case SCALERANGEDISPLAYFILTER:
				return CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(handle);
			// Reached for UNKNOWN, so a handle of unrecognised type raises
			// UnsupportedOperationException rather than returning a wrapper.
			default:
				throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
		}
	}

	public static CoreDisplayFilter createCoreDisplayFilterFromHandle(
			long handle) {
		// A zero handle means there is no native object, so null is returned.
		if (handle == 0) return null;
		CoreDisplayFilter instance = new CoreDisplayFilter();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	private static native long nativeCreateWithWhereClause(String name, String whereClause);

	public long getHandle() {
		return mHandle;
	}

	native protected static void nativeDestroy(long handle);

	public String getFilterId() {
		byte[] strBytes = nativeGetFilterId(getHandle());
		if (strBytes == null) return null;
		return new String(strBytes, StandardCharsets.UTF_8);
	}

	native private static byte[] nativeGetFilterId(long handle);

	@Override
	public Long getInstanceId() {
		// Without locking, two threads arriving here together may each call nativeGetInstanceId,
		// and the last write is the one kept.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	native private static long nativeGetInstanceId(long handle);

	public String getName() {
		byte[] strBytes = nativeGetName(getHandle());
		if (strBytes == null) return null;
		return new String(strBytes, StandardCharsets.UTF_8);
	}

	native private static byte[] nativeGetName(long handle);

	public void setName(String name) {
		nativeSetName(getHandle(), name);
	}

	native private static void nativeSetName(long handle, String name);

	public CoreDisplayFilterType getObjectType() {
		return CoreDisplayFilterType.fromValue(nativeGetObjectType(getHandle()));
	}

	native private static int nativeGetObjectType(long handle);

	public String getWhereClause() {
		byte[] strBytes = nativeGetWhereClause(getHandle());
		if (strBytes == null) return null;
		return new String(strBytes, StandardCharsets.UTF_8);
	}

	native private static byte[] nativeGetWhereClause(long handle);

	public void setWhereClause(String whereClause) {
		nativeSetWhereClause(getHandle(), whereClause);
	}

	native private static void nativeSetWhereClause(long handle, String whereClause);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreDisplayFilter.\n" +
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
			// Zeroing the handle after destroy leaves the object unusable, since later calls pass
			// 0 to native code.
			if (this.getHandle() != 0) nativeDestroy(this.getHandle());
			mHandle = 0;
		}
	}

}
