/*
 * Wraps a native trace condition that joins a left and a right conditional expression, either by
 * adopting an existing handle or by building a new native object from two child expressions.
 */
package com.sytenix.internal.jni;

public class CoreUtilityTraceAndCondition extends CoreUtilityTraceConditionalExpression {

    /**
     * Creates a Java wrapper from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTraceAndCondition createCoreUtilityTraceAndConditionFromHandle(long handle){
        // A zero handle yields null; otherwise the new wrapper starts with a zero handle, adopts
        // the given one and later destroys it on close or finalization.
        if(handle != 0) {
			CoreUtilityTraceAndCondition coreUtilityTraceAnd;
			coreUtilityTraceAnd = new CoreUtilityTraceAndCondition();
			if (coreUtilityTraceAnd.mHandle != 0) nativeDestroy(coreUtilityTraceAnd.mHandle);
			coreUtilityTraceAnd.mHandle = handle;
			return coreUtilityTraceAnd;
		}
		else {
			return null;
		}
    }

    private CoreUtilityTraceAndCondition() {
        super();
    }

    public CoreUtilityTraceAndCondition(CoreUtilityTraceConditionalExpression left, CoreUtilityTraceConditionalExpression right){
        super();
        // A null child is passed to native code as handle 0.
        mHandle = nativeCreateWithTraceConditions(
            left != null ? left.getHandle() : 0,
            right != null ? right.getHandle() : 0
        );
    }

    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        // The base factory chooses the wrapper subclass from the native object type, so a nested
        // and-condition comes back as CoreUtilityTraceAndCondition; a zero handle gives null.
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceConditionalExpression.createFromHandle(nativeGetLeftExpression(getHandle()));
    }

    public CoreUtilityTraceConditionalExpression getRightExpression() {
        return (CoreUtilityTraceConditionalExpression) CoreUtilityTraceConditionalExpression.createFromHandle(nativeGetRightExpression(getHandle()));
    }

    // Native method(s)
    private static native long nativeCreateWithTraceConditions(long left, long right);
    private static native long nativeGetLeftExpression(long handle);
    private static native long nativeGetRightExpression(long handle);

}
