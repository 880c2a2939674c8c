/*
 * Element wrapper for a mid-vertex, exposing a point plus a part index and a segment index, each
 * read from native code on every call.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("all")
public class CoreGeometryEditorMidVertex extends CoreGeometryEditorElement {
    public static CoreGeometryEditorMidVertex createCoreGeometryEditorMidVertexFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorMidVertex result = new CoreGeometryEditorMidVertex();
            if (result.mHandle != 0) {
                CoreGeometryEditorElement.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    private CoreGeometryEditorMidVertex() { }

    /** partIndex */
    public long getPartIndex() {
        // Indices come back as Java long values exactly as native code returns them; no range
        // check happens here.
        return nativeGetPartIndex(getHandle());
    }
    /** point */
    public CorePoint getPoint() {
        // The point handle is handed to the CorePoint factory for wrapping.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle()));
    }
    /** segmentIndex */
    public long getSegmentIndex() {
        return nativeGetSegmentIndex(getHandle());
    }

    private static native long nativeGetPartIndex(long handle);
    private static native long nativeGetPoint(long handle);
    private static native long nativeGetSegmentIndex(long handle);
}
