/*
 * Subclass of CoreRequest that can be created only through the factory, which adopts a nonzero
 * native handle or returns null for zero.
 */
package com.sytenix.internal.jni;

public class CoreJSONRequest extends CoreRequest {

	public static CoreJSONRequest createCoreJSONRequestFromHandle(long handle) {
		if (handle == 0) return null;
		CoreJSONRequest that = new CoreJSONRequest();
		if (that.mHandle != 0) {
			nativeDestroy(that.mHandle);
		}
		that.mHandle = handle;
		return that;
	}


	private CoreJSONRequest() {

		super();
	}

}
