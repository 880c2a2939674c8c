package com.sytenix.internal.jni;

public class CoreImageRequest extends CoreRequest {
	
	
	/*
	 * Common internal method to initialize a new CoreImageRequest from a native handle.
	 * Returns null if the handle is 0.
	 */
	public static CoreImageRequest createCoreImageRequestFromHandle(long nativeHandle)
	{
		if (nativeHandle == 0) {
			return null;
		}
		CoreImageRequest instance = new CoreImageRequest();
		if (instance.mHandle != 0) {
			nativeDestroy(instance.mHandle);
		}
		instance.mHandle = nativeHandle;
		return instance;
	}
	
	/**
	 * A private constructor means instances come only from the factory above, wrapping handles
	 * made by native code.
	 */
	private CoreImageRequest() {}

}
