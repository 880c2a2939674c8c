package com.sytenix.internal.jni;

/**
 * Base for conditions that combine other conditions, such as CoreUtilityTraceAndCondition. It adds
 * no state of its own.
 */
public class CoreUtilityTraceConditionalExpression extends CoreUtilityTraceCondition {

    /**
     * Creates a Java wrapper from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTraceConditionalExpression createCoreUtilityTraceConditionalExpressionFromHandle(long handle){
        if(handle != 0) {
			CoreUtilityTraceConditionalExpression coreUtilityTraceConditionalExpression;
			coreUtilityTraceConditionalExpression = new CoreUtilityTraceConditionalExpression();
			// A fresh wrapper has mHandle 0, so no destroy runs. This always builds the base type
			// without checking the native object type.
			if (coreUtilityTraceConditionalExpression.mHandle != 0) nativeDestroy(coreUtilityTraceConditionalExpression.mHandle);
			coreUtilityTraceConditionalExpression.mHandle = handle;
			return coreUtilityTraceConditionalExpression;
		}
		else {
			return null;
		}
    }

    protected CoreUtilityTraceConditionalExpression() {
        super();
    }
}
