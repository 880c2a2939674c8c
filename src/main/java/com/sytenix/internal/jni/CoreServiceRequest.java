/*
 * Request type that is only built by wrapping an existing native handle. The factory returns null
 * for handle 0 and otherwise adopts the handle.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("unused")
public class CoreServiceRequest extends CoreRequest {
	private CoreServiceRequest() {
	}
	public static CoreServiceRequest createCoreServiceRequestFromHandle(long handle) {
		if (handle != 0) {
			CoreServiceRequest obj = new CoreServiceRequest();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}
}
