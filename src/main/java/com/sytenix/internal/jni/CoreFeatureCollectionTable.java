package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Feature table held through a native handle. It can be iterated as a feature set.
 */
public class CoreFeatureCollectionTable extends CoreFeatureTable implements CoreFeatureSet {
	/**
	 * Adopts a native handle and returns null for 0. Anything the no-argument constructor chain
	 * allocated is released first.
	 */
	public static CoreFeatureCollectionTable createCoreFeatureCollectionTableFromHandle(long handle) {
		if (handle != 0L) {
			CoreFeatureCollectionTable coreFeatureCollectionTable = new CoreFeatureCollectionTable();
			if (coreFeatureCollectionTable.mHandle != 0L) {
				nativeDestroy(coreFeatureCollectionTable.mHandle);
			}
			coreFeatureCollectionTable.mHandle = handle;
			return coreFeatureCollectionTable;
		}
		return null;
	}

	/**
	 * Private; the factory uses it and sets mHandle afterwards.
	 */
	private CoreFeatureCollectionTable() {
	}

	/**
	 * Creates a new FeatureCollectionTable from the given vector, geometry type and spatial reference.
	 *
	 * @param expressionSets The vector of features to display
	 * @param geometryType The geometry type of the features to display
	 * @param spatialReference The spatial reference of the features to display
	 */
	public CoreFeatureCollectionTable(CoreVector expressionSets, CoreGeometryType geometryType, CoreSpatialReference spatialReference) {
		// geometryType must not be null: getValue() is called on it directly. The other arguments
		// map null to handle 0.
		mHandle = nativeCreateWith(expressionSets != null ? expressionSets.getHandle() : 0L, geometryType.getValue(), spatialReference != null ? spatialReference.getHandle() : 0L);
	}

	/**
	 * Creates a FeatureCollectionTable from the FeatureSet.
	 *
	 * @param featureSet The FeatureSet from which you wish to create the FeatureCollectionTable.
	 */
	public CoreFeatureCollectionTable(CoreElement featureSet) {
		// A null feature set is passed to native code as handle 0.
		mHandle = nativeCreateWithFeatureSet(featureSet != null ? featureSet.getHandle() : 0L);
	}

	/**
	 * Creates a new FeatureCollectionTable using values from a list of GeoElements.
	 *
	 * @param geoElements The list of GeoElements for all features to display
	 * @param fields The fields of the table
	 */
	public CoreFeatureCollectionTable(CoreVector geoElements, CoreVector fields) {
		mHandle = nativeCreateWithGeoElements(geoElements != null ? geoElements.getHandle() : 0L, fields != null ? fields.getHandle() : 0L);
	}

	/**
	 * Creates a new FeatureCollectionTable from the given vector, geometry type, spatial reference and Z/M flags.
	 *
	 * @param expressionSets The vector of features to display
	 * @param geometryType The geometry type of the features to display
	 * @param spatialReference The spatial reference of the features to display
	 * @param hasZ Whether the features have a Z component
	 * @param hasM Whether the features have an M component
	 */
	public CoreFeatureCollectionTable(CoreVector expressionSets, CoreGeometryType geometryType, CoreSpatialReference spatialReference, boolean hasZ, boolean hasM) {
		// Same rule as the three-argument constructor: geometryType must be non-null. hasZ and
		// hasM go to native code unchanged.
		mHandle = nativeCreateWithZM(expressionSets != null ? expressionSets.getHandle() : 0L, geometryType.getValue(), spatialReference != null ? spatialReference.getHandle() : 0L, hasZ, hasM);
	}

	/**
	 * Gets the ArcGISFeatureLayerInfo of the table.
	 */
	public CoreArcGISFeatureLayerInfo getLayerInfo() {
		return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
	}

	/**
	 * Gets the renderer of the table.
	 */
	public CoreRenderer getRenderer() {
		return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	/**
	 * @hidden
	 */
	public void setRenderer(CoreRenderer renderer) {
		nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0L);
	}

	/**
	 * The title of the table.
	 */
	public String getTitle() {
		// Native code returns UTF-8 bytes. A null array yields null.
		byte[] value = nativeGetTitle(getHandle());
		if (value != null) {
			return new String(value, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * @hidden
	 */
	public void setTitle(String value) {
		// The Java string is passed as is; no UTF-8 encoding happens on this side.
		nativeSetTitle(getHandle(), value);
	}

	/**
	 * Gets the symbol override of the specified feature.
	 */
	public CoreSymbol getSymbolOverride(CoreFeature featureWithSymbolOverride) {
		// A null feature is passed as handle 0.
		return CoreSymbol.createFromHandle(nativeGetSymbolOverride(getHandle(), featureWithSymbolOverride != null ? featureWithSymbolOverride.getHandle() : 0L));
	}

	/** @hidden
	 */
	@Override
	public CoreIterator iterator() {
		return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
	}

	/**
	 * Sets the popup definition override of the specified feature.
	 */
	public void setPopupDefinitionOverride(CoreFeature featureWithPopupDefinitionOverride, CorePopupDefinition popupDefinitionOverride) {
		// Either argument may be null and is then passed as handle 0.
		nativeSetPopupDefinitionOverride(getHandle(), featureWithPopupDefinitionOverride != null ? featureWithPopupDefinitionOverride.getHandle() : 0L, popupDefinitionOverride != null ? popupDefinitionOverride.getHandle() : 0L);
	}

	/**
	 * Sets the symbol override of the specified feature.
	 */
	public void setSymbolOverride(CoreFeature featureWithSymbolOverride, CoreSymbol symbolOverride) {
		// Either argument may be null and is then passed as handle 0.
		nativeSetSymbolOverride(getHandle(), featureWithSymbolOverride != null ? featureWithSymbolOverride.getHandle() : 0L, symbolOverride != null ? symbolOverride.getHandle() : 0L);
	}

	/** @hidden */
	private static native long nativeCreateWith(long expression_sets, int geometry_type, long spatial_reference);

	/** @hidden */
	private static native long nativeCreateWithFeatureSet(long feature_set);

	/** @hidden */
	private static native long nativeCreateWithGeoElements(long geo_elements, long fields);

	/** @hidden */
	private static native long nativeCreateWithZM(long expression_sets, int geometry_type, long spatial_reference, boolean has_z, boolean has_m);

	/** @hidden */
	private static native long nativeGetLayerInfo(long handle);

	/** @hidden */
	private static native long nativeGetRenderer(long handle);

	/** @hidden */
	private static native void nativeSetRenderer(long handle, long renderer);

	/** @hidden */
	private static native byte[] nativeGetTitle(long handle);

	/** @hidden */
	private static native void nativeSetTitle(long handle, String title);

	/** @hidden */
	private static native long nativeGetSymbolOverride(long handle, long feature_with_symbol_override);

	/** @hidden */
	private static native long nativeIterator(long handle);

	/** @hidden */
	private static native void nativeSetPopupDefinitionOverride(long handle, long feature_with_popup_definition_override, long popup_definition_override);

	/** @hidden */
	private static native void nativeSetSymbolOverride(long handle, long feature_with_symbol_override, long symbol_override);

}
