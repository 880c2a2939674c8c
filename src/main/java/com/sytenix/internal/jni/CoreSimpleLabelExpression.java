package com.sytenix.internal.jni;

/**
 * A simple label expression is used define rules for labeling features.
 * */
public class CoreSimpleLabelExpression extends CoreLabelExpression {
  /**
   * Returns null for a zero handle. The native object made by the default constructor is destroyed
   * before the given handle takes its place.
   */
  public static CoreSimpleLabelExpression createCoreSimpleLabelExpressionFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreSimpleLabelExpression instance = new CoreSimpleLabelExpression();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreate();

  /**
   * Creates a simple label expression.
   * */
  public CoreSimpleLabelExpression() {
    this.mHandle = nativeCreate();
  }

  private static native long nativeCreateWithExpression(String simpleLabelExpression);

  /**
   * Creates a simple label expression initialized with the specified expression.
   * */
  public CoreSimpleLabelExpression(String simpleLabelExpression) {
    // The expression text goes to native code as given, with no null or empty check here.
    this.mHandle = nativeCreateWithExpression(simpleLabelExpression);
  }
}
