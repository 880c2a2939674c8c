/*
 * Subclass of CoreSymbol whose native object carries a vector of ranges. The public constructor
 * creates the native object, or the factory wraps an existing handle. Ranges are read and written
 * as CoreVector handles.
 */
package com.sytenix.internal.jni;

public class CoreDistanceCompositeSceneSymbol extends CoreSymbol {
	public static CoreDistanceCompositeSceneSymbol createCoreDistanceCompositeSceneSymbolFromHandle(
			long handle) {
		if (handle == 0) return null;
		CoreDistanceCompositeSceneSymbol instance = new CoreDistanceCompositeSceneSymbol();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	public CoreDistanceCompositeSceneSymbol() {
		this.mHandle = nativeCreate();
	}

	private static native long nativeCreate();

	public CoreVector getRanges() {
		// The returned handle is wrapped by the CoreVector factory.
		return CoreVector.createCoreVectorFromHandle(nativeGetRanges(getHandle()));
	}

	native private static long nativeGetRanges(long handle);

	public void setRanges(final CoreVector ranges) {
		// A null ranges argument is sent to native code as handle 0.
		nativeSetRanges(getHandle(), ranges != null ? ranges.getHandle() : 0);
	}

	native private static void nativeSetRanges(long handle, long ranges);

}
