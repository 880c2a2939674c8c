/*
 * Read-only wrapper over a native terminal configuration path handle, exposing its name, its
 * description and its terminal paths. Strings arrive from native code as UTF-8 byte arrays and are
 * decoded here, with a null array giving a null string. The terminal paths come back as a
 * CoreArray handle. Disposal releases the handle once and zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalConfigurationPath implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityTerminalConfigurationPath() {
		mDisposed.set(false);
	}

	/**
	 * Returns null for handle 0; otherwise a new wrapper that owns the handle.
	 */
	public static CoreUtilityTerminalConfigurationPath createCoreUtilityTerminalConfigurationPathFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityTerminalConfigurationPath value = new CoreUtilityTerminalConfigurationPath();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public String getDescription() {
		// A null byte array gives null rather than an empty description.
		byte[] bytes = nativeGetDescription(getHandle());
		return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetDescription(long handle);

	public String getName() {
		byte[] bytes = nativeGetName(getHandle());
		return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetName(long handle);

	public com.sytenix.internal.jni.CoreArray getTerminalPaths() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetTerminalPaths(getHandle()));
	}

	private static native long nativeGetTerminalPaths(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            // Failures are logged and swallowed so that the finalizer chain continues to
            // super.finalize.
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalConfigurationPath." + "\n" + ex.getMessage());
            ex.printStackTrace();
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
        // compareAndSet lets the release happen only on the first of close, dispose or finalize,
        // so a finalizer running after close does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                // call native destroy function
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
}
