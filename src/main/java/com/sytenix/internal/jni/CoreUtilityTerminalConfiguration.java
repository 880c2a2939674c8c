/*
 * Read-only wrapper over a native terminal configuration handle. Getters pass the current handle
 * to static native methods. The terminals and the configuration paths come back as CoreArray
 * handles, and the default path comes back as a handle wrapped by
 * CoreUtilityTerminalConfigurationPath's factory. The directionality arrives as a code decoded by
 * fromValue, and the name arrives as UTF-8 bytes. The handle is released once by close, dispose or
 * the finalizer, after which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalConfiguration implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityTerminalConfiguration() {
		mDisposed.set(false);
	}

	/**
	 * Null for handle 0; otherwise the new wrapper owns the handle and destroys it on disposal.
	 */
	public static CoreUtilityTerminalConfiguration createCoreUtilityTerminalConfigurationFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityTerminalConfiguration value = new CoreUtilityTerminalConfiguration();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreArray getConfigurationPaths() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetConfigurationPaths(getHandle()));
	}

	private static native long nativeGetConfigurationPaths(long handle);

	public com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath getDefaultConfigurationPath() {
		// Null when native code returns handle 0, because the path factory maps 0 to null.
		return com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetDefaultConfigurationPath(getHandle()));
	}

	private static native long nativeGetDefaultConfigurationPath(long handle);

	public com.sytenix.internal.jni.CoreUtilityTerminalDirectionality getDirectionality() {
		// Codes other than 1 or 2 make fromValue throw UnsupportedOperationException.
		return com.sytenix.internal.jni.CoreUtilityTerminalDirectionality.fromValue(nativeGetDirectionality(getHandle()));
	}

	private static native int nativeGetDirectionality(long handle);

	public String getName() {
		byte[] bytes = nativeGetName(getHandle());
		// The bytes are decoded as UTF-8, and a null array yields a null name.
		return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetName(long handle);

	public int getTerminalConfigurationId() {
		return nativeGetTerminalConfigurationId(getHandle());
	}

	private static native int nativeGetTerminalConfigurationId(long handle);

	public com.sytenix.internal.jni.CoreArray getTerminals() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetTerminals(getHandle()));
	}

	private static native long nativeGetTerminals(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions here are printed to standard error and not rethrown, so super.finalize in
            // the finally block still runs.
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalConfiguration." + "\n" + ex.getMessage());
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
        // Only the first of close, dispose and finalize passes this guard, so the handle is
        // destroyed once.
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
