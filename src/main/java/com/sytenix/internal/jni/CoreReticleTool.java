package com.sytenix.internal.jni;

/**
 * A reticle-based interactive tool used for creating vertices and specifying them in relation
 * to the reticle. A reticle tool is used by the {@link GeometryEditor}.
 * 
 * 
 */
public class CoreReticleTool extends CoreGeometryEditorTool {
    /**
     * Creates no native object; the handle comes from createCoreReticleToolFromHandle or a
     * subclass constructor.
     */
    protected CoreReticleTool() {
    }

    /**
     * Static instantiation method
     * 
     * @return CoreReticleTool
     */
    public static CoreReticleTool createCoreReticleToolFromHandle(long ptr) {

        if (ptr == 0) {
            return null;
        }

        CoreReticleTool newObject = new CoreReticleTool();

        // Free the old handle
        if (newObject.mHandle != 0) {
            nativeDestroy(newObject.mHandle);
        }

        newObject.mHandle = ptr;
        return newObject;
    }

    /**
     * Returns the reticle that is used by this tool to display information and place vertices.
     */
    public CoreGeometryEditorReticle getReticle() {

        // Marshall the result
        return CoreGeometryEditorReticle.createCoreGeometryEditorReticleFromHandle(nativeGetReticle(getHandle()));
    }

    /**
     * getReticle wraps this handle in a new CoreGeometryEditorReticle on every call.
     */
    private static native long nativeGetReticle(long instancePtr);

    /**
     * Set function of the property: reticle
     */
    public void setReticle(CoreGeometryEditorReticle value) {

        // A null reticle is passed as handle 0.
        nativeSetReticle(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetReticle(long instancePtr, long value);
}
