/*
 * Wraps a native validation job as a CoreJob and reads its validation result by a native call on
 * the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreUtilityNetworkValidationJob extends CoreJob 
{
  private native static long nativeGetResult(long handle);

  private CoreUtilityNetworkValidationJob()
  {
  }

  public CoreUtilityValidationResult getResult()
  {
    return CoreUtilityValidationResult.createCoreUtilityValidationResultFromHandle(nativeGetResult(getHandle()));
  }

  /**
   * Returns null for handle 0. Otherwise the private constructor builds the wrapper, which then
   * adopts the handle.
   */
  public static CoreUtilityNetworkValidationJob createCoreUtilityNetworkValidationJobFromHandle(long handle)
  {
    CoreUtilityNetworkValidationJob returnVal = null;
    if (handle != 0)
    {
      returnVal = new CoreUtilityNetworkValidationJob();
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
