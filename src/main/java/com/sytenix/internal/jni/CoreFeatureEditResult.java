package com.sytenix.internal.jni;

/**
 * The result of an edit on a feature.
 */
public class CoreFeatureEditResult extends CoreEditResult {
	/**
	 * Adopts a native handle and returns null for 0. Anything the no-argument constructor chain
	 * allocated is released first.
	 */
	public static CoreFeatureEditResult createCoreFeatureEditResultFromHandle(long handle) {
		if (handle != 0L) {
			CoreFeatureEditResult coreFeatureEditResult = new CoreFeatureEditResult();
			if (coreFeatureEditResult.mHandle != 0L) {
				nativeDestroy(coreFeatureEditResult.mHandle);
			}
			coreFeatureEditResult.mHandle = handle;
			return coreFeatureEditResult;
		}
		return null;
	}

	private CoreFeatureEditResult() {
	}

	/**
	 * Results for each feature attachment of the edit.
	 */
	public CoreArray getAttachmentResults() {
		// Each call wraps the handle returned by native code in a new array object.
		return CoreArray.createFromHandle(nativeGetAttachmentResults(getHandle()));
	}

	/** @hidden */
	private static native long nativeGetAttachmentResults(long handle);

}
