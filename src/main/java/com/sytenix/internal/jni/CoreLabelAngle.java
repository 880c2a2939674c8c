/*
 * Wraps a native label angle, an Arcade expression paired with a rotation type, behind a long
 * handle. The public constructors create the native object directly, and
 * createCoreLabelAngleFromHandle adopts handles returned by clone and fromJSON. Getters and
 * setters forward the handle to native calls, mapping wrappers to handles with null sent as 0 and
 * enums to integer codes. toJSON decodes native UTF-8 bytes, and disposal frees the handle once
 * through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelAngle implements Closeable, CoreJSONSerializable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreLabelAngle() {
    }

    /**
     * Adopts a native handle that this wrapper will later destroy. A zero handle gives null, which
     * is how the clone and fromJSON results show native failure.
     */
    public static CoreLabelAngle createCoreLabelAngleFromHandle(long handle) {
        if (handle != 0) {
            CoreLabelAngle inst = new CoreLabelAngle();
            if (inst.mHandle != 0) {
                nativeDestroy(inst.mHandle);
            }
            inst.mHandle = handle;
            return inst;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    // ********* native method declarations ******************

    private static native long nativeCreateWithArcadeExpression(long arcadeExpression);

    private static native long nativeCreateWithArcadeExpressionAndRotationType(long arcadeExpression, int rotationType);

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAngleExpression(long handle);

    private static native int nativeGetRotationType(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native void nativeSetAngleExpression(long handle, long coreArcadeExpression);

    private static native void nativeSetRotationType(long handle, int coreLabelAngleRotationType);

    // ********* end native method declarations ******************


    public CoreLabelAngle(CoreArcadeExpression arcadeExpression) {
        // A null expression is sent to native code as handle 0.
        mHandle = nativeCreateWithArcadeExpression(arcadeExpression != null ? arcadeExpression.getHandle() : 0);
    }

    public CoreLabelAngle(CoreArcadeExpression arcadeExpression, CoreLabelAngleRotationType rotationType) {
        // rotationType must be non-null, or getValue throws NullPointerException before the native
        // object is created.
        mHandle = nativeCreateWithArcadeExpressionAndRotationType(arcadeExpression != null ? arcadeExpression.getHandle() : 0, rotationType.getValue());
    }

    public CoreArcadeExpression getAngleExpression() {
        // Returns a new wrapper on the native expression handle, or null when that handle is 0.
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetAngleExpression(this.getHandle()));
    }

    public void setAngleExpression(CoreArcadeExpression value) {
        // Passing null sends handle 0 to the native setter.
        nativeSetAngleExpression(this.getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreLabelAngleRotationType getRotationType() {
        return CoreLabelAngleRotationType.fromValue(nativeGetRotationType(this.getHandle()));
    }

    public void setRotationType(CoreLabelAngleRotationType value) {
        // A null value throws NullPointerException; any constant is sent as its code, e.g.
        // GEOGRAPHIC as 2.
        nativeSetRotationType(this.getHandle(), value.getValue());
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        // Returns a dictionary wrapper over the native unknown-JSON handle, or null when that
        // handle is 0.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
    }

    @Override
    public CoreLabelAngle clone() {
        return createCoreLabelAngleFromHandle(nativeClone(this.getHandle()));
    }
    private static native long nativeClone(long otherHandle);

    public static CoreLabelAngle fromJSON(String json) {
        // Returns null when native parsing yields handle 0.
        return createCoreLabelAngleFromHandle(nativeFromJSON(json));
    }
    private static native long nativeFromJSON(String json);

    @Override
    public String toJSON() {
        // Decodes the native byte array as UTF-8. A null array yields a null string, not an empty
        // one.
        String result = null;
        byte[] ba = nativeToJSON(this.getHandle());
        if (ba != null) {
            result = new String(ba, StandardCharsets.UTF_8);
        }
        return result;
    }
    private static native byte[] nativeToJSON(long handle);

    // ********* boilerplate code ******************
    @Override
    protected void finalize() throws Throwable {
        // Frees the handle if close was never called. An exception is logged so super.finalize
        // still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelAngle.\n" + e.getMessage());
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
    /**
     * Ensures nativeDestroy runs at most once across close, dispose and finalization, even under
     * concurrent calls.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        if (mDisposed.compareAndSet(false,true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing stops later calls from handing native code a destroyed handle.
            mHandle = 0;
        }
    }
}
