package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A layer that displays dimension features.
 */
public class CoreDimensionLayer extends CoreLayer
{
	public static CoreDimensionLayer createCoreDimensionLayerFromHandle(long handle)
	{
		// Handle 0 yields null. Otherwise the handle is stored in a new layer built with the
		// private constructor.
		CoreDimensionLayer coreObj = null;
		if(handle != 0)
		{
			coreObj = new CoreDimensionLayer();
			// The superclass constructor runs first and may have set mHandle. That handle is
			// destroyed before being overwritten.
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			coreObj.mHandle = handle;
		}
		return coreObj;
	}

	private CoreDimensionLayer()
	{
	}

	/**
	 * Creates a dimension layer with the specified feature table.
	 */
	public CoreDimensionLayer(CoreArcGISFeatureTable featureTable)
	{
		mHandle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0L);
	}

	/**
	 * Creates a dimension layer from an item with the given layer ID.
	 * @param item Item to load the layer from.
	 * @param layerId The ID of the layer within the item.
	 */
	public CoreDimensionLayer(CoreItem item , long layerId)
	{
		// layerId is passed unchanged, and a null item is sent as handle 0.
		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0L , layerId);
	}

	/**
	 * Creates a dimension layer from a URI.
	 */
	public CoreDimensionLayer(String featureServiceUrl)
	{
		// The URL goes to native code as is, null included.
		mHandle = nativeCreateWithURI(featureServiceUrl);
	}

	/**
	 * Returns the URI of the layer.
	 */
	public String getURI()
	{
		byte[] resultByteArray;
		String strOut = null;
		// A null byte array gives null, not an empty string. Bytes are decoded as UTF-8.
		resultByteArray = nativeGetURI(getHandle());
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	/**
	 * The label barrier weight of the dimension layer.
	 */
	public CoreLabelBarrierWeight getBarrierWeight()
	{
		return CoreLabelBarrierWeight.fromValue(nativeGetBarrierWeight(getHandle()));
	}

	public void setBarrierWeight(CoreLabelBarrierWeight newValue)
	{
		// A null barrier weight throws NullPointerException here, unlike object arguments, which
		// are sent as handle 0.
		nativeSetBarrierWeight(getHandle() , newValue.getValue());
		return;
	}

	/**
	 * The definition expression for the dimension layer.
	 */
	public String getDefinitionExpression()
	{
		byte[] resultByteArray;
		String strOut = null;
		resultByteArray = nativeGetDefinitionExpression(getHandle());
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	public void setDefinitionExpression(String newValue)
	{
		// The string is handed to native code unchanged, null included.
		nativeSetDefinitionExpression(getHandle() , newValue);
		return;
	}

	/**
	 * The feature table of the layer.
	 */
	public CoreArcGISFeatureTable getFeatureTable()
	{
		// The general factory's result is cast. A wrapper of any other type would throw
		// ClassCastException here.
		return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
	}

	/**
	 * The layer ID of the dimension layer.
	 */
	public long getLayerId()
	{
		return (long) nativeGetLayerId(getHandle());
	}

	/**
	 * The reference scale of the dimension layer.
	 */
	public double getReferenceScale()
	{
		return (double) nativeGetReferenceScale(getHandle());
	}

	/**
	 * Clears any features that are currently selected.
	 */
	public void clearSelection()
	{
		nativeClearSelection(getHandle());
		return;
	}

	/**
	 * Asynchronously gets the features that are currently selected in the dimension layer.
	 */
	public CoreTask getSelectedFeaturesAsync()
	{
		// The returned task is null when native code returns handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
	}

	/**
	 * Marks all features as visible.
	 */
	public void resetFeaturesVisible()
	{
		nativeResetFeaturesVisible(getHandle());
		return;
	}

	/**
	 * Adds the specified feature to the current selection.
	 */
	public void selectFeature(CoreFeature feature)
	{
		nativeSelectFeature(getHandle() , feature != null ? feature.getHandle() : 0L);
		return;
	}

	/**
	 * Adds the specified features to the current selection.
	 */
	public void selectFeatures(CoreArray features)
	{
		// The array is passed by handle; a null array is sent as 0.
		nativeSelectFeatures(getHandle() , features != null ? features.getHandle() : 0L);
		return;
	}

	/**
	 * Asynchronously selects the features that match the query.
	 * @param parameters The parameters filtering the features to select.
	 * @param selectionMode The selection mode to use when making the selection.
	 */
	public CoreTask selectFeaturesAsync(CoreQueryParameters parameters , CoreSelectionMode selectionMode)
	{
		// A null selectionMode throws NullPointerException before native code runs. Null
		// parameters are sent as handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesAsync(getHandle() , parameters != null ? parameters.getHandle() : 0L , selectionMode.getValue()));
	}

	/**
	 * Sets a specified feature's visibility.
	 */
	public void setFeatureVisible(CoreFeature feature , boolean visible)
	{
		// A null feature is sent as handle 0.
		nativeSetFeatureVisible(getHandle() , feature != null ? feature.getHandle() : 0L , (boolean) visible);
		return;
	}

	/**
	 * Sets a collection of features' visibility.
	 */
	public void setFeaturesVisible(CoreArray features , boolean visible)
	{
		// One visibility value applies to every feature in the array; a null array is sent as
		// handle 0.
		nativeSetFeaturesVisible(getHandle() , features != null ? features.getHandle() : 0L , (boolean) visible);
		return;
	}

	/**
	 * Removes the specified feature from the current selection.
	 */
	public void unselectFeature(CoreFeature feature)
	{
		nativeUnselectFeature(getHandle() , feature != null ? feature.getHandle() : 0L);
		return;
	}

	/**
	 * Removes the specified features from the current selection.
	 */
	public void unselectFeatures(CoreArray features)
	{
		nativeUnselectFeatures(getHandle() , features != null ? features.getHandle() : 0L);
		return;
	}

	// Native methods
	private native static void nativeClearSelection(long nativeHandle);
	private native static long nativeCreateWithFeatureTable(long retainedArcGISFeatureTable);
	private native static long nativeCreateWithItem(long retainedPortalItem,long layerId);
	private native static long nativeCreateWithURI(String featureServiceUrl);
	private native static int nativeGetBarrierWeight(long nativeHandle);
	private native static byte[] nativeGetDefinitionExpression(long nativeHandle);
	private native static long nativeGetFeatureTable(long nativeHandle);
	private native static long nativeGetLayerId(long nativeHandle);
	private native static double nativeGetReferenceScale(long nativeHandle);
	private native static long nativeGetSelectedFeaturesAsync(long nativeHandle);
	private native static byte[] nativeGetURI(long nativeHandle);
	private native static void nativeResetFeaturesVisible(long nativeHandle);
	private native static void nativeSelectFeature(long nativeHandle,long retainedFeature);
	private native static void nativeSelectFeatures(long nativeHandle,long retainedArray);
	private native static long nativeSelectFeaturesAsync(long nativeHandle,long retainedQueryParameters,int selectionMode);
	private native static void nativeSetBarrierWeight(long nativeHandle,int nativeValue);
	private native static void nativeSetDefinitionExpression(long nativeHandle,String nativeValue);
	private native static void nativeSetFeatureVisible(long nativeHandle,long retainedFeature,boolean visible);
	private native static void nativeSetFeaturesVisible(long nativeHandle,long retainedArray,boolean visible);
	private native static void nativeUnselectFeature(long nativeHandle,long retainedFeature);
	private native static void nativeUnselectFeatures(long nativeHandle,long retainedArray);

}
