/*
 * Wraps a native geometry editor element behind a long handle and reads its flags, extent and type
 * through static native calls. createFromHandle reads the native type code, maps it through
 * CoreGeometryEditorElementType and passes the handle to the matching subclass factory. Each
 * wrapper owns its handle: close, dispose and the finalizer all lead to disposeInner, which
 * destroys the handle once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// Instances are normally obtained through `createFromHandle`, which picks the subclass
// matching the native object type. The constructor creates no native handle.
@SuppressWarnings("all")
public class CoreGeometryEditorElement implements Closeable, CoreGeometryEditorHoverable {
    /**
     * Native object address; it is zero after disposal, and each getter forwards it unchanged to
     * native code.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        // Environment setup runs when the class is first loaded, before any native method here can
        // be called.
        ArcGISEnvironment.initialize();
    }

    public static CoreGeometryEditorElement createFromHandle(long handle) {
        // Handle zero yields null rather than a wrapper. For example, a native type code of 2 maps
        // to GEOMETRYEDITORVERTEX, so the vertex subclass factory takes the handle; an unknown
        // code makes fromValue throw UnsupportedOperationException.
        if (handle != 0) {
            CoreGeometryEditorElementType objectType = CoreGeometryEditorElementType.fromValue(nativeGetObjectType(handle));

            switch(objectType)
            {

                case GEOMETRYEDITORGEOMETRY:
                    return CoreGeometryEditorGeometry.createCoreGeometryEditorGeometryFromHandle(handle);
                case GEOMETRYEDITORMIDVERTEX:
                    return CoreGeometryEditorMidVertex.createCoreGeometryEditorMidVertexFromHandle(handle);
                case GEOMETRYEDITORPART:
                    return CoreGeometryEditorPart.createCoreGeometryEditorPartFromHandle(handle);
                case GEOMETRYEDITORVERTEX:
                    return CoreGeometryEditorVertex.createCoreGeometryEditorVertexFromHandle(handle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
            }
        }
        return null;
    }

    public static CoreGeometryEditorElement createCoreGeometryEditorElementFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorElement result = new CoreGeometryEditorElement();
            if (result.mHandle != 0) {
                CoreGeometryEditorElement.nativeDestroy(result.mHandle);
            }
            // The wrapper adopts the caller's handle and destroys it on disposal, so the same
            // handle must not be wrapped twice.
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    protected CoreGeometryEditorElement() { }

    public long getHandle() {
        return mHandle;
    }

    /** canDelete */
    public boolean getCanDelete() {
        // Each capability flag is read from native code on every call; nothing is cached on the
        // Java side.
        return nativeGetCanDelete(getHandle());
    }
    /** canMove */
    public boolean getCanMove() {
        return nativeGetCanMove(getHandle());
    }
    /** canRotate */
    public boolean getCanRotate() {
        return nativeGetCanRotate(getHandle());
    }
    /** canScale */
    public boolean getCanScale() {
        return nativeGetCanScale(getHandle());
    }
    /** extent */
    public CoreEnvelope getExtent() {
        // The returned envelope handle is passed to the CoreEnvelope factory for wrapping.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }
    /** objectType */
    public CoreGeometryEditorElementType getObjectType() {
        // This uses the same code-to-enum mapping as createFromHandle, so an unmapped code throws
        // here too.
        return CoreGeometryEditorElementType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the handle when the wrapper is collected without close or dispose having
            // run.
            disposeInner();
        } catch (final Exception e) {
            // Exceptions thrown in finalizers are supressed, so we print to stderr
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorElement.\n" + e.getMessage());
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
        // compareAndSet lets only the first of close, dispose or the finalizer destroy the handle,
        // even when they race on different threads; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing makes later getters pass 0 to native code instead of a freed address.
            mHandle = 0;
        }
    }

    private static native boolean nativeGetCanDelete(long handle);
    private static native boolean nativeGetCanMove(long handle);
    private static native boolean nativeGetCanRotate(long handle);
    private static native boolean nativeGetCanScale(long handle);
    private static native long nativeGetExtent(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
}
