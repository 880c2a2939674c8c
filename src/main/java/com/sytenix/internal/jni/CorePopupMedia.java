/*
 * Wraps a native popup media item with a caption, title, media type, image refresh interval and a
 * value object, all read and written through the owned handle. The value is its own native object:
 * getValue wraps the returned handle in a new CorePopupMediaValue, and setValue passes the given
 * value's handle, or 0 for null. generateChartAsync passes the chart parameters' handle to native
 * code and returns the resulting task wrapper. Construction, handle takeover and guarded one-time
 * disposal follow the same pattern as the other wrappers here.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupMedia implements Closeable {

	protected long mWeakGlobalReferenceHelper;

    static {
		ArcGISEnvironment.initialize();
    }

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CorePopupMedia createCorePopupMediaFromHandle(long handle) {
		if (handle == 0)
			return null;

		// The public constructor has already run nativeCreate, so that object is destroyed below
		// before the given handle is taken over.
		CorePopupMedia returnValue = new CorePopupMedia();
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

	public String getCaption() {
		byte[] result = nativeGetCaption(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setCaption(String value) {
		nativeSetCaption(getHandle(), value);
	}

	public long getImageRefreshInterval() {
		// Passed through as a long without conversion or range check on the Java side.
		return nativeGetImageRefreshInterval(getHandle());
	}
	public void setImageRefreshInterval(long value) {
		nativeSetImageRefreshInterval(getHandle(), value);
	}

	public String getTitle() {
		byte[] result = nativeGetTitle(getHandle());
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}
	public void setTitle(String value) {
		nativeSetTitle(getHandle(), value);
	}

	public CorePopupMediaType getType() {
		// The native integer code maps through CorePopupMediaType.fromValue. setType, like the
		// other enum setters, throws NullPointerException on null before any native call.
		return CorePopupMediaType.fromValue(nativeGetType(getHandle()));
	}
	public void setType(CorePopupMediaType value) {
		nativeSetType(getHandle(), value.getValue());
	}

	public CorePopupMediaValue getValue() {
		return CorePopupMediaValue.createCorePopupMediaValueFromHandle(nativeGetValue(getHandle()));
	}
	public void setValue(CorePopupMediaValue value) {
		// Null becomes handle 0. The given wrapper's handle is only read, so disposing it stays
		// with the caller.
		nativeSetValue(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public CoreTask generateChartAsync(CoreChartImageParameters parameters) {
		// Null parameters are sent as handle 0, and the native task handle that comes back is
		// wrapped by CoreTask.createCoreTaskFromHandle.
		return CoreTask.createCoreTaskFromHandle(nativeGenerateChartAsync(getHandle(), (parameters != null) ? parameters.getHandle() : 0));
	}
	private static native long nativeGenerateChartAsync(long ptr, long ptr0);

	private static native long nativeCreate();

	protected static native void nativeDestroy(long ptr);

	private static native void nativeSetCaption(long ptr, String value);

	private static native byte[] nativeGetCaption(long ptr);

	private static native void nativeSetImageRefreshInterval(long ptr, long value);

	private static native long nativeGetImageRefreshInterval(long ptr);

	private static native void nativeSetTitle(long ptr, String value);

	private static native byte[] nativeGetTitle(long ptr);

	private static native void nativeSetType(long ptr, int value);

	private static native int nativeGetType(long ptr);

	private static native void nativeSetValue(long ptr, long value);

	private static native long nativeGetValue(long ptr);

	public CorePopupMedia() {
		// Create the native object backing this instance.
		mHandle = nativeCreate();
	}

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed to standard error, and super.finalize runs in the
		// finally block regardless.
		try {
			disposeInner();
		}
		catch (Exception e) {
			String message = "Error - exception thrown in finalizer of CorePopupMedia.\n";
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
		// Only the first of dispose, close or finalize passes compareAndSet. It destroys the
		// native object and zeroes the handle, so later calls pass 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
		}
	}
}
