/*
 * Wraps a native dash geometric effect behind the inherited handle field. The constructors and the
 * handle factory fill mHandle, and the accessors pass it to static native calls. The dash template
 * crosses the boundary as a CoreVector handle, with a null vector sent as 0.
 */
package com.sytenix.internal.jni;

public class CoreDashGeometricEffect extends CoreGeometricEffect {
    /**
     * Creates a CoreDashGeometricEffect from a native handle.
     *
     * @param handle The native handle for the CoreDashGeometricEffect.
     * @return A new CoreDashGeometricEffect instance, or null if the native handle is 0.
     */
    public static CoreDashGeometricEffect createCoreDashGeometricEffectFromHandle(long handle) {
        if (handle != 0) {
            CoreDashGeometricEffect coreDashGeometricEffect = new CoreDashGeometricEffect();
            // The no-argument constructor has already called nativeCreate, so that fresh native
            // object is destroyed here before the handle is replaced. Otherwise it would leak.
            if (coreDashGeometricEffect.mHandle != 0) {
                nativeDestroy(coreDashGeometricEffect.mHandle);
            }
            coreDashGeometricEffect.mHandle = handle;
            return coreDashGeometricEffect;
        }
        return null;
    }

    public CoreDashGeometricEffect() {
        mHandle = nativeCreate();
    }

    public CoreDashGeometricEffect(CoreVector dashTemplate) {
        // A null template is passed to native code as handle 0.
        mHandle = nativeCreateWithDashTemplate(dashTemplate != null ? dashTemplate.getHandle() : 0);
    }

    public CoreVector getDashTemplate() {
        // The native getter returns a handle, which is wrapped in a new CoreVector object on each
        // call.
        return CoreVector.createCoreVectorFromHandle(nativeGetDashTemplate(getHandle()));
    }

    public void setDashTemplate(CoreVector dashTemplate) {
        nativeSetDashTemplate(getHandle(), dashTemplate != null ? dashTemplate.getHandle() : 0);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithDashTemplate(long dashTemplate);
    private static native long nativeGetDashTemplate(long handle);
    private static native void nativeSetDashTemplate(long handle, long dashTemplate);
}
