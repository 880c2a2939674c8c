/*
 * Wraps a native direction-message object, held by a long handle, and exposes its text and type.
 * getText decodes the native UTF-8 bytes, or returns null when native code returns none. getType
 * converts the int code through CoreDirectionMessageType.fromValue. Instances come from
 * createCoreDirectionMessageFromHandle, and the native object is destroyed once, by close, dispose
 * or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDirectionMessage implements Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Set on the first disposeInner call, so repeated close, dispose or finalizer runs never
	 * destroy the handle twice.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDirectionMessage() {
	}

	public static CoreDirectionMessage createCoreDirectionMessageFromHandle(long handle) {
		// Zero means there is no native object, so no wrapper is built and null is returned.
		if (handle == 0) return null;
		CoreDirectionMessage instance = new CoreDirectionMessage();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	public long getHandle() {
		return mHandle;
	}

	native protected static void nativeDestroy(long handle);

	public String getText() {
		byte[] strBytes = nativeGetText(getHandle());
		if (strBytes == null) return null;
		return new String(strBytes, StandardCharsets.UTF_8);
	}

	native private static byte[] nativeGetText(long handle);

	public CoreDirectionMessageType getType() {
		return CoreDirectionMessageType.fromValue(nativeGetType(getHandle()));
	}

	native private static int nativeGetType(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreDirectionMessage.\n" +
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
