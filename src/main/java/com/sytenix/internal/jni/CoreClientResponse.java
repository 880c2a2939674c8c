/*
 * Wraps a native response handle and exposes its data as a CoreByteArray, plus a response object
 * built by native code. The wrapper owns the handle and destroys it at most once through close,
 * dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClientResponse implements Closeable {

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreClientResponse() {}

    /**
     * The protected constructor allocates nothing, so the wrapper owns only the given handle; zero
     * yields null.
     */
    public static CoreClientResponse createCoreClientResponseFromHandle(long handle) {
        if (handle != 0) {
            CoreClientResponse ret = new CoreClientResponse();
            if (ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        } else {
            return null;
        }
    }
    
    public long getHandle() {
        return mHandle;
    }

	public CoreByteArray getData() {
		// Each call wraps a handle freshly returned by native code.
		return CoreByteArray.createCoreByteArrayFromHandle(nativeGetData(getHandle()));
    }

	public Object getResponse() {
		// The object's runtime type is decided natively, so callers must cast it themselves.
		return nativeGetResponse(getHandle());
    }

    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch(final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClientResponse.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getData and getResponse pass 0 to native code.
            mHandle = 0;
        }
    }
    
    protected static native void nativeDestroy(long handle);

    private static native long nativeGetData(long handle);

    private static native Object nativeGetResponse(long handle);

	static {
        ArcGISEnvironment.initialize();
	}
}
