/*
 * Wraps a native grow-effect object that holds two boolean switches, one for vertices and one for
 * mid-vertices, read and written straight through native calls. An instance is either created
 * fresh by the public constructor, which allocates a native object, or built by the static factory
 * around an existing handle. Either way, the wrapper owns the handle and frees it once through
 * close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreGeometryEditorGrowEffect implements Closeable {
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreGeometryEditorGrowEffect createCoreGeometryEditorGrowEffectFromHandle(long handle) {
        if (handle != 0) {
            // The public constructor has just allocated a native object here; that object is
            // destroyed at once, so the wrapper owns only the handle passed in.
            CoreGeometryEditorGrowEffect result = new CoreGeometryEditorGrowEffect();
            if (result.mHandle != 0) {
                CoreGeometryEditorGrowEffect.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /** applyToMidVertices */
    public boolean getApplyToMidVertices() {
        // Values are not cached; each get and set goes to the native object.
        return nativeGetApplyToMidVertices(getHandle());
    }
    /** applyToMidVertices */
    public void setApplyToMidVertices(boolean value) {
        nativeSetApplyToMidVertices(getHandle(), value);
    }
    /** applyToVertices */
    public boolean getApplyToVertices() {
        return nativeGetApplyToVertices(getHandle());
    }
    /** applyToVertices */
    public void setApplyToVertices(boolean value) {
        nativeSetApplyToVertices(getHandle(), value);
    }
    public CoreGeometryEditorGrowEffect() {
        // A freshly created native object is owned by this wrapper and released by disposeInner.
        mHandle = nativeCreate();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            // Exceptions thrown in finalizers are supressed, so we print to stderr
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorGrowEffect.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes this object by destroying the handle.
     */
    public void dispose() {
        disposeInner();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // Only the first disposal path to flip the flag destroys the handle; mHandle is then
        // zeroed, so later native calls receive 0.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native boolean nativeGetApplyToMidVertices(long handle);
    private static native void nativeSetApplyToMidVertices(long handle, boolean value);
    private static native boolean nativeGetApplyToVertices(long handle);
    private static native void nativeSetApplyToVertices(long handle, boolean value);
    protected static native void nativeDestroy(long handle);
}
