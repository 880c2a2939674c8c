/*
 * Element wrapper for a part, adding reads of the part itself as a CoreImmutablePart and of its
 * index.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("all")
public class CoreGeometryEditorPart extends CoreGeometryEditorElement {
    public static CoreGeometryEditorPart createCoreGeometryEditorPartFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorPart result = new CoreGeometryEditorPart();
            if (result.mHandle != 0) {
                CoreGeometryEditorElement.nativeDestroy(result.mHandle);
            }
            // This handle is freed later by the inherited disposeInner.
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    private CoreGeometryEditorPart() { }

    /** part */
    public CoreImmutablePart getPart() {
        // Wrapping goes through the CoreImmutablePart factory, using the handle that native code
        // returns.
        return CoreImmutablePart.createCoreImmutablePartFromHandle(nativeGetPart(getHandle()));
    }
    /** partIndex */
    public long getPartIndex() {
        // The index is passed through unchanged from native code.
        return nativeGetPartIndex(getHandle());
    }

    private static native long nativeGetPart(long handle);
    private static native long nativeGetPartIndex(long handle);
}
