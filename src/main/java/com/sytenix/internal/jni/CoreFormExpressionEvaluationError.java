package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Errors collected from the form during the most recent form expression evaluation.
 */
public class CoreFormExpressionEvaluationError implements Closeable {

    static {
        // Runs once when the class is first used, so the native environment is set up before any
        // native method here can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    /**
     * The default constructor.
     */
    protected CoreFormExpressionEvaluationError() {
    }

    /**
     * Create a CoreFormExpressionEvaluationError from an existing native peer.
     * Requires a valid native peer handle.
     * 
     * @param handle the handle to a native peer
     * @return new CoreFormExpressionEvaluationError that wraps the existing native peer handle
     */
    public static CoreFormExpressionEvaluationError createCoreFormExpressionEvaluationErrorFromHandle(long handle) {
        // A zero handle gives null. Otherwise the new wrapper owns the peer and destroys it on
        // dispose or finalization.
        if (handle != 0) {
            CoreFormExpressionEvaluationError item = new CoreFormExpressionEvaluationError();
            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }
            item.mHandle = handle;
            return item;
        }
        return null;
    }

    /**
     * Obtains a long representing the underlying natively allocated object.
     *
     * @return a long value that points to the underlying natively allocated object
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The error that occurred while evaluating the expression.
     *
     * @return the error
     */
    public CoreError getError() {
        // Each call builds a new CoreError wrapper around the returned handle.
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    /**
     * Returns the error that occurred while evaluating the expression.
     *
     * @param handle to the native peer
     * @return the error that occurred while evaluating the expression
     */
    private static native long nativeGetError(long handle);

    /**
     * The user associated name of the expression.
     *
     * @return the expression name
     */
    public String getExpressionName() {
        // A null array from native code becomes null. Bytes are decoded as UTF-8.
        byte[] data = nativeGetExpressionName(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Returns the user associated name of the expression.
     *
     * @param handle to the native peer
     * @return the user associated name of the expression
     */
    private static native byte[] nativeGetExpressionName(long handle);

    /**
     * Called during finalization, only if {@link #dispose} was not called previously.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are printed rather than rethrown, and super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFormExpressionEvaluationError.\n" +
                e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Implementation of the close method from AutoCloseable, calls dispose().
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the underlying natively allocated object.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Destroys the native object it points to and marks it as disposed.
     */
    private void disposeInner() {
        // With no callbacks to remove, teardown only destroys the peer. compareAndSet keeps that
        // to one call.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Destroys the native peer.
     *
     * @param handle to the native peer
     */
    protected static native void nativeDestroy(long handle);

}
