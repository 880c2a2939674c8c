package com.sytenix.internal.jni;

/**
 * The OR expression trace condition. Returns a logical OR of two other expressions.
 */
public class CoreUtilityTraceOrCondition extends CoreUtilityTraceConditionalExpression {
    /**
     * Constructs an instance wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityTraceOrCondition createCoreUtilityTraceOrConditionFromHandle(long handle) {
        // A zero handle yields null instead of a wrapper, so callers must check the result.
        CoreUtilityTraceOrCondition ret = null;

        if(handle != 0) {
            ret = new CoreUtilityTraceOrCondition();
            // Any handle left by construction is destroyed before the given one is adopted, so the
            // wrapper owns only the passed handle.
            if(ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }

            ret.mHandle = handle;
        }

        return ret;
    }

    private CoreUtilityTraceOrCondition() {
    }

    /**
     * Creates a new OR expression trace condition given two trace expressions.
     */
    public CoreUtilityTraceOrCondition(CoreUtilityTraceConditionalExpression left, CoreUtilityTraceConditionalExpression right) {
        // A null operand is passed to native code as handle 0.
        mHandle = nativeCreateWithTraceConditions(left != null ? left.getHandle() : 0L,
        right != null ? right.getHandle() : 0L);
    }
	
    /**
     * Returns the left expression as the first operand of the OR operator.
     */
    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        // The cast throws ClassCastException if the wrapper built for the returned handle is not a
        // conditional expression.
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceConditionalExpression.createFromHandle(nativeGetLeftExpression(getHandle()));
    }
	
    /**
     * Returns the right expression as the second operand of the OR operator.
     */
    public CoreUtilityTraceConditionalExpression getRightExpression() {
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceConditionalExpression.createFromHandle(nativeGetRightExpression(getHandle()));
    }

    // Private implementation

    private static native long nativeCreateWithTraceConditions(long left, long right);
    private static native long nativeGetLeftExpression(long handle);
    private static native long nativeGetRightExpression(long handle);
}
