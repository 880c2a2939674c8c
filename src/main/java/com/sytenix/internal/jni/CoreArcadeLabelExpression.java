/*
 * Label-expression wrapper whose native object is created empty, from an existing
 * CoreArcadeExpression's handle, or from source text. It reuses the handle and disposal of
 * CoreLabelExpression.
 */
package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public class CoreArcadeLabelExpression extends CoreLabelExpression {
    public static CoreArcadeLabelExpression createCoreArcadeLabelExpressionFromHandle(long handle) {
        if (handle != 0) {
            CoreArcadeLabelExpression valObj = new CoreArcadeLabelExpression();
            // The public no-arg constructor has already created a native object. That object is
            // destroyed here before the wrapper adopts the given handle.
            if (valObj.mHandle != 0) {
                nativeDestroy(valObj.mHandle);
            }
            valObj.mHandle = handle;

            return valObj;
        }
        return null;
    }

    /**
     * Empty constructor.
     */
    public CoreArcadeLabelExpression()
    {
        mHandle = nativeCreate();
    }

    /**
     * Constructor.
     */
    public CoreArcadeLabelExpression(CoreArcadeExpression expression)
    {
        // A null expression is passed as handle 0.
        mHandle = nativeCreateWithArcadeExpression(expression != null ? expression.getHandle() : 0);
    }

    /**
     * Constructor.
     */
    public CoreArcadeLabelExpression(String expression)
    {
        mHandle = nativeCreateWithExpression(expression);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithArcadeExpression(long expression);
    private static native long nativeCreateWithExpression(String expression);
}
