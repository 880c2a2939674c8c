package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents a tile matrix set description as defined by the WMTS specification.
 */
public class CoreWMTSTileMatrixSet implements Closeable {

    static {
        // Runs when the class is initialized, so the environment is set up before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Disposal state for this object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Get internal ID number for this native pointer.
     *
     * @return handle
     */
    public long getHandle() {
        return mHandle;
    }

    /** Internal ID number for the underlying native object. */
    protected long mHandle;

    /** Helper id for creating a weak global reference of this object. */
    protected long mWeakGlobalReferenceHelper;

    protected CoreWMTSTileMatrixSet() {
    }

    /**
     * A description of the tile matrix set.
     */
    public String getDescription() {
        // The native side returns UTF-8 bytes. A null array means there is no description and is
        // returned as null rather than an empty string.
        final byte[] r = nativeGetDescription(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Extent of all tile matrices.
     */
    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    /**
     * Identifier for a tile matrix set.
     */
    public String getId() {
        final byte[] r = nativeGetId(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Keywords that describe a tile matrix set.
     */
    public CoreArray getKeywords() {
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    /**
     * The spatial reference of all the tile matrices.
     */
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    /**
     * List of the CoreWMTSTileMatrix objects that exist for the set.
     */
    public CoreArray getTileMatrices() {
        return CoreArray.createFromHandle(nativeGetTileMatrices(getHandle()));
    }

    /**
     * Title for a tile matrix set.
     */
    public String getTitle() {
        final byte[] r = nativeGetTitle(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Optional WellKnownScaleSet identifier that the set matches.
     */
    public String getWellKnownScaleSetId() {
        final byte[] r = nativeGetWellKnownScaleSetId(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }


    /**
     * Last-resort cleanup if neither close nor dispose was called. Exceptions are logged, not
     * rethrown, so that super.finalize always runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSTileMatrixSet.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Clean up native memory and destroy the native object.
     * After calling this function, future calls to native functions will fail.
     */
    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // compareAndSet lets exactly one caller destroy the handle, even when dispose is called
        // twice or races with the finalizer.
        if (mDisposed.compareAndSet(false, true)) {
            final long nativeHandle = getHandle();
            if (nativeHandle != 0) {
                nativeDestroy(nativeHandle);
            }
            // Zeroed so that later getters pass 0 to native code instead of a destroyed handle.
            mHandle = 0;
        }
    }

    /**
     * Takes ownership of nativeHandle: the returned object destroys it on dispose or finalization.
     * A zero handle returns null instead of an empty wrapper.
     */
    public static CoreWMTSTileMatrixSet createCoreWMTSTileMatrixSetFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreWMTSTileMatrixSet object = new CoreWMTSTileMatrixSet();
            // Any handle the object already holds is destroyed before it is replaced, so the new
            // object owns only nativeHandle.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        } else {
            return null;
        }
    }

    // Native methods
    protected static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetDescription(long nativeHandle);
    private static native long nativeGetExtent(long nativeHandle);
    private static native byte[] nativeGetId(long nativeHandle);
    private static native long nativeGetKeywords(long nativeHandle);
    private static native long nativeGetSpatialReference(long nativeHandle);
    private static native long nativeGetTileMatrices(long nativeHandle);
    private static native byte[] nativeGetTitle(long nativeHandle);
    private static native byte[] nativeGetWellKnownScaleSetId(long nativeHandle);
}
