package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Java side of a native element value that is addressed by a long handle. Every native method is
 * static and takes the handle explicitly, so no call depends on Java instance state. Nothing here
 * checks the handle before it crosses into native code.
 */
public class CoreElement implements Closeable {

  //region JNI Return Methods
  private static native boolean nativeIsEmpty(long handle);

  /**
   * Getters for object-valued types return a raw long handle, not a Java object. The caller gets a
   * plain number, so the compiler cannot catch a mix-up about which getter produced it or what
   * type it refers to.
   */
  private static native long nativeGetValueAsSyncGeodatabaseParameters(long handle);

  private static native long nativeGetValueAsSyncLayerOption(long handle);

  private static native long nativeGetValueAsSyncLayerResult(long handle);

  private static native long nativeGetValueAsTileCache(long handle);

  /**
   * TileImageFormat comes back as an int rather than a long, so it is not a handle like the
   * object-valued results around it. Don't pass it where a handle is expected.
   */
  private static native int nativeGetValueAsTileImageFormat(long handle);

  private static native long nativeGetValueAsTimeOnly(long handle);

  private static native long nativeGetValueAsTimestampOffset(long handle);

  private static native long nativeGetValueAsTokenCredential(long handle);

  private static native long nativeGetValueAsTokenInfo(long handle);

  private static native long nativeGetValueAsTrackingStatus(long handle);

  private static native long nativeGetValueAsTransportationNetworkDataset(long handle);

  private static native long nativeGetValueAsTravelMode(long handle);

  /**
   * UInt8 comes back as short because its range, 0 to 255, is larger than byte's maximum of 127.
   * In a byte, 200 would read as -56.
   */
  private static native short nativeGetValueAsUInt8(long handle);

  /**
   * UInt16 comes back as int because its range, 0 to 65535, is larger than short's maximum of
   * 32767.
   */
  private static native int nativeGetValueAsUInt16(long handle);

  /**
   * UInt32 is widened to long so its whole range, 0 to 4294967295, stays non-negative. An int
   * would show everything above 2147483647 as a negative number.
   */
  private static native long nativeGetValueAsUInt32(long handle);

  /**
   * UInt64 comes back in a signed long because Java has no wider primitive. A long tops out at
   * 2^63 - 1, so the upper half of the UInt64 range can only appear as negative longs; the bit
   * pattern of 2^64 - 1, for example, reads as -1. Use Long.toUnsignedString or
   * Long.compareUnsigned when printing or comparing it.
   */
  private static native long nativeGetValueAsUInt64(long handle);

  private static native long nativeGetValueAsUniqueValue(long handle);

  private static native long nativeGetValueAsUtilityAssetGroup(long handle);

  private static native long nativeGetValueAsUtilityAssetType(long handle);

  private static native long nativeGetValueAsUtilityAssociation(long handle);

  private static native long nativeGetValueAsUtilityAssociationsFilter(long handle);

  private static native long nativeGetValueAsUtilityCategory(long handle);

  private static native long nativeGetValueAsUtilityElement(long handle);

  private static native long nativeGetValueAsUtilityNetwork(long handle);

  private static native long nativeGetValueAsUtilityPropagator(long handle);

  private static native long nativeGetValueAsUtilityTraceFunction(long handle);

  private static native long nativeGetValueAsUtilityTraceFunctionBarrier(long handle);

  /**
   * UtilityTraceResultType is returned as an int, not a handle, just like TileImageFormat.
   */
  private static native int nativeGetValueAsUtilityTraceResultType(long handle);

  private static native long nativeGetValueAsVector(long handle);

  private static native long nativeGetValueAsVectorMarkerSymbolElement(long handle);

  private static native long nativeGetValueAsVectorTileCache(long handle);

  private static native long nativeGetValueAsWFSFeatureTable(long handle);

  private static native long nativeGetValueAsWFSLayerInfo(long handle);

  private static native long nativeGetValueAsWMSFeature(long handle);

  private static native long nativeGetValueAsWMSLayerInfo(long handle);

  private static native long nativeGetValueAsWMSSublayer(long handle);

  private static native long nativeGetValueAsWMTSLayerInfo(long handle);

  private static native long nativeGetValueAsWMTSTileMatrix(long handle);

  private static native long nativeGetValueAsWMTSTileMatrixSet(long handle);

  private static native long nativeGetValueAsWifiReading(long handle);

  private static native long nativeGetValueAsWorldview(long handle);

