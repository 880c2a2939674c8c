/*
 * Wraps a native geometry-editor tool whose only setting exposed here is an interaction
 * configuration, which is passed across as a handle.
 */
package com.sytenix.internal.jni;

public class CoreFreehandTool extends CoreGeometryEditorTool {

    public static CoreFreehandTool createCoreFreehandToolFromHandle( long handle ) {
        if (handle == 0) return null;
        CoreFreehandTool coreFreehandTool = new CoreFreehandTool();
        // Drops the native tool the constructor just made, so only the adopted handle remains.
        if (coreFreehandTool.mHandle != 0) {
            nativeDestroy(coreFreehandTool.mHandle);
        }
        coreFreehandTool.mHandle = handle;
        return coreFreehandTool;
    }

    public CoreFreehandTool() {
        super();
        this.mHandle = nativeCreate();
    }


    public CoreInteractionConfiguration getConfiguration() {
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    public void setConfiguration( CoreInteractionConfiguration value ) {
        // A null configuration is sent as handle 0.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0 );
    }

    private static native long nativeCreate();
    private static native long nativeGetConfiguration(long handle);
    private static native void nativeSetConfiguration(long handle, long value);
}
