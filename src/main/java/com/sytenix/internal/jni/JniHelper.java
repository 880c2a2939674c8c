package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Utility class for the native layer.
 */
public class JniHelper {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Create a weak global reference helper used to prevent circular references in native code.
     */
    public static long createWeakGlobalReferenceHelper(Object object) {
        // The returned id must be passed to destroyWeakGlobalReferenceHelper exactly once.
        // CoreWebSocketConnection does this in its disposeInner.
        return nativeCreateWeakGlobalReferenceHelper(object);
    }
    /**
     * Destroy a weak global reference helper.
     */
    public static void destroyWeakGlobalReferenceHelper(long weakGlobalReferenceHelper) {
        nativeDestroyWeakGlobalReferenceHelper(weakGlobalReferenceHelper);
    }

    // Native Methods
    static native long nativeCreateWeakGlobalReferenceHelper(Object object);
    static native void nativeDestroyWeakGlobalReferenceHelper(long weakGlobalReferenceHelper);
}