  private static native long nativeGetValueAsUtilityNamedTraceConfiguration(long handle);

  private static native long nativeGetValueAsUtilityAssociationGroupResult(long handle);

  private static native long nativeGetValueAsUtilityTerminalConfigurationPath(long handle);

  private static native long nativeGetValueAsUtilityFunctionTraceResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkState(long handle);

  private static native long nativeGetValueAsUtilityTerminalPath(long handle);

  private static native long nativeGetValueAsUtilityTraceResult(long handle);

  private static native long nativeGetValueAsUtilityAssociationsFilterResult(long handle);

  private static native long nativeGetValueAsUtilityRule(long handle);

  private static native long nativeGetValueAsUtilityTier(long handle);

  private static native long nativeGetValueAsUtilityDomainNetwork(long handle);

  private static native long nativeGetValueAsUtilityAssociationResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkAttribute(long handle);

  private static native long nativeGetValueAsUtilityTerminalConfiguration(long handle);

  private static native long nativeGetValueAsUtilityTierGroup(long handle);

  private static native long nativeGetValueAsUtilityGeometryTraceResult(long handle);

  private static native long nativeGetValueAsUtilityNetworkSource(long handle);

  private static native long nativeGetValueAsUtilityTerminal(long handle);

  private static native long nativeGetValueAsUtilityTraceFunctionOutput(long handle);

  //endregion

  //region JNI Set Methods
  private static native void nativeSetValueFromString(long handle, String value);

  /**
   * Int8 maps straight onto Java's signed byte (-128 to 127), so unlike UInt8 it needs no
   * widening.
   */
  private static native void nativeSetValueFromInt8(long handle, byte value);

  private static native void nativeSetValueFromInt16(long handle, short value);

  private static native void nativeSetValueFromInt32(long handle, int value);

  /**
   * Int64 and UInt64 setters share the long parameter type. Calling the wrong one compiles, but a
   * negative number is then read in the other signedness.
   */
  private static native void nativeSetValueFromInt64(long handle, long value);

  /**
   * The UInt8 setter takes a short to mirror the getter. Only 0 to 255 are UInt8 values, but the
   * short also accepts negatives and numbers above 255. Nothing on this side rejects them, so the
   * caller has to keep the range.
   */
  private static native void nativeSetValueFromUInt8(long handle, short value);

  /**
   * The UInt16 setter takes an int. Only 0 to 65535 are in range, and this declaration does not
   * check that.
   */
  private static native void nativeSetValueFromUInt16(long handle, int value);

  /**
   * The UInt32 setter takes a long. Only 0 to 4294967295 are in range, and this declaration does
   * not check that.
   */
  private static native void nativeSetValueFromUInt32(long handle, long value);

  /**
   * UInt64 is set from the same long type as Int64, and only the method name tells them apart.
   * Values from 2^63 to 2^64 - 1 have to be passed as negative longs, e.g. -1 for 2^64 - 1;
   * Long.parseUnsignedLong produces that form from decimal text.
   */
  private static native void nativeSetValueFromUInt64(long handle, long value);

  /**
   * Float32 maps to Java float and Float64 to double, so the widths match with no conversion.
   */
  private static native void nativeSetValueFromFloat32(long handle, float value);

  private static native void nativeSetValueFromFloat64(long handle, double value);

  /**
   * Bool maps directly to Java boolean.
   */
  private static native void nativeSetValueFromBool(long handle, boolean value);

  /**
   * Buffer is passed as a Java byte array. Nothing on this side checks it for null or length
   * before the native call.
   */
  private static native void nativeSetValueFromBuffer(long handle, byte[] value);

  /**
   * ClientReference is the only setter that takes an arbitrary Java Object instead of a primitive,
   * array or handle. Any Java reference can be stored into the native element through it.
   */
  private static native void nativeSetValueFromClientReference(long handle, Object value);

  /**
   * DateTime is passed as a bare long. Its unit and starting point are fixed by the native side,
   * not by this declaration.
   */
  private static native void nativeSetValueFromDateTime(long handle, long value);

  /**
   * From here on, object-valued setters take the source object's native handle as a long. The long
   * carries no type, so a handle of a different type than the method name still compiles.
   */
  private static native void nativeSetValueFromAggregateField(long handle, long value);

  private static native void nativeSetValueFromAggregateGeoElement(long handle, long value);

