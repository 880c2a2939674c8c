package com.sytenix.internal.jni;

/**
 * A reticle-based interactive tool used for creating vertices and specifying them in relation
 * to the reticle. A {@link ReticleVertexTool} is used by the {@link GeometryEditor}.
 * 
 */
public class CoreReticleVertexTool extends CoreReticleTool {
    public CoreReticleVertexTool() {
        // Allocates the native tool, overwriting whatever handle the superclass constructors left.
        this.mHandle = nativeCreate();
    }

    /**
     * Static instantiation method
     * 
     * @return CoreReticleVertexTool
     */
    public static CoreReticleVertexTool createCoreReticleVertexToolFromHandle(long ptr) {

        if (ptr == 0) {
            return null;
        }

        CoreReticleVertexTool newObject = new CoreReticleVertexTool();

        // Free the old handle
        if (newObject.mHandle != 0) {
            // The constructor above already called nativeCreate, so this frees that fresh native
            // tool before the wrapper adopts ptr.
            nativeDestroy(newObject.mHandle);
        }

        newObject.mHandle = ptr;
        return newObject;
    }

    /**
     * Call the native create() method
     */
    private static native long nativeCreate();

    /**
     * Gets the interaction configuration for this reticle vertex tool.
     * The interaction configuration parameters are used to configure creation and
     * selection of vertices, as well as the relative location into which these vertices can be placed within the geometry.
     */
    public CoreReticleInteractionConfiguration getConfiguration() {

        // Marshall the result
        return CoreReticleInteractionConfiguration
            .createCoreReticleInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    /**
     * getConfiguration wraps this handle in a new configuration wrapper on each call; that wrapper
     * destroys the handle when disposed.
     */
    private static native long nativeGetConfiguration(long instancePtr);

    /**
     * Set function of the property: configuration
     */
    public void setConfiguration(CoreReticleInteractionConfiguration value) {

        // A null configuration is passed as handle 0.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetConfiguration(long instancePtr, long value);
}
