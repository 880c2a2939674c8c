/*
 * Stretch-renderer wrapper that either adopts an existing native handle through its factory or
 * creates a new native renderer from stretch parameters, gamma values, a display flag and a color
 * ramp.
 */
package com.sytenix.internal.jni;

public class CoreStretchRenderer extends CoreBaseStretchRenderer {

    /**
     * Does not check the handle's native type, and a 0L handle gives null.
     */
    public static CoreStretchRenderer createCoreStretchRendererFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreStretchRenderer instance = new CoreStretchRenderer();
            if (instance.mHandle != 0L) {
                CoreStretchRenderer.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }

    private CoreStretchRenderer() {
    }

    /**
     * Each null argument is sent as a 0L handle; only the arguments' handle values are passed, and
     * the argument wrappers are left as they are.
     */
    public CoreStretchRenderer(CoreStretchParameters stretchParameters, CoreVector gammaValues, boolean isDisplayRasterInfo, CoreColorRamp colorRamp) {
        mHandle = nativeCreateWithStretchParameters(stretchParameters != null ? stretchParameters.getHandle() : 0L, gammaValues != null ? gammaValues.getHandle() : 0L, isDisplayRasterInfo, colorRamp != null ? colorRamp.getHandle() : 0L);
    }


    // native functions

    private static native long nativeCreateWithStretchParameters(long stretchParameters, long gammaValues, boolean isDisplayRasterInfo, long colorRamp);

}