  /**
   * MapServiceImageFormat is set from an int rather than a handle. BasemapStyleLanguageStrategy,
   * RelationshipConstraintViolation, TileImageFormat and UtilityTraceResultType follow the same
   * pattern.
   */
  private static native void nativeSetValueFromMapServiceImageFormat(long handle, int value);

  private static native void nativeSetValueFromAggregationFeatureReduction(long handle,
      long value);

  private static native void nativeSetValueFromAnalysis(long handle, long value);

  private static native void nativeSetValueFromAnalysisOverlay(long handle, long value);

  private static native void nativeSetValueFromAnnotationSublayer(long handle, long value);

  private static native void nativeSetValueFromArcGISCredential(long handle, long value);

  private static native void nativeSetValueFromArcGISFeatureTable(long handle, long value);

  private static native void nativeSetValueFromArcGISSublayer(long handle, long value);

  private static native void nativeSetValueFromArcGISTokenInfo(long handle, long value);

  private static native void nativeSetValueFromArcadeEvaluationResult(long handle, long value);

  /**
   * Array is set from a handle to a native array, not from a Java array. Java byte arrays go
   * through the Buffer setter instead.
   */
  private static native void nativeSetValueFromArray(long handle, long value);

  private static native void nativeSetValueFromAttachment(long handle, long value);

  private static native void nativeSetValueFromAttributeParameterValue(long handle, long value);

  private static native void nativeSetValueFromBasemapStyleInfo(long handle, long value);

  private static native void nativeSetValueFromBasemapStyleLanguageInfo(long handle, long value);

  /**
   * BasemapStyleLanguageStrategy is set from an int, not from a handle.
   */
  private static native void nativeSetValueFromBasemapStyleLanguageStrategy(long handle,
      int value);

  private static native void nativeSetValueFromBeaconInfo(long handle, long value);

  private static native void nativeSetValueFromBookmark(long handle, long value);

  private static native void nativeSetValueFromChartImage(long handle, long value);

  private static native void nativeSetValueFromClassBreak(long handle, long value);

