/*
 * Wraps a native comparison expression used as a trace condition, built either between two network
 * attributes or between an attribute and a value element. Each constructor passes the argument
 * handles to a native create call and stores the returned handle in the inherited mHandle. Each
 * getter reads one part back from that handle and wraps it in a Java object. Instances can also
 * wrap an existing native handle through the static factory.
 */
package com.sytenix.internal.jni;

public class CoreUtilityNetworkAttributeComparison extends CoreUtilityTraceConditionalExpression 
{
  private native static long nativeCreateWithAttribute(long attributeHandle, int comparisonOperatorValue, long otherNetworkAttributeHandle);

  private native static long nativeCreateWithValue(long attributeHandle, int comparisonOperatorValue, long valueHandle);

  private native static int nativeGetComparisonOperator(long handle);

  private native static long nativeGetNetworkAttribute(long handle);

  private native static long nativeGetOtherNetworkAttribute(long handle);

  private native static long nativeGetValue(long handle);

  private CoreUtilityNetworkAttributeComparison()
  {
  }

  /**
   * A null attribute or otherNetworkAttribute is sent as handle 0, but comparisonOperator must be
   * non-null, since getValue is called on it directly.
   */
  public CoreUtilityNetworkAttributeComparison(CoreUtilityNetworkAttribute attribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreUtilityNetworkAttribute otherNetworkAttribute)
  {
    mHandle = nativeCreateWithAttribute((attribute != null ? attribute.getHandle() : 0), comparisonOperator.getValue(), (otherNetworkAttribute != null ? otherNetworkAttribute.getHandle() : 0));
  }

  public CoreUtilityNetworkAttributeComparison(CoreUtilityNetworkAttribute attribute, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement value)
  {
    mHandle = nativeCreateWithValue((attribute != null ? attribute.getHandle() : 0), comparisonOperator.getValue(), (value != null ? value.getHandle() : 0));
  }

  public CoreUtilityAttributeComparisonOperator getComparisonOperator()
  {
    return CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
  }

  public CoreUtilityNetworkAttribute getNetworkAttribute()
  {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
  }

  public CoreUtilityNetworkAttribute getOtherNetworkAttribute()
  {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetOtherNetworkAttribute(getHandle()));
  }

  public CoreElement getValue()
  {
    return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
  }

  /**
   * Returns null for handle 0. Otherwise the private constructor builds an empty wrapper that
   * takes over the given handle, after releasing any handle it already held.
   */
  public static CoreUtilityNetworkAttributeComparison createCoreUtilityNetworkAttributeComparisonFromHandle(long handle)
  {
    CoreUtilityNetworkAttributeComparison returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkAttributeComparison();
      if (returnVal.mHandle != 0)
      {
        // if the object already has a native object allocated, release the memory
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }
}
