package com.sytenix.internal.jni;

/**
 * Programmatic reticle-based manipulation tool.
 */

public class CoreProgrammaticReticleTool extends CoreReticleTool {

    /**
     * Adopts an existing native handle. A handle of 0 returns null rather than a wrapper around
     * nothing.
     */
    public static CoreProgrammaticReticleTool createCoreProgrammaticReticleToolFromHandle(long handle) {
        if (handle != 0) {
            CoreProgrammaticReticleTool ret = new CoreProgrammaticReticleTool();
            // The no-argument constructor allocates a tool through nativeCreate, so that tool is
            // destroyed here before the wrapper takes the given handle. Without this, every call
            // would leave one native tool unreleased.
            if (ret.mHandle != 0)
                CoreProgrammaticReticleTool.nativeDestroy(ret.mHandle);
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    /**
     * Constructs a new programmatic reticle tool with default settings.
     */
    public CoreProgrammaticReticleTool() {
        // Every call allocates a new native tool, including the call made inside the factory
        // above.
        mHandle = nativeCreate();
    }

    /**
     * Gets the vertex creation preview enabled flag.
     *
     * @return boolean enabled status
     */
    public boolean getVertexCreationPreviewEnabled() {

        return CoreProgrammaticReticleTool.nativeGetVertexCreationPreviewEnabled(this.getHandle());
    }

    /**
     * Sets whether there will be a preview line or not between the previous
     * vertex and the reticle.
     *
     * @param enabled Boolean indicating (true) if the preview line is enabled;
     *                otherwise, preview line is disabled.
     */
    public void setVertexCreationPreviewEnabled(boolean enabled) {

        CoreProgrammaticReticleTool.nativeSetVertexCreationPreviewEnabled(this.getHandle(), enabled);
    }

    /**
     * Picks up the selected element.
     */
    public void pickUpSelectedElement() {

        // Acts on the element already selected, for example by selectElementAtReticle.
        // placeElementAtReticle then puts it down at the reticle.
        CoreProgrammaticReticleTool.nativePickUpSelectedElement(this.getHandle());
    }

    /**
     * Places the picked up element at the reticle.
     */
    public void placeElementAtReticle() {

        CoreProgrammaticReticleTool.nativePlaceElementAtReticle(this.getHandle());
    }

    /**
     * Tries to select the element under the reticle.
     *
     * @return Boolean indicating (true) if an element was successfully
     * selected; otherwise, element was not selected.
     */
    public boolean selectElementAtReticle() {

        // Check the result before picking up: false means no element was selected.
        return CoreProgrammaticReticleTool.nativeSelectElementAtReticle(this.getHandle());
    }

    // Native method declarations

    /**
     * Constructs a new programmatic reticle tool with default settings.
     */
    private static native long nativeCreate();

    /**
     * Gets the vertex creation preview enabled flag.
     */
    private static native boolean nativeGetVertexCreationPreviewEnabled(long handle);

    /**
     * Picks up the selected element.
     */
    private static native void nativePickUpSelectedElement(long handle);

    /**
     * Places the picked up element at the reticle.
     */
    private static native void nativePlaceElementAtReticle(long handle);

    /**
     * Tries to select the element under the reticle.
     */
    private static native boolean nativeSelectElementAtReticle(long handle);

    /**
     * Sets whether there will be a preview line or not between the previous
     * vertex and the reticle.
     */
    private static native void nativeSetVertexCreationPreviewEnabled(long handle, boolean enabled);

}