  private static native void nativeSetValueFromClientResponse(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityParameters(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityResult(long handle, long value);

  private static native void nativeSetValueFromClosestFacilityRoute(long handle, long value);

  private static native void nativeSetValueFromCodedValue(long handle, long value);

  private static native void nativeSetValueFromCodedValueDescription(long handle, long value);

  private static native void nativeSetValueFromColor(long handle, long value);

  private static native void nativeSetValueFromContingency(long handle, long value);

  private static native void nativeSetValueFromContingencyConstraintViolation(long handle,
      long value);

  private static native void nativeSetValueFromContingentValue(long handle, long value);

  private static native void nativeSetValueFromCostAttribute(long handle, long value);

  private static native void nativeSetValueFromDateOnly(long handle, long value);

  private static native void nativeSetValueFromDatumTransformation(long handle, long value);

  /**
   * Dictionary is set from a native handle, not from a Java Map.
   */
  private static native void nativeSetValueFromDictionary(long handle, long value);

  private static native void nativeSetValueFromDictionarySymbolStyleConfiguration(long handle,
      long value);

  private static native void nativeSetValueFromDirectionEvent(long handle, long value);

  private static native void nativeSetValueFromDirectionManeuver(long handle, long value);

  private static native void nativeSetValueFromDirectionMessage(long handle, long value);

  private static native void nativeSetValueFromDisplayFilter(long handle, long value);

  private static native void nativeSetValueFromDistanceSymbolRange(long handle, long value);

  private static native void nativeSetValueFromDomain(long handle, long value);

  private static native void nativeSetValueFromDownloadPreplannedOfflineMapParameters(long handle,
      long value);

  private static native void nativeSetValueFromDynamicEntity(long handle, long value);

  private static native void nativeSetValueFromDynamicEntityObservation(long handle, long value);

  private static native void nativeSetValueFromENCDataset(long handle, long value);

  private static native void nativeSetValueFromENCFeature(long handle, long value);

  private static native void nativeSetValueFromEditResult(long handle, long value);

  private static native void nativeSetValueFromElevationSource(long handle, long value);

  /**
   * Error values are stored through a handle just like other objects. An element can therefore
   * carry an error as its value rather than signalling through an exception here.
   */
  private static native void nativeSetValueFromError(long handle, long value);

  private static native void nativeSetValueFromEstimateTileCacheSizeResult(long handle, long value);

  private static native void nativeSetValueFromExportTileCacheParameters(long handle, long value);

  private static native void nativeSetValueFromExportVectorTilesParameters(long handle, long value);

  private static native void nativeSetValueFromExtensionLicense(long handle, long value);

  private static native void nativeSetValueFromFacility(long handle, long value);

  private static native void nativeSetValueFromFeature(long handle, long value);

  private static native void nativeSetValueFromFeatureCollectionTable(long handle, long value);

  private static native void nativeSetValueFromFeatureEditResult(long handle, long value);

  private static native void nativeSetValueFromFeatureQueryResult(long handle, long value);

  private static native void nativeSetValueFromFeatureSubtype(long handle, long value);

  private static native void nativeSetValueFromFeatureTable(long handle, long value);

  private static native void nativeSetValueFromFeatureTemplate(long handle, long value);

  private static native void nativeSetValueFromFeatureType(long handle, long value);

  private static native void nativeSetValueFromField(long handle, long value);

  private static native void nativeSetValueFromFieldDescription(long handle, long value);

  private static native void nativeSetValueFromFieldGroup(long handle, long value);

  private static native void nativeSetValueFromFloorFacility(long handle, long value);

  private static native void nativeSetValueFromFloorLevel(long handle, long value);

  private static native void nativeSetValueFromFloorSite(long handle, long value);

  /**
   * GUID is set from a long handle, not from its value bits, so the long here is not the
   * identifier itself.
   */
  private static native void nativeSetValueFromGUID(long handle, long value);

  private static native void nativeSetValueFromGenerateGeodatabaseParameters(long handle,
      long value);

  private static native void nativeSetValueFromGenerateLayerOption(long handle, long value);

  private static native void nativeSetValueFromGenerateOfflineMapParameterOverrides(long handle,
      long value);

  private static native void nativeSetValueFromGenerateOfflineMapParameters(long handle, long value);

  private static native void nativeSetValueFromGeoPackageFeatureTable(long handle, long value);

  private static native void nativeSetValueFromGeoPackageRaster(long handle, long value);

  private static native void nativeSetValueFromGeocodeResult(long handle, long value);

  private static native void nativeSetValueFromGeodatabase(long handle, long value);

  private static native void nativeSetValueFromGeodatabaseDeltaInfo(long handle, long value);

  private static native void nativeSetValueFromGeodatabaseFeatureTable(long handle, long value);

  private static native void nativeSetValueFromGeographicTransformationStep(long handle, long value);

  private static native void nativeSetValueFromGeometricEffect(long handle, long value);

  private static native void nativeSetValueFromGeometry(long handle, long value);

  private static native void nativeSetValueFromGeometryEditorElement(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingFeatureSet(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameter(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameterInfo(long handle, long value);

  private static native void nativeSetValueFromGeoprocessingParameters(long handle, long value);

  private static native void nativeSetValueFromGraphic(long handle, long value);

  private static native void nativeSetValueFromGraphicsOverlay(long handle, long value);

  private static native void nativeSetValueFromHorizontalVerticalTransformationStep(long handle,
      long value);

  private static native void nativeSetValueFromIAPConfiguration(long handle, long value);

  private static native void nativeSetValueFromIAPCredential(long handle, long value);

  private static native void nativeSetValueFromIAPTokenInfo(long handle, long value);

  private static native void nativeSetValueFromIdInfo(long handle, long value);

  private static native void nativeSetValueFromIdentifyGeometryEditorResult(long handle,
      long value);

  private static native void nativeSetValueFromIdentifyGraphicsOverlayResult(long handle,
      long value);

  private static native void nativeSetValueFromIdentifyLayerResult(long handle, long value);

  private static native void nativeSetValueFromImage(long handle, long value);

  private static native void nativeSetValueFromImageFrame(long handle, long value);

  private static native void nativeSetValueFromImageOverlay(long handle, long value);

  private static native void nativeSetValueFromIncident(long handle, long value);

  private static native void nativeSetValueFromItemResourceCache(long handle, long value);

  private static native void nativeSetValueFromJob(long handle, long value);

  private static native void nativeSetValueFromJobMessage(long handle, long value);

  private static native void nativeSetValueFromKMLGeometry(long handle, long value);

  private static native void nativeSetValueFromKMLNode(long handle, long value);

  private static native void nativeSetValueFromKMLSchema(long handle, long value);

  private static native void nativeSetValueFromKMLSchemaData(long handle, long value);

  private static native void nativeSetValueFromKMLSimpleField(long handle, long value);

  private static native void nativeSetValueFromKMLTrack(long handle, long value);

  private static native void nativeSetValueFromKMLTrackElement(long handle, long value);

  private static native void nativeSetValueFromLabelDefinition(long handle, long value);

  private static native void nativeSetValueFromLabelStackSeparator(long handle, long value);

  private static native void nativeSetValueFromLabelingInfo(long handle, long value);

  private static native void nativeSetValueFromLayer(long handle, long value);

  private static native void nativeSetValueFromLegendInfo(long handle, long value);

  private static native void nativeSetValueFromLevelOfDetail(long handle, long value);

  private static native void nativeSetValueFromLicenseInfo(long handle, long value);

  private static native void nativeSetValueFromLocation(long handle, long value);

  private static native void nativeSetValueFromLocatorAttribute(long handle, long value);

  private static native void nativeSetValueFromMap(long handle, long value);

  private static native void nativeSetValueFromNMEASatelliteInfo(long handle, long value);

  private static native void nativeSetValueFromOAuthApplicationCredential(long handle, long value);

  private static native void nativeSetValueFromOAuthApplicationTokenInfo(long handle, long value);

  private static native void nativeSetValueFromOAuthUserCredential(long handle, long value);

  private static native void nativeSetValueFromOAuthUserTokenInfo(long handle, long value);

  private static native void nativeSetValueFromOGCFeatureCollectionInfo(long handle, long value);

  private static native void nativeSetValueFromOGCFeatureCollectionTable(long handle, long value);

  private static native void nativeSetValueFromOfflineCapability(long handle, long value);

  private static native void nativeSetValueFromOfflineMapCapabilities(long handle, long value);

  private static native void nativeSetValueFromOfflineMapParametersKey(long handle, long value);

  private static native void nativeSetValueFromOfflineMapSyncLayerResult(long handle, long value);

  private static native void nativeSetValueFromOfflineMapSyncParameters(long handle, long value);

  private static native void nativeSetValueFromOfflineMapUpdatesInfo(long handle, long value);

  private static native void nativeSetValueFromOrderBy(long handle, long value);

  private static native void nativeSetValueFromPointBarrier(long handle, long value);

  private static native void nativeSetValueFromPolygonBarrier(long handle, long value);

  private static native void nativeSetValueFromPolylineBarrier(long handle, long value);

  private static native void nativeSetValueFromPopup(long handle, long value);

  private static native void nativeSetValueFromPopupAttachment(long handle, long value);

  private static native void nativeSetValueFromPopupElement(long handle, long value);

  private static native void nativeSetValueFromPopupExpression(long handle, long value);

  private static native void nativeSetValueFromPopupExpressionEvaluation(long handle, long value);

  private static native void nativeSetValueFromPopupField(long handle, long value);

  private static native void nativeSetValueFromPopupMedia(long handle, long value);

  private static native void nativeSetValueFromPopupRelatedFeaturesSortOrder(long handle,
      long value);

  private static native void nativeSetValueFromPortal(long handle, long value);

  private static native void nativeSetValueFromPortalItem(long handle, long value);

  private static native void nativeSetValueFromPreplannedMapArea(long handle, long value);

  private static native void nativeSetValueFromQueryParameters(long handle, long value);

  private static native void nativeSetValueFromRasterCell(long handle, long value);

  private static native void nativeSetValueFromRelatedFeatureQueryResult(long handle, long value);

  /**
   * RelationshipConstraintViolation is set from an int. The ContingencyConstraintViolation setter
   * takes a long handle instead, so the two are not interchangeable despite the similar names.
   */
  private static native void nativeSetValueFromRelationshipConstraintViolation(long handle,
      int value);

  private static native void nativeSetValueFromRelationshipInfo(long handle, long value);

  private static native void nativeSetValueFromRequestAttachment(long handle, long value);

  private static native void nativeSetValueFromRestrictionAttribute(long handle, long value);

  private static native void nativeSetValueFromRoute(long handle, long value);

  private static native void nativeSetValueFromRouteParameters(long handle, long value);

  private static native void nativeSetValueFromRouteResult(long handle, long value);

  private static native void nativeSetValueFromScaleRangeDisplayFilter(long handle, long value);

  private static native void nativeSetValueFromScene(long handle, long value);

  private static native void nativeSetValueFromServiceAreaFacility(long handle, long value);

  private static native void nativeSetValueFromServiceAreaParameters(long handle, long value);

  private static native void nativeSetValueFromServiceAreaPolygon(long handle, long value);

  private static native void nativeSetValueFromServiceAreaPolyline(long handle, long value);

  private static native void nativeSetValueFromServiceAreaResult(long handle, long value);

  private static native void nativeSetValueFromServiceFeatureTable(long handle, long value);

  private static native void nativeSetValueFromServiceGeodatabase(long handle, long value);

  private static native void nativeSetValueFromSnapRules(long handle, long value);

  private static native void nativeSetValueFromSnapSourceSettings(long handle, long value);

  private static native void nativeSetValueFromStatisticDefinition(long handle, long value);

  private static native void nativeSetValueFromStatisticRecord(long handle, long value);

  private static native void nativeSetValueFromStatisticsQueryParameters(long handle, long value);

  private static native void nativeSetValueFromStatisticsQueryResult(long handle, long value);

  private static native void nativeSetValueFromStop(long handle, long value);

  private static native void nativeSetValueFromSubtypeSublayer(long handle, long value);

  private static native void nativeSetValueFromSubtypeSubtable(long handle, long value);

  private static native void nativeSetValueFromSuggestResult(long handle, long value);

  private static native void nativeSetValueFromSymbol(long handle, long value);

  private static native void nativeSetValueFromSymbolLayer(long handle, long value);

  private static native void nativeSetValueFromSymbolStyle(long handle, long value);

  private static native void nativeSetValueFromSymbolStyleSearchParameters(long handle, long value);

  private static native void nativeSetValueFromSymbolStyleSearchResult(long handle, long value);

  private static native void nativeSetValueFromSyncGeodatabaseParameters(long handle,
      long value);

  private static native void nativeSetValueFromSyncLayerOption(long handle, long value);

  private static native void nativeSetValueFromSyncLayerResult(long handle, long value);

  private static native void nativeSetValueFromTileCache(long handle, long value);

  /**
   * TileImageFormat is set from an int, matching what its getter returns.
   */
  private static native void nativeSetValueFromTileImageFormat(long handle, int value);

  private static native void nativeSetValueFromTimeOnly(long handle, long value);

  private static native void nativeSetValueFromTimestampOffset(long handle, long value);

  private static native void nativeSetValueFromTokenCredential(long handle, long value);

  private static native void nativeSetValueFromTokenInfo(long handle, long value);

  private static native void nativeSetValueFromTrackingStatus(long handle, long value);

  private static native void nativeSetValueFromTransportationNetworkDataset(long handle,
      long value);

  private static native void nativeSetValueFromTravelMode(long handle, long value);

  private static native void nativeSetValueFromUniqueValue(long handle, long value);

  private static native void nativeSetValueFromUtilityAssetType(long handle, long value);

  private static native void nativeSetValueFromUtilityAssociation(long handle, long value);

  private static native void nativeSetValueFromUtilityAssociationsFilter(long handle, long value);

  private static native void nativeSetValueFromUtilityCategory(long handle, long value);

  private static native void nativeSetValueFromUtilityElement(long handle, long value);

  private static native void nativeSetValueFromUtilityNetwork(long handle, long value);

  private static native void nativeSetValueFromUtilityPropagator(long handle, long value);

  private static native void nativeSetValueFromUtilityTraceFunction(long handle, long value);

  private static native void nativeSetValueFromUtilityTraceFunctionBarrier(long handle, long value);

  /**
   * UtilityTraceResultType is set from an int, matching what its getter returns.
   */
  private static native void nativeSetValueFromUtilityTraceResultType(long handle, int value);

  private static native void nativeSetValueFromVector(long handle, long value);

  private static native void nativeSetValueFromVectorMarkerSymbolElement(long handle, long value);

  private static native void nativeSetValueFromVectorTileCache(long handle, long value);

  private static native void nativeSetValueFromWFSFeatureTable(long handle, long value);

  private static native void nativeSetValueFromWFSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMSFeature(long handle, long value);

  private static native void nativeSetValueFromWMSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMSSublayer(long handle, long value);

  private static native void nativeSetValueFromWMTSLayerInfo(long handle, long value);

  private static native void nativeSetValueFromWMTSTileMatrix(long handle, long value);

  private static native void nativeSetValueFromWMTSTileMatrixSet(long handle, long value);

  private static native void nativeSetValueFromWifiReading(long handle, long value);

  private static native void nativeSetValueFromWorldview(long handle, long value);

  //endregion
}
