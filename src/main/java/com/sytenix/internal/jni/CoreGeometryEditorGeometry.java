/*
 * Element wrapper for the whole edited geometry, adding a read of that geometry on top of the
 * inherited flags and disposal.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("all")
public class CoreGeometryEditorGeometry extends CoreGeometryEditorElement {
    public static CoreGeometryEditorGeometry createCoreGeometryEditorGeometryFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorGeometry result = new CoreGeometryEditorGeometry();
            if (result.mHandle != 0) {
                CoreGeometryEditorElement.nativeDestroy(result.mHandle);
            }
            // Disposal is inherited, so this handle is later freed through
            // CoreGeometryEditorElement.nativeDestroy.
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    private CoreGeometryEditorGeometry() { }

    /** geometry */
    public CoreGeometry getGeometry() {
        // The geometry handle goes to CoreGeometry.createFromHandle for wrapping.
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long handle);
}
