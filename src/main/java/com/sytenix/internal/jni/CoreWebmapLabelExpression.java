package com.sytenix.internal.jni;

/**
 * Defines a label expression for a webmap feature layer.
 */
public class CoreWebmapLabelExpression extends CoreLabelExpression {

    /**
     * Takes ownership of nativeHandle. Any handle set by the parent constructor is destroyed
     * first. A zero handle returns null.
     */
    public static CoreWebmapLabelExpression createCoreWebmapLabelExpressionFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreWebmapLabelExpression object = new CoreWebmapLabelExpression();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        } else {
            return null;
        }
    }

    /**
     * Creates a default instance.
     */
    public CoreWebmapLabelExpression() {
        super();
        mHandle = nativeCreate();
    }

    /**
     * Creates an instance.
     *
     * @param expression  a valid Arcade expression for labeling the layer.
     */
    public CoreWebmapLabelExpression(String expression) {
        super();
        // The expression string is passed to native code unchanged. This wrapper does not check
        // it.
        mHandle = nativeCreateWithExpression(expression);
    }


    // Native methods
    private static native long nativeCreate();
    private static native long nativeCreateWithExpression(String expression);
}
