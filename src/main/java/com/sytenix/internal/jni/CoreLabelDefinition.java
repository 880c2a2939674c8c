/*
 * Wraps a native label definition, reached through the long handle in mHandle, and exposes its
 * settings as Java getters and setters that each pass that handle to a static native method. Enum
 * settings cross the boundary as ints, converted with each enum's getValue and fromValue. Object
 * settings cross as handles: null is sent as 0, and returned handles are wrapped by the other
 * classes' factory methods. Strings come back as UTF-8 byte arrays. A wrapper comes from the
 * public constructor, createCoreLabelDefinitionFromHandle or fromJSON, and its native object is
 * destroyed at most once by close, dispose or the finalizer, after which mHandle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementing Closeable lets callers use try-with-resources, so the native object is destroyed
 * when the block exits instead of waiting for the finalizer.
 */
public class CoreLabelDefinition implements Closeable, CoreJSONSerializable {
    static {
        // Runs once, when the class is initialized, so ArcGISEnvironment.initialize has been
        // called before the first native method of this class can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Flipped to true by the first disposeInner call; compareAndSet makes that call the only one
     * that destroys the native object, even when close and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Address of the native object; 0 means there is none, either because none was ever assigned
     * or because the wrapper has been disposed.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0 so a factory method can assign an existing handle afterwards without
     * creating a native object first.
     */
    protected CoreLabelDefinition() {
    }

    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a fresh native definition from the two inputs; a null expression or symbol is sent
     * as handle 0.
     */
    public CoreLabelDefinition(CoreLabelExpression expression, CoreTextSymbol symbol) {
        mHandle = nativeCreateWithExpressionAndSymbol(
                expression != null ? expression.getHandle() : 0,
                symbol != null ? symbol.getHandle() : 0
        );
    }

    /**
     * Wraps an existing native handle. A handle of 0 yields null rather than an empty wrapper,
     * which is why fromJSON returns null whenever nativeFromJSON returns 0.
     */
    public static CoreLabelDefinition createCoreLabelDefinitionFromHandle(long handle) {
        if (handle != 0) {
            CoreLabelDefinition result = new CoreLabelDefinition();
            // The no-argument constructor leaves mHandle at 0, so this branch is not taken here;
            // it would free a handle made by the constructor before that handle is replaced.
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            // From here the wrapper owns the handle: disposing it passes this handle to
            // nativeDestroy.
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    /**
     * Returns 0 after disposal; every accessor below passes this value straight to native code
     * without checking it first.
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreLabelAngle getAngle() {
        // The native getter returns a handle, which CoreLabelAngle's own factory turns into a
        // wrapper.
        return CoreLabelAngle.createCoreLabelAngleFromHandle(nativeGetAngle(getHandle()));
    }

    public void setAngle(CoreLabelAngle value) {
        // A null angle is sent as handle 0.
        nativeSetAngle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreLabelDeconflictionStrategy getDeconflictionStrategy() {
        // The native int is mapped back to a constant. In the enums shown with this class,
        // fromValue throws UnsupportedOperationException for an int that has no constant.
        return CoreLabelDeconflictionStrategy.fromValue(nativeGetDeconflictionStrategy(getHandle()));
    }

    public void setDeconflictionStrategy(CoreLabelDeconflictionStrategy value) {
        // Enum setters call value.getValue(), so a null argument throws NullPointerException
        // before any native call is made.
        nativeSetDeconflictionStrategy(getHandle(), value.getValue());
    }

    public CoreLabelExpression getExpression() {
        // Uses createFromHandle rather than a plain wrapper, so the result is the subclass that
        // matches the native expression type, or null for handle 0.
        return CoreLabelExpression.createFromHandle(nativeGetExpression(getHandle()));
    }

    public void setExpression(CoreLabelExpression value) {
        // A null expression is sent as handle 0.
        nativeSetExpression(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreLabelOverlapStrategy getFeatureBoundaryOverlapStrategy() {
        // The boundary, interior and label overlap settings share CoreLabelOverlapStrategy, but
        // each is read and written through its own pair of native calls.
        return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureBoundaryOverlapStrategy(getHandle()));
    }

    public void setFeatureBoundaryOverlapStrategy(CoreLabelOverlapStrategy value) {
        nativeSetFeatureBoundaryOverlapStrategy(getHandle(), value.getValue());
    }

    public CoreLabelOverlapStrategy getFeatureInteriorOverlapStrategy() {
        return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureInteriorOverlapStrategy(getHandle()));
    }

    public void setFeatureInteriorOverlapStrategy(CoreLabelOverlapStrategy value) {
        nativeSetFeatureInteriorOverlapStrategy(getHandle(), value.getValue());
    }

    public CoreLabelGeometryStrategy getGeometryStrategy() {
        // For example, a native value of 2 becomes USECLIPPEDGEOMETRY, and a value of 3 throws.
        return CoreLabelGeometryStrategy.fromValue(nativeGetGeometryStrategy(getHandle()));
    }

    public void setGeometryStrategy(CoreLabelGeometryStrategy value) {
        nativeSetGeometryStrategy(getHandle(), value.getValue());
    }

    public CoreLabelOverlapStrategy getLabelOverlapStrategy() {
        return CoreLabelOverlapStrategy.fromValue(nativeGetLabelOverlapStrategy(getHandle()));
    }

    public void setLabelOverlapStrategy(CoreLabelOverlapStrategy value) {
        nativeSetLabelOverlapStrategy(getHandle(), value.getValue());
    }

    public CoreLabelLineConnection getLineConnection() {
        // Native values 0 to 3 map to AUTOMATIC, MINIMIZELABELS, NONE and UNAMBIGUOUSLABELS in
        // that order; any other value throws.
        return CoreLabelLineConnection.fromValue(nativeGetLineConnection(getHandle()));
    }

    public void setLineConnection(CoreLabelLineConnection value) {
        nativeSetLineConnection(getHandle(), value.getValue());
    }

    public CoreLabelLineOrientation getLineOrientation() {
        return CoreLabelLineOrientation.fromValue(nativeGetLineOrientation(getHandle()));
    }

    public void setLineOrientation(CoreLabelLineOrientation value) {
        nativeSetLineOrientation(getHandle(), value.getValue());
    }

    public double getMaxScale() {
        // Passed through as a raw double; the Java side checks neither its range nor its order
        // relative to the minimum scale.
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double value) {
        nativeSetMaxScale(getHandle(), value);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double value) {
        nativeSetMinScale(getHandle(), value);
    }

    public CoreLabelMultipartStrategy getMultipartStrategy() {
        // Five constants cover 0 to 4; for example, 3 maps to LABELPERPART.
        return CoreLabelMultipartStrategy.fromValue(nativeGetMultipartStrategy(getHandle()));
    }

    public void setMultipartStrategy(CoreLabelMultipartStrategy value) {
        nativeSetMultipartStrategy(getHandle(), value.getValue());
    }

    public String getName() {
        // The native side returns UTF-8 bytes; a null array becomes null rather than an empty
        // string.
        byte[] _jni_res = nativeGetName(getHandle());
        String result = null;
        if (_jni_res != null) {
            result = new String(_jni_res, StandardCharsets.UTF_8);
        }
        return result;
    }

    public void setName(String value) {
        // The setter sends the Java String itself, while the getter receives bytes and decodes
        // them.
        nativeSetName(getHandle(), value);
    }

    public double getOffsetDistance() {
        return nativeGetOffsetDistance(getHandle());
    }

    public void setOffsetDistance(double value) {
        nativeSetOffsetDistance(getHandle(), value);
    }

    public CoreLabelOverrunStrategy getOverrunStrategy() {
        return CoreLabelOverrunStrategy.fromValue(nativeGetOverrunStrategy(getHandle()));
    }

    public void setOverrunStrategy(CoreLabelOverrunStrategy value) {
        nativeSetOverrunStrategy(getHandle(), value.getValue());
    }

    public CoreLabelingPlacement getPlacement() {
        return CoreLabelingPlacement.fromValue(nativeGetPlacement(getHandle()));
    }

    public void setPlacement(CoreLabelingPlacement value) {
        nativeSetPlacement(getHandle(), value.getValue());
    }

    public double getPriority() {
        // Priority is a plain double passed through unchanged in both directions.
        return nativeGetPriority(getHandle());
    }

    public void setPriority(double value) {
        nativeSetPriority(getHandle(), value);
    }

    public double getRemoveDuplicatesDistance() {
        return nativeGetRemoveDuplicatesDistance(getHandle());
    }

    public void setRemoveDuplicatesDistance(double value) {
        nativeSetRemoveDuplicatesDistance(getHandle(), value);
    }

    public CoreLabelRemoveDuplicatesStrategy getRemoveDuplicatesStrategy() {
        return CoreLabelRemoveDuplicatesStrategy.fromValue(nativeGetRemoveDuplicatesStrategy(getHandle()));
    }

    public void setRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy value) {
        nativeSetRemoveDuplicatesStrategy(getHandle(), value.getValue());
    }

    public double getRepeatDistance() {
        return nativeGetRepeatDistance(getHandle());
    }

    public void setRepeatDistance(double value) {
        nativeSetRepeatDistance(getHandle(), value);
    }

    public CoreLabelRepeatStrategy getRepeatStrategy() {
        return CoreLabelRepeatStrategy.fromValue(nativeGetRepeatStrategy(getHandle()));
    }

    public void setRepeatStrategy(CoreLabelRepeatStrategy value) {
        nativeSetRepeatStrategy(getHandle(), value.getValue());
    }

    public CoreLabelStackAlignment getStackAlignment() {
        return CoreLabelStackAlignment.fromValue(nativeGetStackAlignment(getHandle()));
    }

    public void setStackAlignment(CoreLabelStackAlignment value) {
        nativeSetStackAlignment(getHandle(), value.getValue());
    }

    public CoreLabelStackBreakPosition getStackBreakPosition() {
        return CoreLabelStackBreakPosition.fromValue(nativeGetStackBreakPosition(getHandle()));
    }

    public void setStackBreakPosition(CoreLabelStackBreakPosition value) {
        nativeSetStackBreakPosition(getHandle(), value.getValue());
    }

    public double getStackRowLength() {
        return nativeGetStackRowLength(getHandle());
    }

    public void setStackRowLength(double value) {
        nativeSetStackRowLength(getHandle(), value);
    }

    public CoreVector getStackSeparators() {
        // The separators come back as a native vector handle and are wrapped by CoreVector's
        // factory.
        return CoreVector.createCoreVectorFromHandle(nativeGetStackSeparators(getHandle()));
    }

    public void setStackSeparators(CoreVector value) {
        // A null vector is sent as handle 0.
        nativeSetStackSeparators(getHandle(), value != null ? value.getHandle() : 0);
    }

    public CoreLabelStackStrategy getStackStrategy() {
        return CoreLabelStackStrategy.fromValue(nativeGetStackStrategy(getHandle()));
    }

    public void setStackStrategy(CoreLabelStackStrategy value) {
        nativeSetStackStrategy(getHandle(), value.getValue());
    }

    public CoreLabelTextLayout getTextLayout() {
        return CoreLabelTextLayout.fromValue(nativeGetTextLayout(getHandle()));
    }

    public void setTextLayout(CoreLabelTextLayout value) {
        nativeSetTextLayout(getHandle(), value.getValue());
    }

    public CoreLabelTextOrientation getTextOrientation() {
        return CoreLabelTextOrientation.fromValue(nativeGetTextOrientation(getHandle()));
    }

    public void setTextOrientation(CoreLabelTextOrientation value) {
        nativeSetTextOrientation(getHandle(), value.getValue());
    }

    public CoreTextSymbol getTextSymbol() {
        // The returned handle is wrapped by CoreTextSymbol's factory; setTextSymbol below sends a
        // null symbol as 0.
        return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeGetTextSymbol(getHandle()));
    }

    public void setTextSymbol(CoreTextSymbol value) {
        nativeSetTextSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Read-only: this dictionary and the one below have no setters and can only be read from the
     * native object.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public boolean getUseCodedValues() {
        // The boolean crosses the native boundary unchanged in both directions.
        return nativeGetUseCodedValues(getHandle());
    }

    public void setUseCodedValues(boolean value) {
        nativeSetUseCodedValues(getHandle(), value);
    }

    public String getWhereClause() {
        // Decoded the same way as the name: UTF-8 bytes, with null kept as null.
        byte[] _jni_res = nativeGetWhereClause(getHandle());
        String result = null;
        if (_jni_res != null) {
            result = new String(_jni_res, StandardCharsets.UTF_8);
        }
        return result;
    }

    public void setWhereClause(String value) {
        nativeSetWhereClause(getHandle(), value);
    }

    /**
     * The JSON string is parsed by native code, and the resulting handle is wrapped; the result is
     * null when that call yields 0.
     */
    public static CoreLabelDefinition fromJSON(String value) {
        return CoreLabelDefinition.createCoreLabelDefinitionFromHandle(nativeFromJSON(value));
    }

    public String toJSON() {
        // Serializes the current native state; a null byte array gives a null string.
        byte[] _jni_res = nativeToJSON(getHandle());
        String result = null;
        if (_jni_res != null) {
            result = new String(_jni_res, StandardCharsets.UTF_8);
        }
        return result;
    }

    @Override
    protected void finalize() throws Throwable {
        // Destroys the native object if the wrapper was never closed; disposeInner runs its body
        // only once, so after an earlier close this call does nothing.
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelDefinition.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose both end in disposeInner, so calling either one, twice or together,
        // still destroys the native object at most once.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller sees false and sets it to true; every later caller skips the whole
        // block.
        if (mDisposed.compareAndSet(false, true)) {
            // A wrapper holding handle 0 has no native object to destroy.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return 0 instead of the address of a
            // freed object.
            mHandle = 0;
        }
    }

    /**
     * These native methods take and return raw handles, ints for enum values, byte arrays for
     * strings read out and Java Strings for strings sent in.
     */
    private static native long nativeCreateWithExpressionAndSymbol(final long expressionHandle, final long textSymbolHandle);
    /**
     * Protected rather than private, so code in subclasses and in this package can call it as
     * well.
     */
    protected static native void nativeDestroy(final long handle);
    private static native long nativeFromJSON(String value);
    private static native long nativeGetAngle(final long handle);
    private static native int nativeGetDeconflictionStrategy(final long handle);
    private static native long nativeGetExpression(final long handle);
    private static native int nativeGetFeatureBoundaryOverlapStrategy(final long handle);
    private static native int nativeGetFeatureInteriorOverlapStrategy(final long handle);
    private static native int nativeGetGeometryStrategy(final long handle);
    private static native int nativeGetLabelOverlapStrategy(final long handle);
    private static native int nativeGetLineConnection(final long handle);
    private static native int nativeGetLineOrientation(final long handle);
    private static native double nativeGetMaxScale(final long handle);
    private static native double nativeGetMinScale(final long handle);
    private static native int nativeGetMultipartStrategy(final long handle);
    private static native byte[] nativeGetName(final long handle);
    private static native double nativeGetOffsetDistance(final long handle);
    private static native int nativeGetOverrunStrategy(final long handle);
    private static native int nativeGetPlacement(final long handle);
    private static native double nativeGetPriority(final long handle);
    private static native double nativeGetRemoveDuplicatesDistance(final long handle);
    private static native int nativeGetRemoveDuplicatesStrategy(final long handle);
    private static native double nativeGetRepeatDistance(final long handle);
    private static native int nativeGetRepeatStrategy(final long handle);
    private static native int nativeGetStackAlignment(final long handle);
    private static native int nativeGetStackBreakPosition(final long handle);
    private static native double nativeGetStackRowLength(final long handle);
    private static native long nativeGetStackSeparators(final long handle);
    private static native int nativeGetStackStrategy(final long handle);
    private static native int nativeGetTextLayout(final long handle);
    private static native int nativeGetTextOrientation(final long handle);
    private static native long nativeGetTextSymbol(final long handle);
    private static native long nativeGetUnknownJSON(final long handle);
    private static native long nativeGetUnsupportedJSON(final long handle);
    private static native boolean nativeGetUseCodedValues(final long handle);
    private static native byte[] nativeGetWhereClause(final long handle);
    private static native void nativeSetAngle(final long handle, final long value);
    private static native void nativeSetDeconflictionStrategy(final long handle, final int value);
    private static native void nativeSetExpression(final long handle, final long value);
    private static native void nativeSetFeatureBoundaryOverlapStrategy(final long handle, final int value);
    private static native void nativeSetFeatureInteriorOverlapStrategy(final long handle, final int value);
    private static native void nativeSetGeometryStrategy(final long handle, final int value);
    private static native void nativeSetLabelOverlapStrategy(final long handle, final int value);
    private static native void nativeSetLineConnection(final long handle, final int value);
    private static native void nativeSetLineOrientation(final long handle, final int value);
    private static native void nativeSetMaxScale(final long handle, final double value);
    private static native void nativeSetMinScale(final long handle, final double value);
    private static native void nativeSetMultipartStrategy(final long handle, final int value);
    private static native void nativeSetName(final long handle, final String value);
    private static native void nativeSetOffsetDistance(final long handle, final double value);
    private static native void nativeSetOverrunStrategy(final long handle, final int value);
    private static native void nativeSetPlacement(final long handle, final int value);
    private static native void nativeSetPriority(final long handle, final double value);
    private static native void nativeSetRemoveDuplicatesDistance(final long handle, final double value);
    private static native void nativeSetRemoveDuplicatesStrategy(final long handle, final int value);
    private static native void nativeSetRepeatDistance(final long handle, final double value);
    private static native void nativeSetRepeatStrategy(final long handle, final int value);
    private static native void nativeSetStackAlignment(final long handle, final int value);
    private static native void nativeSetStackBreakPosition(final long handle, final int value);
    private static native void nativeSetStackRowLength(final long handle, final double value);
    private static native void nativeSetStackSeparators(final long handle, final long value);
    private static native void nativeSetStackStrategy(final long handle, final int value);
    private static native void nativeSetTextLayout(final long handle, final int value);
    private static native void nativeSetTextOrientation(final long handle, final int value);
    private static native void nativeSetTextSymbol(final long handle, final long value);
    private static native void nativeSetUseCodedValues(final long handle, final boolean value);
    private static native void nativeSetWhereClause(final long handle, final String value);
    private static native byte[] nativeToJSON(final long handle);

}
