/*
 * Mutable parameter set for a service version. It is created empty in native code by the public
 * constructor, or wrapped from an existing handle by the factory. Setters send access as its
 * integer code and text as Java strings. Getters read text back as UTF-8 bytes and map the access
 * code through fromValue. The native object is destroyed once by whichever of dispose, close or
 * finalize comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreServiceVersionParameters implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Returns null for handle 0; otherwise the new object adopts the handle in place of the one
	 * its constructor created, destroying that one first.
	 */
	public static CoreServiceVersionParameters createCoreServiceVersionParametersFromHandle(long handle) {
		if (handle != 0) {
			CoreServiceVersionParameters obj = new CoreServiceVersionParameters();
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
	public void setAccess(CoreVersionAccess access) {
		// access must not be null, because its code is read before the native call.
		nativeSetAccess(getHandle(), access.getValue());
	}
	public String getDescription() {
		byte[] byteData = nativeGetDescription(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public void setDescription(String description) {
		// The text goes to native code as a Java string, while getDescription decodes UTF-8 bytes
		// coming back.
		nativeSetDescription(getHandle(), description);
	}
	public String getName() {
		byte[] byteData = nativeGetName(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public void setName(String name) {
		nativeSetName(getHandle(), name);
	}

	public CoreServiceVersionParameters() 
	{
		// Allocates a fresh native object, which this instance destroys on disposal.
		mHandle = nativeCreate();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreServiceVersionParameters.\n" + ex.getMessage());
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
		// compareAndSet makes destruction happen once, whether dispose, close or finalize arrives
		// first.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeCreate();
	protected static native void nativeDestroy(long handle);

	private static native int nativeGetAccess(long handle);
	private static native byte[] nativeGetDescription(long handle);
	private static native byte[] nativeGetName(long handle);
	private static native void nativeSetAccess(long handle, int value);
	private static native void nativeSetDescription(long handle, String value);
	private static native void nativeSetName(long handle, String value);
}
