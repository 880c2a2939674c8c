package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreVoiceGuidance represents voice guidance.
 *
 */
public class CoreVoiceGuidance implements Closeable {
	static {
		// Runs once when the class loads, so the environment is initialized before any native
		// method here is called.
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreVoiceGuidance() {

	}

	/**
	 * Create a CoreVoiceGuidance from the native handle.
	 */
	public static CoreVoiceGuidance createCoreVoiceGuidanceFromHandle(long handle) {
		// A zero handle means there is no native object, so null is returned instead of a wrapper
		// around nothing.
		if (handle == 0) {
			return null;
		}
		CoreVoiceGuidance object = new CoreVoiceGuidance();
		if (object.mHandle != 0) {
			nativeDestroy(object.mHandle);
		}
		object.mHandle = handle;
		return object;
	}

	/**
	 * Get the native handle for the CoreVoiceGuidance.
	 */
	public long getHandle() {
		return mHandle;
	}


	/**
	 * A string representing a statement that instructs the user to perform an action at the next maneuver.
	 */
	public String getText() {
		// Null bytes from native give null; otherwise the bytes are decoded as UTF-8.
		byte[] text = nativeGetText(getHandle());
		if (text != null) {
			return new String(text, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * The voice guidance type.
	 */
	public CoreVoiceGuidanceType getType() {
		return CoreVoiceGuidanceType.fromValue(nativeGetType(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreVoiceGuidance.\n" + e.getMessage());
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
		// The flag lets close, dispose and the finalizer all reach this while nativeDestroy runs
		// at most once.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Getters called after disposal then pass 0 to native rather than a destroyed handle.
			mHandle = 0L;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetText(long handle);

	private static native int nativeGetType(long handle);

}
