/*
 * Builds or adopts a native conditional expression that pairs a utility category with an exists or
 * does-not-exist operator, and reads both back. A new object can be built from a category wrapper
 * or from a category name. The operator crosses to native code as its integer code.
 */
package com.sytenix.internal.jni;

public class CoreUtilityCategoryComparison extends CoreUtilityTraceConditionalExpression {
    public static CoreUtilityCategoryComparison createCoreUtilityCategoryComparisonFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityCategoryComparison returnValue = new CoreUtilityCategoryComparison();
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        returnValue.mHandle = handle;
        return returnValue;
    }

    private CoreUtilityCategoryComparison() {
    }

    public CoreUtilityCategoryComparison(CoreUtilityCategory category, CoreUtilityCategoryComparisonOperator comparisonOperator) {
        // A null category is sent as handle 0; a null operator causes a NullPointerException from
        // getValue.
        mHandle = nativeCreateWithCategory(category != null ? category.getHandle() : 0, comparisonOperator.getValue());
    }

    private static native long nativeCreateWithCategory(long category, int comparisonOperator);

    public CoreUtilityCategoryComparison(String categoryName, CoreUtilityCategoryComparisonOperator comparisonOperator) {
        // The name is passed as given; here too, a null operator causes a NullPointerException.
        mHandle = nativeCreateWithCategoryName(categoryName, comparisonOperator.getValue());
    }

    private static native long nativeCreateWithCategoryName(String categoryName, int comparisonOperator);

    public CoreUtilityCategory getCategory() {
        // Each call makes a new category wrapper, or returns null when native code returns handle
        // 0.
        return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetCategory(getHandle()));
    }

    private static native long nativeGetCategory(long handle);

    public CoreUtilityCategoryComparisonOperator getComparisonOperator() {
        // fromValue throws UnsupportedOperationException if native code returns a code other than
        // 0 or 1.
        return CoreUtilityCategoryComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
    }

    private static native int nativeGetComparisonOperator(long handle);
}
