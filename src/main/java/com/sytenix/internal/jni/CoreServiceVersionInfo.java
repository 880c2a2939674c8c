/*
 * Read-only wrapper over a native version-info handle. Getters hand the handle to native code.
 * Text fields come back as UTF-8 byte arrays and are decoded, and a null array gives a null
 * string. Dates and the id are wrapped from returned handles, and the access code is mapped
 * through fromValue. The handle is destroyed only once, by whichever of dispose, close or finalize
 * comes first, and is zero afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreServiceVersionInfo implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	protected CoreServiceVersionInfo() {
	}
	/**
	 * Returns null for handle 0; otherwise the new wrapper adopts the handle and destroys it when
	 * disposed.
	 */
	public static CoreServiceVersionInfo createCoreServiceVersionInfoFromHandle(long handle) {
		if (handle != 0) {
			CoreServiceVersionInfo obj = new CoreServiceVersionInfo();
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
	public CoreVersionAccess getAccess() {
		return CoreVersionAccess.fromValue(nativeGetAccess(getHandle()));
	}
	public CoreDateTime getCommonAncestorDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCommonAncestorDate(getHandle()));
	}
	public CoreDateTime getCreationDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreationDate(getHandle()));
	}
	public String getDescription() {
		// Native code returns raw UTF-8 bytes. A null array means no value and yields null, while
		// an empty array yields an empty string.
		byte[] byteData = nativeGetDescription(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public CoreDateTime getEvaluationDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEvaluationDate(getHandle()));
	}
	public boolean getIsOwner() {
		return nativeGetIsOwner(getHandle());
	}
	public CoreDateTime getModifiedDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModifiedDate(getHandle()));
	}
	public String getName() {
		// Decoded the same way as the description, with null passed through.
		byte[] byteData = nativeGetName(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public CoreDateTime getReconcileDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetReconcileDate(getHandle()));
	}
	public CoreGUID getVersionId() {
		return CoreGUID.createCoreGUIDFromHandle(nativeGetVersionId(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Takes the same once-only path as dispose, so an object already disposed does nothing
			// more here.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreServiceVersionInfo.\n" + ex.getMessage());
			ex.printStackTrace();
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

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
		// Only the first caller to flip the flag destroys the handle, so dispose followed by
		// finalize does not free it twice.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroed so later calls pass 0 to native code rather than the destroyed handle.
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native int nativeGetAccess(long handle);
	private static native long nativeGetCommonAncestorDate(long handle);
	private static native long nativeGetCreationDate(long handle);
	private static native byte[] nativeGetDescription(long handle);
	private static native long nativeGetEvaluationDate(long handle);
	private static native boolean nativeGetIsOwner(long handle);
	private static native long nativeGetModifiedDate(long handle);
	private static native byte[] nativeGetName(long handle);
	private static native long nativeGetReconcileDate(long handle);
	private static native long nativeGetVersionId(long handle);
}
