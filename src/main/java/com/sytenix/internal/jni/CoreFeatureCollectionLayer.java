/*
 * Wraps a native feature collection layer and reaches it only through the handle inherited from
 * CoreLayer. Instances either adopt an existing handle through the static factory or get one from
 * a native call built on a feature collection. Each getter wraps a fresh native result.
 */
package com.sytenix.internal.jni;

public class CoreFeatureCollectionLayer extends CoreLayer {
	/**
	 * Returns null for a zero handle. Otherwise it adopts the handle, first releasing any handle
	 * already set so that none is lost when it is overwritten.
	 */
	public static CoreFeatureCollectionLayer createCoreFeatureCollectionLayerFromHandle(long handle) {
		if (handle != 0L) {
			CoreFeatureCollectionLayer coreFeatureCollectionLayer = new CoreFeatureCollectionLayer();
			if (coreFeatureCollectionLayer.mHandle != 0L) {
				nativeDestroy(coreFeatureCollectionLayer.mHandle);
			}
			coreFeatureCollectionLayer.mHandle = handle;
			return coreFeatureCollectionLayer;
		}
		return null;
	}

	private CoreFeatureCollectionLayer() {
	}

	/**
	 * Creates a FeatureCollectionLayer from a feature collection.
	 *
	 * @param featureCollection The FeatureCollection from which to create the layer.
	 */
	public CoreFeatureCollectionLayer(CoreFeatureCollection featureCollection) {
		// A null collection is passed to the native side as a zero handle.
		mHandle = nativeCreateWithFeatureCollection(featureCollection != null ? featureCollection.getHandle() : 0L);
	}

	/**
	 * The feature collection loaded in the layer.
	 */
	public CoreFeatureCollection getFeatureCollection() {
		// Returns null when the native side gives back a zero handle.
		return CoreFeatureCollection.createCoreFeatureCollectionFromHandle(nativeGetFeatureCollection(getHandle()));
	}

	public CoreArrayObservable getLayers() {
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetLayers(getHandle()));
	}

	/** @hidden */
	private static native long nativeCreateWithFeatureCollection(long feature_collection);

	/** @hidden */
	private static native long nativeGetFeatureCollection(long handle);

	/** @hidden */
	private static native long nativeGetLayers(long handle);

}
