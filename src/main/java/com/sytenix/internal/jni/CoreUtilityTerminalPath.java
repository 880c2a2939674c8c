/*
 * Wraps a native terminal path handle that links a from terminal to a to terminal. Each getter
 * passes the current handle to a static native method and wraps the returned terminal handle with
 * CoreUtilityTerminal's factory. That factory gives null for 0 and a new owning wrapper otherwise.
 * The path's own handle is released once by close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalPath implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityTerminalPath() {
		mDisposed.set(false);
	}

	/**
	 * Null for handle 0; otherwise the new wrapper owns the handle.
	 */
	public static CoreUtilityTerminalPath createCoreUtilityTerminalPathFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityTerminalPath value = new CoreUtilityTerminalPath();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreUtilityTerminal getFromTerminal() {
		// Each call builds a new CoreUtilityTerminal wrapper, which frees its own handle when
		// closed or finalized, apart from this path's handle.
		return com.sytenix.internal.jni.CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetFromTerminal(getHandle()));
	}

	private static native long nativeGetFromTerminal(long handle);

	public com.sytenix.internal.jni.CoreUtilityTerminal getToTerminal() {
		return com.sytenix.internal.jni.CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetToTerminal(getHandle()));
	}

	private static native long nativeGetToTerminal(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalPath." + "\n" + ex.getMessage());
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
        // The guard lets only the first disposal call destroy the handle.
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
