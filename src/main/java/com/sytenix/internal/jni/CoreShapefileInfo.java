/*
 * Read-only wrapper over native shapefile metadata. Text fields come back from native code as
 * UTF-8 bytes and are decoded, with null arrays giving null. Tags and thumbnail are wrapped from
 * returned handles. The handle is destroyed once, by whichever of dispose, close or finalize comes
 * first, and reads as 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreShapefileInfo implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	protected CoreShapefileInfo() {
	}
	/**
	 * Returns null for handle 0; otherwise the wrapper adopts the handle and destroys it when
	 * disposed.
	 */
	public static CoreShapefileInfo createCoreShapefileInfoFromHandle(long handle) {
		if (handle != 0) {
			CoreShapefileInfo obj = new CoreShapefileInfo();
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
	public String getCopyrightText() {
		// null bytes mean no value and give null, while an empty array gives an empty string; the
		// other text getters follow the same rule.
		byte[] byteData = nativeGetCopyrightText(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public String getCredits() {
		byte[] byteData = nativeGetCredits(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public String getDescription() {
		byte[] byteData = nativeGetDescription(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public String getSummary() {
		byte[] byteData = nativeGetSummary(getHandle());
		String strData = null;
		if (byteData != null) {
			strData = new String(byteData, StandardCharsets.UTF_8);
		}
		return strData;
	}
	public CoreArray getTags() {
		// The returned handle is wrapped as an array through CoreArray's factory.
		return CoreArray.createFromHandle(nativeGetTags(getHandle()));
	}
	public CoreImage getThumbnail() {
		return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreShapefileInfo.\n" + ex.getMessage());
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
		// compareAndSet ensures the native object is destroyed at most once, even if close and
		// finalize both run.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroed so later getters pass 0 to native code instead of the destroyed handle.
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetCopyrightText(long handle);
	private static native byte[] nativeGetCredits(long handle);
	private static native byte[] nativeGetDescription(long handle);
	private static native byte[] nativeGetSummary(long handle);
	private static native long nativeGetTags(long handle);
	private static native long nativeGetThumbnail(long handle);
}
