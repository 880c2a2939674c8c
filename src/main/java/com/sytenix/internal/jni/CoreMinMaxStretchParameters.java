package com.sytenix.internal.jni;

/** 
 * Stretch parameters defined by minimum and maximum values per band.
*/
public class CoreMinMaxStretchParameters extends CoreStretchParameters {
	
	/**
	 * Creates an instance of a CoreMinMaxStretchParameters from a native handle.
	 * 
	 * @return The CoreMinMaxStretchParameters corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMinMaxStretchParameters createCoreMinMaxStretchParametersFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		CoreMinMaxStretchParameters ret = new CoreMinMaxStretchParameters();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	private CoreMinMaxStretchParameters() {
	  super();
	  
	}
  
  /**
   * Constructs an instance of `CoreMinMaxStretchParameters`.
   * 
   * @param minValues A vector containing minimum values for all the bands.
   * @param maxValues A vector containing maximum values for all the bands.
   */
  public CoreMinMaxStretchParameters(CoreVector minValues, CoreVector maxValues) {
	  super();
	  
    // Either vector may be null and is then sent as handle 0. Each vector is meant to hold one
    // value per band.
    mHandle = nativeCreateWithMinValuesAndMaxValues((minValues != null) ? minValues.getHandle() : 0, (maxValues != null) ? maxValues.getHandle() : 0);
  }
  
  /**
   * Maximum values for Min Max Stretch.
   */
  public CoreArray getMaxValues() {
    // This class has no setters, so the minimum and maximum values stay fixed after construction.
    // They come back as CoreArray even though they were passed in as CoreVector.
    return CoreArray.createFromHandle(nativeGetMaxValues(getHandle()));
  }
  
  /**
   * Minimum values for Min Max Stretch.
   */
  public CoreArray getMinValues() {
    return CoreArray.createFromHandle(nativeGetMinValues(getHandle()));
  }
  
  private static native long nativeCreateWithMinValuesAndMaxValues(long minValues, long maxValues);
  private static native long nativeGetMaxValues(long handle);
  private static native long nativeGetMinValues(long handle);
  
} // CoreMinMaxStretchParameters
