/*
 * Starts native requests for a URL and hands each one back as a CoreTask. Both request methods are
 * static, so sending needs no instance. Instances only wrap an adopted native handle and release
 * it at most once through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClientRequestSender implements Closeable {

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Allocates nothing, so a wrapper built here starts with handle 0.
     */
    protected CoreClientRequestSender() {}

    /**
     * The protected constructor leaves mHandle at 0, so the destroy branch is skipped and the
     * wrapper simply takes ownership of the given handle. A zero handle returns null.
     */
    public static CoreClientRequestSender createCoreClientRequestSenderFromHandle(long handle) {
        if (handle != 0) {
            CoreClientRequestSender ret = new CoreClientRequestSender();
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

	/**
	 * The cancellation object is passed to native code unchanged, and the resulting native handle
	 * is wrapped as a CoreTask.
	 */
	public static CoreTask sendFileRequestAsync(String urlString, String destinationFilePath, Object cancellationSubscription) {
		return CoreTask.createCoreTaskFromHandle(
                nativeSendFileRequestAsync(urlString, destinationFilePath, cancellationSubscription));
    }

	/**
	 * authenticationMode must not be null, because its int value is read before the native call.
	 */
	public static CoreTask sendRequestAsync(String urlString, CoreArcGISAuthenticationMode authenticationMode, Object cancellationSubscription) {
		return CoreTask.createCoreTaskFromHandle(
                nativeSendRequestAsync(urlString, authenticationMode.getValue(), cancellationSubscription));
    }

    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch(final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClientRequestSender.\n" + e.getMessage());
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
        // Only the first caller gets through, so the handle is destroyed once even when close and
        // the finalizer both run.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
    
    protected static native void nativeDestroy(long handle);

    private static native long nativeSendFileRequestAsync(String urlString, String destinationFilePath, Object ct);

    private static native long nativeSendRequestAsync(String urlString, int authenticationMode, Object ct);

	static {
        ArcGISEnvironment.initialize();
	}
}
