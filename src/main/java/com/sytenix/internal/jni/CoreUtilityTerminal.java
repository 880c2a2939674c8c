/*
 * Wraps a native terminal handle and exposes its id, its name, its upstream flag and an instance
 * id through static native calls keyed by the handle. The instance id is fetched lazily and cached
 * in a volatile field, so after the first read it is served without a native call. Names cross the
 * boundary as UTF-8 bytes and are decoded here. The handle is released once by close, dispose or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminal implements java.io.Closeable, CoreInstanceId {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityTerminal() {
		mDisposed.set(false);
	}

	/**
	 * Null for handle 0; otherwise a new wrapper that owns the handle and destroys it on disposal.
	 */
	public static CoreUtilityTerminal createCoreUtilityTerminalFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityTerminal value = new CoreUtilityTerminal();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * Cached instance id; it is null until the first getInstanceId call reads it from native code.
	 */
	private volatile Long mInstanceId;
	
	@Override
	public Long getInstanceId() {
		if (mInstanceId == null) {
			// The cached value is never cleared, so the id stays readable even after dispose has
			// zeroed the handle.
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	private static native long nativeGetInstanceId(long handle);

	public boolean getIsUpstreamTerminal() {
		return nativeGetIsUpstreamTerminal(getHandle());
	}

	private static native boolean nativeGetIsUpstreamTerminal(long handle);

	public String getName() {
		byte[] bytes = nativeGetName(getHandle());
		// A null byte array from native code gives a null name rather than an empty string.
		return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetName(long handle);

	public int getTerminalId() {
		return nativeGetTerminalId(getHandle());
	}

	private static native int nativeGetTerminalId(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminal." + "\n" + ex.getMessage());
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
        // Only the first of close, dispose and finalize passes this guard and releases the handle.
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
