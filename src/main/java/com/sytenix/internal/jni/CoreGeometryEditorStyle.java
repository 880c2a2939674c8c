/*
 * Wraps a native style object that holds a set of CoreSymbol values, an opacity float and a grow
 * effect. Each getter asks native code for the current handle and passes it to a wrapper factory.
 * Each setter sends the handle of the given wrapper, or 0 for null, so the style keeps no
 * Java-side copies. The wrapper owns its own handle, created by the public constructor or adopted
 * by the factory, and frees it once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreGeometryEditorStyle implements Closeable {
    /**
     * Native style address; it is zero after disposal, and from then on every accessor passes 0 to
     * native code.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        // Class loading triggers environment setup before any native method here runs.
        ArcGISEnvironment.initialize();
    }

    public static CoreGeometryEditorStyle createCoreGeometryEditorStyleFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorStyle result = new CoreGeometryEditorStyle();
            // The public constructor called just above has allocated a native style; it is
            // destroyed so that only the caller's handle is owned and later freed.
            if (result.mHandle != 0) {
                CoreGeometryEditorStyle.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /** boundingBoxHandleSymbol */
    public CoreSymbol getBoundingBoxHandleSymbol() {
        // Getters are read-through: each call fetches the symbol handle from native code and
        // builds the result with CoreSymbol.createFromHandle, so nothing is cached here.
        return CoreSymbol.createFromHandle(nativeGetBoundingBoxHandleSymbol(getHandle()));
    }
    /** boundingBoxHandleSymbol */
    public void setBoundingBoxHandleSymbol(CoreSymbol value) {
        // Setters send only the raw handle, with null mapped to 0; this call does not close the
        // symbol passed in.
        nativeSetBoundingBoxHandleSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** boundingBoxSymbol */
    public CoreSymbol getBoundingBoxSymbol() {
        return CoreSymbol.createFromHandle(nativeGetBoundingBoxSymbol(getHandle()));
    }
    /** boundingBoxSymbol */
    public void setBoundingBoxSymbol(CoreSymbol value) {
        nativeSetBoundingBoxSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** feedbackLineSymbol */
    public CoreSymbol getFeedbackLineSymbol() {
        // The feedback, fill, line and vertex symbol pairs below follow the same read-through and
        // handle-passing pattern, each bound to its own pair of native methods.
        return CoreSymbol.createFromHandle(nativeGetFeedbackLineSymbol(getHandle()));
    }
    /** feedbackLineSymbol */
    public void setFeedbackLineSymbol(CoreSymbol value) {
        nativeSetFeedbackLineSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** feedbackVertexSymbol */
    public CoreSymbol getFeedbackVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetFeedbackVertexSymbol(getHandle()));
    }
    /** feedbackVertexSymbol */
    public void setFeedbackVertexSymbol(CoreSymbol value) {
        nativeSetFeedbackVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** fillSymbol */
    public CoreSymbol getFillSymbol() {
        return CoreSymbol.createFromHandle(nativeGetFillSymbol(getHandle()));
    }
    /** fillSymbol */
    public void setFillSymbol(CoreSymbol value) {
        nativeSetFillSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** growEffect */
    public CoreGeometryEditorGrowEffect getGrowEffect() {
        // Unlike the symbol getters, this uses the grow-effect factory from this package: handle 0
        // yields null, and otherwise each call returns a new wrapper that owns the handle and
        // destroys it when closed or finalized.
        return CoreGeometryEditorGrowEffect.createCoreGeometryEditorGrowEffectFromHandle(nativeGetGrowEffect(getHandle()));
    }
    /** growEffect */
    public void setGrowEffect(CoreGeometryEditorGrowEffect value) {
        // Only the grow effect's handle is passed; the Java wrapper still owns that handle and
        // frees it through its own dispose or finalizer, independently of this style.
        nativeSetGrowEffect(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** lineSymbol */
    public CoreSymbol getLineSymbol() {
        return CoreSymbol.createFromHandle(nativeGetLineSymbol(getHandle()));
    }
    /** lineSymbol */
    public void setLineSymbol(CoreSymbol value) {
        nativeSetLineSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** midVertexSymbol */
    public CoreSymbol getMidVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetMidVertexSymbol(getHandle()));
    }
    /** midVertexSymbol */
    public void setMidVertexSymbol(CoreSymbol value) {
        nativeSetMidVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** multipleSnapCandidatesSymbol */
    public CoreSymbol getMultipleSnapCandidatesSymbol() {
        // Multiple snap candidates have their own symbol, separate from the snapped-to-line and
        // snapped-to-vertex symbols below.
        return CoreSymbol.createFromHandle(nativeGetMultipleSnapCandidatesSymbol(getHandle()));
    }
    /** multipleSnapCandidatesSymbol */
    public void setMultipleSnapCandidatesSymbol(CoreSymbol value) {
        nativeSetMultipleSnapCandidatesSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** opacity */
    public float getOpacity() {
        // Opacity is a plain float, forwarded with no clamping or checks on the Java side.
        return nativeGetOpacity(getHandle());
    }
    /** opacity */
    public void setOpacity(float value) {
        // Any float, including NaN or values outside 0 to 1, reaches native code unchanged.
        nativeSetOpacity(getHandle(), value);
    }
    /** rotateHandleSymbol */
    public CoreSymbol getRotateHandleSymbol() {
        return CoreSymbol.createFromHandle(nativeGetRotateHandleSymbol(getHandle()));
    }
    /** rotateHandleSymbol */
    public void setRotateHandleSymbol(CoreSymbol value) {
        nativeSetRotateHandleSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** selectedMidVertexSymbol */
    public CoreSymbol getSelectedMidVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSelectedMidVertexSymbol(getHandle()));
    }
    /** selectedMidVertexSymbol */
    public void setSelectedMidVertexSymbol(CoreSymbol value) {
        nativeSetSelectedMidVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** selectedVertexSymbol */
    public CoreSymbol getSelectedVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSelectedVertexSymbol(getHandle()));
    }
    /** selectedVertexSymbol */
    public void setSelectedVertexSymbol(CoreSymbol value) {
        nativeSetSelectedVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** snappedToLineSymbol */
    public CoreSymbol getSnappedToLineSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSnappedToLineSymbol(getHandle()));
    }
    /** snappedToLineSymbol */
    public void setSnappedToLineSymbol(CoreSymbol value) {
        nativeSetSnappedToLineSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** snappedToVertexSymbol */
    public CoreSymbol getSnappedToVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSnappedToVertexSymbol(getHandle()));
    }
    /** snappedToVertexSymbol */
    public void setSnappedToVertexSymbol(CoreSymbol value) {
        nativeSetSnappedToVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** vertexSymbol */
    public CoreSymbol getVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetVertexSymbol(getHandle()));
    }
    /** vertexSymbol */
    public void setVertexSymbol(CoreSymbol value) {
        nativeSetVertexSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    /** vertexTextSymbol */
    public CoreSymbol getVertexTextSymbol() {
        // Returns whatever CoreSymbol.createFromHandle builds from the handle; the declared type
        // is only CoreSymbol.
        return CoreSymbol.createFromHandle(nativeGetVertexTextSymbol(getHandle()));
    }
    /** vertexTextSymbol */
    public void setVertexTextSymbol(CoreSymbol value) {
        nativeSetVertexTextSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }
    public CoreGeometryEditorStyle() {
        // Allocates a fresh native style owned by this wrapper.
        mHandle = nativeCreate();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Covers wrappers dropped without close or dispose, so their native style is still
            // released.
            disposeInner();
        } catch (final Exception e) {
            // Exceptions thrown in finalizers are supressed, so we print to stderr
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorStyle.\n" + e.getMessage());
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
        // Closing is the same as dispose, which lets the style be used in try-with-resources.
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
        // The atomic flag lets exactly one of close, dispose or the finalizer destroy the handle,
        // even when they are called concurrently; repeats do nothing.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing happens even when the handle was already 0, and any getter or setter used
            // after this passes 0 to native code.
            mHandle = 0;
        }
    }

    /**
     * Handles cross as long values, and the setters use 0 for null.
     */
    private static native long nativeCreate();
    private static native long nativeGetBoundingBoxHandleSymbol(long handle);
    private static native void nativeSetBoundingBoxHandleSymbol(long handle, long value);
    private static native long nativeGetBoundingBoxSymbol(long handle);
    private static native void nativeSetBoundingBoxSymbol(long handle, long value);
    private static native long nativeGetFeedbackLineSymbol(long handle);
    private static native void nativeSetFeedbackLineSymbol(long handle, long value);
    private static native long nativeGetFeedbackVertexSymbol(long handle);
    private static native void nativeSetFeedbackVertexSymbol(long handle, long value);
    private static native long nativeGetFillSymbol(long handle);
    private static native void nativeSetFillSymbol(long handle, long value);
    private static native long nativeGetGrowEffect(long handle);
    private static native void nativeSetGrowEffect(long handle, long value);
    private static native long nativeGetLineSymbol(long handle);
    private static native void nativeSetLineSymbol(long handle, long value);
    private static native long nativeGetMidVertexSymbol(long handle);
    private static native void nativeSetMidVertexSymbol(long handle, long value);
    private static native long nativeGetMultipleSnapCandidatesSymbol(long handle);
    private static native void nativeSetMultipleSnapCandidatesSymbol(long handle, long value);
    private static native float nativeGetOpacity(long handle);
    private static native void nativeSetOpacity(long handle, float value);
    private static native long nativeGetRotateHandleSymbol(long handle);
    private static native void nativeSetRotateHandleSymbol(long handle, long value);
    private static native long nativeGetSelectedMidVertexSymbol(long handle);
    private static native void nativeSetSelectedMidVertexSymbol(long handle, long value);
    private static native long nativeGetSelectedVertexSymbol(long handle);
    private static native void nativeSetSelectedVertexSymbol(long handle, long value);
    private static native long nativeGetSnappedToLineSymbol(long handle);
    private static native void nativeSetSnappedToLineSymbol(long handle, long value);
    private static native long nativeGetSnappedToVertexSymbol(long handle);
    private static native void nativeSetSnappedToVertexSymbol(long handle, long value);
    private static native long nativeGetVertexSymbol(long handle);
    private static native void nativeSetVertexSymbol(long handle, long value);
    private static native long nativeGetVertexTextSymbol(long handle);
    private static native void nativeSetVertexTextSymbol(long handle, long value);
    /**
     * Frees one native style; it is called at most once per wrapper through disposeInner, plus
     * once in the factory for the constructor's own allocation.
     */
    protected static native void nativeDestroy(long handle);
}
