/*
 * Wraps a native popup field description: field name, label, tooltip, editability, visibility,
 * string option and a nested format. Every property reads or writes the native object through the
 * owned handle, so nothing is cached on the Java side. The format is a separate native object:
 * getFormat wraps the returned handle in a new CorePopupFieldFormat, and setFormat passes the
 * given format's handle, or 0 for null. The handle comes from nativeCreate in the public
 * constructor or from the static factory, and disposal destroys it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupField implements Closeable {

	protected long mWeakGlobalReferenceHelper;

    static {
		ArcGISEnvironment.initialize();
    }

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CorePopupField createCorePopupFieldFromHandle(long handle) {
		if (handle == 0)
			return null;

		// The public constructor has already made a native object, and that object is the one
		// destroyed below before the given handle is taken over.
		CorePopupField returnValue = new CorePopupField();
        // Release any native object the new instance already owns
        // before it takes over the given handle.
        if (returnValue.mHandle != 0)
            nativeDestroy(returnValue.mHandle);
		returnValue.mHandle = handle;
		return returnValue;
	}

	protected long mHandle;

	public long getHandle() {
		return mHandle;
	}

	public String getFieldName() {
		byte[] result = nativeGetFieldName(getHandle());
		// Strings arrive as UTF-8 bytes, and a null array becomes a null string rather than an
		// empty one.
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setFieldName(String value) {
		nativeSetFieldName(getHandle(), value);
	}

	public CorePopupFieldFormat getFormat() {
		// Each call builds a new wrapper around the returned handle, or returns null when that
		// handle is 0. The wrapper destroys its handle when it is disposed.
		return CorePopupFieldFormat.createCorePopupFieldFormatFromHandle(nativeGetFormat(getHandle()));
	}
	public void setFormat(CorePopupFieldFormat value) {
		// Passing null sends handle 0. The given wrapper's handle is only read here, so its
		// disposal stays with the caller.
		nativeSetFormat(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public boolean getIsEditable() {
		return nativeGetIsEditable(getHandle());
	}
	public void setIsEditable(boolean value) {
		nativeSetIsEditable(getHandle(), value);
	}

	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}
	public void setIsVisible(boolean value) {
		nativeSetIsVisible(getHandle(), value);
	}

	public String getLabel() {
		byte[] result = nativeGetLabel(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setLabel(String value) {
		nativeSetLabel(getHandle(), value);
	}

	public CorePopupStringFieldOption getStringFieldOption() {
		// The stored integer code is mapped by CorePopupStringFieldOption.fromValue, which decides
		// what happens for a code it does not know.
		return CorePopupStringFieldOption.fromValue(nativeGetStringFieldOption(getHandle()));
	}
	public void setStringFieldOption(CorePopupStringFieldOption value) {
		// A null option throws NullPointerException at getValue before the native setter is
		// reached.
		nativeSetStringFieldOption(getHandle(), value.getValue());
	}

	public String getTooltip() {
		byte[] result = nativeGetTooltip(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setTooltip(String value) {
		nativeSetTooltip(getHandle(), value);
	}

	private static native long nativeCreate();

	protected static native void nativeDestroy(long ptr);

	private static native void nativeSetFieldName(long ptr, String value);

	private static native byte[] nativeGetFieldName(long ptr);

	private static native void nativeSetFormat(long ptr, long value);

	private static native long nativeGetFormat(long ptr);

	private static native void nativeSetIsEditable(long ptr, boolean value);

	private static native boolean nativeGetIsEditable(long ptr);

	private static native void nativeSetIsVisible(long ptr, boolean value);

	private static native boolean nativeGetIsVisible(long ptr);

	private static native void nativeSetLabel(long ptr, String value);

	private static native byte[] nativeGetLabel(long ptr);

	private static native void nativeSetStringFieldOption(long ptr, int value);

	private static native int nativeGetStringFieldOption(long ptr);

	private static native void nativeSetTooltip(long ptr, String value);

	private static native byte[] nativeGetTooltip(long ptr);

	public CorePopupField() {
		// Create the native object backing this instance.
		mHandle = nativeCreate();
	}

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed to standard error, and super.finalize runs from the
		// finally block regardless.
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupField.\n";
			System.err.println(message + e.getMessage());
            e.printStackTrace();
		}
		finally {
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
		// Only the first disposal passes compareAndSet. After it, mHandle is 0 and property calls
		// pass 0 to native code.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
		}
	}
}
