/*
 * Holds a native handle to general WFS service information and exposes its description, title,
 * keywords and layer infos. Each getter passes the handle to a static native method, decoding
 * strings from UTF-8 bytes and wrapping array handles through CoreArray. The wrapper owns its
 * handle, and close, dispose or the finalizer release it at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * General information about the WFS service.
 */

public class CoreWFSServiceInfo implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreWFSServiceInfo() {

	}

	/**
	 * Create a CoreWFSServiceInfo from the native handle.
	 */
	public static CoreWFSServiceInfo createCoreWFSServiceInfoFromHandle(long handle) {
		// A zero handle yields null, not an empty info object.
		if (handle == 0) {
			return null;
		}
		CoreWFSServiceInfo object = new CoreWFSServiceInfo();
		// A new wrapper starts with a zero handle, so nothing is destroyed here before the given
		// handle is adopted.
		if (object.mHandle != 0) {
			nativeDestroy(object.mHandle);
		}
		object.mHandle = handle;
		return object;
	}

	/**
	 * Get the native handle for the CoreWFSServiceInfo.
	 */
	public long getHandle() {
		return mHandle;
	}


	/**
	 * Description of the WFS service.
	 */
	public String getDescription() {
		byte[] description = nativeGetDescription(getHandle());
		// Null bytes from the native side map to a null description.
		if (description != null) {
			return new String(description, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * Keywords that describe the WFS service.
	 */
	public CoreArray getKeywords() {
		return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
	}

	/**
	 * List of the feature layers supported by the WFS service.
	 */
	public CoreArray getLayerInfos() {
		// Returns a new CoreArray wrapper on each call, built from the native layer-infos handle.
		return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
	}

	/**
	 * Title of the WFS service.
	 */
	public String getTitle() {
		byte[] title = nativeGetTitle(getHandle());
		if (title != null) {
			return new String(title, StandardCharsets.UTF_8);
		}
		return null;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreWFSServiceInfo.\n" + e.getMessage());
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
		// Only the first caller gets past this check; the handle is zeroed so getters afterwards
		// pass 0 to the native side.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetDescription(long handle);

	private static native long nativeGetKeywords(long handle);

	private static native long nativeGetLayerInfos(long handle);

	private static native byte[] nativeGetTitle(long handle);

}
