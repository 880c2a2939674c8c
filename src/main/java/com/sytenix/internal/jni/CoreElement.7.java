package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Java side of a native element that can hold one value of many kinds: primitives, strings, int
 * codes, a Java object, or handles to other native objects. Every native method is static and
 * works on raw long handles, so it can be called without an instance of this class. Implementing
 * Closeable lets instances be used in try-with-resources.
 */
public class CoreElement implements Closeable {

    /**
     * Each nativeFromX takes a native handle to an object of type X and returns a handle to an
     * element holding it. Handles are plain longs, so the compiler cannot catch a mismatch:
     * passing a Map handle to nativeFromLayer compiles without complaint. Keep the handle's real
     * type aligned with the method name.
     */
    private static native long nativeFromGraphic(long handle);

    private static native long nativeFromGraphicsOverlay(long handle);

    private static native long nativeFromHorizontalVerticalTransformationStep(long handle);

    private static native long nativeFromIAPConfiguration(long handle);

    private static native long nativeFromIAPCredential(long handle);

    private static native long nativeFromIAPTokenInfo(long handle);

    private static native long nativeFromIdInfo(long handle);

    private static native long nativeFromIdentifyGeometryEditorResult(long handle);

    private static native long nativeFromIdentifyGraphicsOverlayResult(long handle);

    private static native long nativeFromIdentifyLayerResult(long handle);

    private static native long nativeFromImage(long handle);

    private static native long nativeFromImageFrame(long handle);

    private static native long nativeFromImageOverlay(long handle);

    private static native long nativeFromIncident(long handle);

    /**
     * The signed integer setters use the Java type of exactly the same width (Int8 byte, Int16
     * short, Int32 int, Int64 long), so every Java value of that type is in range and no widening
     * or checking is needed.
     */
    private static native long nativeFromInt16(short value);

    private static native long nativeFromInt32(int value);

    private static native long nativeFromInt64(long value);

    private static native long nativeFromInt8(byte value);

    private static native long nativeFromItemResourceCache(long handle);

    private static native long nativeFromJob(long handle);

    private static native long nativeFromJobMessage(long handle);

    private static native long nativeFromKMLGeometry(long handle);

    private static native long nativeFromKMLNode(long handle);

    private static native long nativeFromKMLSchema(long handle);

    private static native long nativeFromKMLSchemaData(long handle);

    private static native long nativeFromKMLSimpleField(long handle);

    private static native long nativeFromKMLTrack(long handle);

    private static native long nativeFromKMLTrackElement(long handle);

    private static native long nativeFromLabelDefinition(long handle);

    private static native long nativeFromLabelStackSeparator(long handle);

    private static native long nativeFromLabelingInfo(long handle);

    private static native long nativeFromLayer(long handle);

    private static native long nativeFromLegendInfo(long handle);

    private static native long nativeFromLevelOfDetail(long handle);

    private static native long nativeFromLicenseInfo(long handle);

    private static native long nativeFromLocalFeatureEdit(long handle);

    private static native long nativeFromLocation(long handle);

    private static native long nativeFromLocatorAttribute(long handle);

    private static native long nativeFromMap(long handle);

    /**
     * Takes an int code, not a handle. No native object stands behind the argument, only the
     * number. The matching getter, nativeGetValueAsMapServiceImageFormat, returns the same kind of
     * int, so codes written here should read back unchanged.
     */
    private static native long nativeFromMapServiceImageFormat(int value);

    private static native long nativeFromNMEASatelliteInfo(long handle);

    private static native long nativeFromOAuthApplicationCredential(long handle);

    private static native long nativeFromOAuthApplicationTokenInfo(long handle);

    private static native long nativeFromOAuthUserCredential(long handle);

    private static native long nativeFromOAuthUserTokenInfo(long handle);

    private static native long nativeFromOGCFeatureCollectionInfo(long handle);

    private static native long nativeFromOGCFeatureCollectionTable(long handle);

    private static native long nativeFromOfflineCapability(long handle);

    private static native long nativeFromOfflineMapCapabilities(long handle);

    private static native long nativeFromOfflineMapParametersKey(long handle);

    private static native long nativeFromOfflineMapSyncLayerResult(long handle);

    private static native long nativeFromOfflineMapSyncParameters(long handle);

    private static native long nativeFromOfflineMapUpdatesInfo(long handle);

    private static native long nativeFromOrderBy(long handle);

    private static native long nativeFromPointBarrier(long handle);

    private static native long nativeFromPolygonBarrier(long handle);

    private static native long nativeFromPolylineBarrier(long handle);

    private static native long nativeFromPopup(long handle);

    private static native long nativeFromPopupAttachment(long handle);

    private static native long nativeFromPopupElement(long handle);

    private static native long nativeFromPopupExpression(long handle);

    private static native long nativeFromPopupExpressionEvaluation(long handle);

    private static native long nativeFromPopupField(long handle);

    private static native long nativeFromPopupMedia(long handle);

    private static native long nativeFromPopupRelatedFeaturesSortOrder(long handle);

    private static native long nativeFromPortal(long handle);

    private static native long nativeFromPortalItem(long handle);

    private static native long nativeFromPreplannedMapArea(long handle);

    private static native long nativeFromQueryParameters(long handle);

    private static native long nativeFromRasterCell(long handle);

    private static native long nativeFromRelatedFeatureQueryResult(long handle);

    /**
     * Takes an int code rather than a handle, like the other enumeration-style setters.
     * nativeGetValueAsRelationshipConstraintViolation returns the same int form for the reverse
     * direction.
     */
    private static native long nativeFromRelationshipConstraintViolation(int value);

    private static native long nativeFromRelationshipInfo(long handle);

    private static native long nativeFromRenderingRuleInfo(long handle);

    private static native long nativeFromRequestAttachment(long handle);

    private static native long nativeFromRestrictionAttribute(long handle);

    private static native long nativeFromRoute(long handle);

    private static native long nativeFromRouteParameters(long handle);

    private static native long nativeFromRouteResult(long handle);

    private static native long nativeFromScaleRangeDisplayFilter(long handle);

    private static native long nativeFromScene(long handle);

    private static native long nativeFromServiceAreaFacility(long handle);

    private static native long nativeFromServiceAreaParameters(long handle);

    private static native long nativeFromServiceAreaPolygon(long handle);

    private static native long nativeFromServiceAreaPolyline(long handle);

    private static native long nativeFromServiceAreaResult(long handle);

    private static native long nativeFromServiceFeatureTable(long handle);

    private static native long nativeFromServiceGeodatabase(long handle);

    private static native long nativeFromSnapRules(long handle);

    private static native long nativeFromSnapSourceSettings(long handle);

    private static native long nativeFromSpatialReference(long handle);

    private static native long nativeFromStatisticDefinition(long handle);

    private static native long nativeFromStatisticRecord(long handle);

    private static native long nativeFromStatisticsQueryParameters(long handle);

    private static native long nativeFromStatisticsQueryResult(long handle);

    private static native long nativeFromStop(long handle);

    /**
     * Takes a Java String directly, while reading it back through nativeGetValueAsString yields a
     * byte[]. Code that stores and reloads text must decode on the way out.
     */
    private static native long nativeFromString(String value);

    private static native long nativeFromSubtypeSublayer(long handle);

    private static native long nativeFromSubtypeSubtable(long handle);

    private static native long nativeFromSuggestResult(long handle);

    private static native long nativeFromSymbol(long handle);

    private static native long nativeFromSymbolLayer(long handle);

    private static native long nativeFromSymbolStyle(long handle);

    private static native long nativeFromSymbolStyleSearchParameters(long handle);

    private static native long nativeFromSymbolStyleSearchResult(long handle);

    private static native long nativeFromSyncGeodatabaseParameters(long handle);

    private static native long nativeFromSyncLayerOption(long handle);

    private static native long nativeFromSyncLayerResult(long handle);

    private static native long nativeFromTileCache(long handle);

    /**
     * An int code passed by value, not a handle to a native object.
     */
    private static native long nativeFromTileImageFormat(int value);

    /**
     * The long here is named handle like its neighbours and is a handle to a TimeOnly object, not
     * a count of time units. The same holds for nativeFromTimestampOffset below.
     */
    private static native long nativeFromTimeOnly(long handle);

    private static native long nativeFromTimestampOffset(long handle);

    private static native long nativeFromTokenCredential(long handle);

    private static native long nativeFromTokenInfo(long handle);

    private static native long nativeFromTrackingStatus(long handle);

    private static native long nativeFromTransportationNetworkDataset(long handle);

    private static native long nativeFromTravelMode(long handle);

    /**
     * UInt16 travels in an int because a short stops at 32,767, below the unsigned maximum of
     * 65,535. For example, 40,000 fits an int but would wrap to -25,536 as a short. Only 0 to
     * 65,535 is meaningful, and nothing here enforces it.
     */
    private static native long nativeFromUInt16(int value);

    /**
     * UInt32 travels in a long because an int stops at 2,147,483,647, below the unsigned maximum
     * of 4,294,967,295. The signature accepts any long, negative or too large, so keeping the
     * value within 0 to 4,294,967,295 is the caller's job.
     */
    private static native long nativeFromUInt32(long value);

    /**
     * Int64 and UInt64 both take a long, so only the choice of method decides signedness. The same
     * bits mean different numbers: -1L is -1 through nativeFromInt64 but 2^64 − 1 through this
     * method, and 2^63 arrives as Long.MIN_VALUE. Use Long.toUnsignedString or
     * Long.compareUnsigned when showing or comparing such values in Java.
     */
    private static native long nativeFromUInt64(long value);

    /**
     * UInt8 travels in a short because a byte stops at 127. For example, 200 fits a short but
     * would wrap to -56 as a byte. Only 0 to 255 is meaningful, and nothing here enforces it.
     */
    private static native long nativeFromUInt8(short value);

    private static native long nativeFromUniqueValue(long handle);

    private static native long nativeFromUtilityAssetType(long handle);

    private static native long nativeFromUtilityAssociation(long handle);

    private static native long nativeFromUtilityAssociationsFilter(long handle);

    private static native long nativeFromUtilityCategory(long handle);

    private static native long nativeFromUtilityElement(long handle);

    private static native long nativeFromUtilityNetwork(long handle);

    private static native long nativeFromUtilityPropagator(long handle);

    private static native long nativeFromUtilityTraceFunction(long handle);

    private static native long nativeFromUtilityTraceFunctionBarrier(long handle);

    /**
     * An int code passed by value, not a handle to a native object.
     */
    private static native long nativeFromUtilityTraceResultType(int value);

    private static native long nativeFromVector(long handle);

    private static native long nativeFromVectorMarkerSymbolElement(long handle);

    private static native long nativeFromVectorTileCache(long handle);

    private static native long nativeFromWFSFeatureTable(long handle);

    private static native long nativeFromWFSLayerInfo(long handle);

    private static native long nativeFromWMSFeature(long handle);

    private static native long nativeFromWMSLayerInfo(long handle);

    private static native long nativeFromWMSSublayer(long handle);

    private static native long nativeFromWMTSLayerInfo(long handle);

    private static native long nativeFromWMTSTileMatrix(long handle);

    private static native long nativeFromWMTSTileMatrixSet(long handle);

    private static native long nativeFromWifiReading(long handle);

    private static native long nativeFromWorldview(long handle);

    /**
     * Reports the stored value's type as an int code. Each getValueAs method reads one specific
     * type, so this code is how a caller tells which getter matches a given handle, instead of
     * trying getters in turn.
     */
    private static native int nativeGetObjectType(long handle);

    /**
     * The only getter that returns a Java Object rather than a native handle or primitive. The
     * result needs a cast on the Java side, and there is no handle to keep track of.
     */
    private static native Object nativeGetValueAsClientReference(long handle);

    /**
     * Each getValueAs method that returns a long hands back a handle to the value of the named
     * type. As with the setters, nothing in the Java types ties the handle to the element's actual
     * content. Choose the getter from nativeGetObjectType rather than by guessing.
     */
    private static native long nativeGetValueAsAggregateField(long handle);

    private static native long nativeGetValueAsAggregateGeoElement(long handle);

    private static native long nativeGetValueAsAggregationFeatureReduction(long handle);

    private static native long nativeGetValueAsAnalysis(long handle);

    private static native long nativeGetValueAsAnalysisOverlay(long handle);

    private static native long nativeGetValueAsAnnotationSublayer(long handle);

    private static native long nativeGetValueAsArcGISCredential(long handle);

    private static native long nativeGetValueAsArcGISFeature(long handle);

    private static native long nativeGetValueAsArcGISFeatureTable(long handle);

    private static native long nativeGetValueAsArcGISSublayer(long handle);

    private static native long nativeGetValueAsArcGISTokenInfo(long handle);

    private static native long nativeGetValueAsArcadeEvaluationResult(long handle);

    private static native long nativeGetValueAsArray(long handle);

    private static native long nativeGetValueAsAttachment(long handle);

    private static native long nativeGetValueAsAttributeParameterValue(long handle);

    private static native long nativeGetValueAsBasemapStyleInfo(long handle);

    private static native long nativeGetValueAsBasemapStyleLanguageInfo(long handle);

    /**
     * Returns an int code rather than a handle, so there is nothing to release or wrap. Callers
     * map the number to their own enumeration.
     */
    private static native int nativeGetValueAsBasemapStyleLanguageStrategy(long handle);

    private static native long nativeGetValueAsBeaconInfo(long handle);

    private static native long nativeGetValueAsBookmark(long handle);

    /**
     * Primitive getters such as this one and the float and integer readers return the value
     * itself, not a handle.
     */
    private static native boolean nativeGetValueAsBool(long handle);

    /**
     * Returns the content as a Java byte array rather than a handle, so the result is an ordinary
     * Java object and no native handle comes back with it.
     */
    private static native byte[] nativeGetValueAsBuffer(long handle);

    private static native long nativeGetValueAsChartImage(long handle);

    private static native long nativeGetValueAsClassBreak(long handle);

    private static native long nativeGetValueAsClientResponse(long handle);

    private static native long nativeGetValueAsClosestFacilityParameters(long handle);

    private static native long nativeGetValueAsClosestFacilityResult(long handle);

    private static native long nativeGetValueAsClosestFacilityRoute(long handle);

    private static native long nativeGetValueAsCodedValue(long handle);

    private static native long nativeGetValueAsCodedValueDescription(long handle);

    private static native long nativeGetValueAsColor(long handle);

    private static native long nativeGetValueAsContingency(long handle);

    private static native long nativeGetValueAsContingencyConstraintViolation(long handle);

    private static native long nativeGetValueAsContingentValue(long handle);

    private static native long nativeGetValueAsCostAttribute(long handle);

    private static native long nativeGetValueAsDateOnly(long handle);

    private static native long nativeGetValueAsDateTime(long handle);

    private static native long nativeGetValueAsDatumTransformation(long handle);

    private static native long nativeGetValueAsDictionary(long handle);

    private static native long nativeGetValueAsDictionarySymbolStyleConfiguration(long handle);

    private static native long nativeGetValueAsDirectionEvent(long handle);

    private static native long nativeGetValueAsDirectionManeuver(long handle);

    private static native long nativeGetValueAsDirectionMessage(long handle);

    private static native long nativeGetValueAsDisplayFilter(long handle);

    private static native long nativeGetValueAsDistanceSymbolRange(long handle);

    private static native long nativeGetValueAsDomain(long handle);

    private static native long nativeGetValueAsDownloadPreplannedOfflineMapParameters(long handle);

    private static native long nativeGetValueAsDynamicEntity(long handle);

    private static native long nativeGetValueAsDynamicEntityObservation(long handle);

    private static native long nativeGetValueAsDynamicEntityQueryResult(long handle);

    private static native long nativeGetValueAsENCDataset(long handle);

    private static native long nativeGetValueAsENCFeature(long handle);

    private static native long nativeGetValueAsEditResult(long handle);

    private static native long nativeGetValueAsElevationSource(long handle);

    private static native long nativeGetValueAsError(long handle);

    private static native long nativeGetValueAsEstimateTileCacheSizeResult(long handle);

    private static native long nativeGetValueAsExportTileCacheParameters(long handle);

    private static native long nativeGetValueAsExportVectorTilesParameters(long handle);

    private static native long nativeGetValueAsExtensionLicense(long handle);

    private static native long nativeGetValueAsFacility(long handle);

    private static native long nativeGetValueAsFeature(long handle);

    private static native long nativeGetValueAsFeatureCollectionTable(long handle);

    private static native long nativeGetValueAsFeatureEditResult(long handle);

    private static native long nativeGetValueAsFeatureQueryResult(long handle);

    private static native long nativeGetValueAsFeatureSubtype(long handle);

    private static native long nativeGetValueAsFeatureTable(long handle);

    private static native long nativeGetValueAsFeatureTableEditResult(long handle);

    private static native long nativeGetValueAsFeatureTemplate(long handle);

    private static native long nativeGetValueAsFeatureType(long handle);

    private static native long nativeGetValueAsField(long handle);

    private static native long nativeGetValueAsFieldDescription(long handle);

    private static native long nativeGetValueAsFieldGroup(long handle);

    /**
     * Float32 maps to Java float and Float64 to double. Both have the same width as their names,
     * so no precision is lost crossing the boundary.
     */
    private static native float nativeGetValueAsFloat32(long handle);

    private static native double nativeGetValueAsFloat64(long handle);

    private static native long nativeGetValueAsFloorFacility(long handle);

    private static native long nativeGetValueAsFloorLevel(long handle);

    private static native long nativeGetValueAsFloorSite(long handle);

    private static native long nativeGetValueAsFormAttachment(long handle);

    private static native long nativeGetValueAsFormElement(long handle);

    private static native long nativeGetValueAsFormExpressionEvaluationError(long handle);

    private static native long nativeGetValueAsGUID(long handle);

    private static native long nativeGetValueAsGenerateGeodatabaseParameters(long handle);

    private static native long nativeGetValueAsGenerateLayerOption(long handle);

    private static native long nativeGetValueAsGenerateOfflineMapParameterOverrides(long handle);

    private static native long nativeGetValueAsGenerateOfflineMapParameters(long handle);

    private static native long nativeGetValueAsGeoPackageFeatureTable(long handle);

    private static native long nativeGetValueAsGeoPackageRaster(long handle);

    private static native long nativeGetValueAsGeocodeResult(long handle);

    private static native long nativeGetValueAsGeodatabase(long handle);

    private static native long nativeGetValueAsGeodatabaseDeltaInfo(long handle);

    private static native long nativeGetValueAsGeodatabaseFeatureTable(long handle);

    private static native long nativeGetValueAsGeographicTransformationStep(long handle);

    private static native long nativeGetValueAsGeometricEffect(long handle);

    private static native long nativeGetValueAsGeometry(long handle);

    private static native long nativeGetValueAsGeometryEditorElement(long handle);

    private static native long nativeGetValueAsGeoprocessingFeatureSet(long handle);

    private static native long nativeGetValueAsGeoprocessingParameter(long handle);

    private static native long nativeGetValueAsGeoprocessingParameterInfo(long handle);

    private static native long nativeGetValueAsGeoprocessingParameters(long handle);

    private static native long nativeGetValueAsGeotrigger(long handle);

    private static native long nativeGetValueAsGraphic(long handle);

    private static native long nativeGetValueAsGraphicsOverlay(long handle);

    private static native long nativeGetValueAsHorizontalVerticalTransformationStep(long handle);

    private static native long nativeGetValueAsIAPConfiguration(long handle);

    private static native long nativeGetValueAsIAPCredential(long handle);

    private static native long nativeGetValueAsIAPTokenInfo(long handle);

    private static native long nativeGetValueAsIdInfo(long handle);

    private static native long nativeGetValueAsIdentifyGeometryEditorResult(long handle);

    private static native long nativeGetValueAsIdentifyGraphicsOverlayResult(long handle);

    private static native long nativeGetValueAsIdentifyLayerResult(long handle);

    private static native long nativeGetValueAsImage(long handle);

    private static native long nativeGetValueAsImageFrame(long handle);

    private static native long nativeGetValueAsImageOverlay(long handle);

    private static native long nativeGetValueAsIncident(long handle);

    /**
     * The signed integer getters mirror the setters and return exactly the Java type of the same
     * width.
     */
    private static native short nativeGetValueAsInt16(long handle);

    private static native int nativeGetValueAsInt32(long handle);

    private static native long nativeGetValueAsInt64(long handle);

    private static native byte nativeGetValueAsInt8(long handle);

    private static native long nativeGetValueAsItemResourceCache(long handle);

    private static native long nativeGetValueAsJob(long handle);

    private static native long nativeGetValueAsJobMessage(long handle);

    private static native long nativeGetValueAsKMLGeometry(long handle);

    private static native long nativeGetValueAsKMLNode(long handle);

    private static native long nativeGetValueAsKMLSchema(long handle);

    private static native long nativeGetValueAsKMLSchemaData(long handle);

    private static native long nativeGetValueAsKMLSimpleField(long handle);

    private static native long nativeGetValueAsKMLTrack(long handle);

    private static native long nativeGetValueAsKMLTrackElement(long handle);

    private static native long nativeGetValueAsLabelDefinition(long handle);

    private static native long nativeGetValueAsLabelStackSeparator(long handle);

    private static native long nativeGetValueAsLabelingInfo(long handle);

    private static native long nativeGetValueAsLayer(long handle);

    private static native long nativeGetValueAsLegendInfo(long handle);

    private static native long nativeGetValueAsLevelOfDetail(long handle);

    private static native long nativeGetValueAsLicenseInfo(long handle);

    /**
     * Returns an int code rather than a handle, like the other enumeration-style getters.
     */
    private static native int nativeGetValueAsLicenseStatus(long handle);

    private static native long nativeGetValueAsLocalFeatureEdit(long handle);

    private static native long nativeGetValueAsLocalFeatureEditsResult(long handle);

    private static native long nativeGetValueAsLocation(long handle);

    private static native long nativeGetValueAsLocatorAttribute(long handle);

    private static native long nativeGetValueAsMap(long handle);

    /**
     * Returns the int form accepted by nativeFromMapServiceImageFormat, so the two use one
     * numbering.
     */
    private static native int nativeGetValueAsMapServiceImageFormat(long handle);

    private static native long nativeGetValueAsNMEASatelliteInfo(long handle);

    private static native long nativeGetValueAsOAuthApplicationCredential(long handle);

    private static native long nativeGetValueAsOAuthApplicationTokenInfo(long handle);

    private static native long nativeGetValueAsOAuthUserCredential(long handle);

    private static native long nativeGetValueAsOAuthUserTokenInfo(long handle);

    private static native long nativeGetValueAsOGCFeatureCollectionInfo(long handle);

    private static native long nativeGetValueAsOGCFeatureCollectionTable(long handle);

    private static native long nativeGetValueAsOfflineCapability(long handle);

    private static native long nativeGetValueAsOfflineMapCapabilities(long handle);

    private static native long nativeGetValueAsOfflineMapParametersKey(long handle);

    private static native long nativeGetValueAsOfflineMapSyncLayerResult(long handle);

    private static native long nativeGetValueAsOfflineMapSyncParameters(long handle);

    private static native long nativeGetValueAsOfflineMapUpdatesInfo(long handle);

    private static native long nativeGetValueAsOrderBy(long handle);

    private static native long nativeGetValueAsPointBarrier(long handle);

    private static native long nativeGetValueAsPolygonBarrier(long handle);

    private static native long nativeGetValueAsPolylineBarrier(long handle);

    private static native long nativeGetValueAsPopup(long handle);

    private static native long nativeGetValueAsPopupAttachment(long handle);

    private static native long nativeGetValueAsPopupElement(long handle);

    private static native long nativeGetValueAsPopupExpression(long handle);

    private static native long nativeGetValueAsPopupExpressionEvaluation(long handle);

    private static native long nativeGetValueAsPopupField(long handle);

    private static native long nativeGetValueAsPopupMedia(long handle);

    private static native long nativeGetValueAsPopupRelatedFeaturesSortOrder(long handle);

    private static native long nativeGetValueAsPortal(long handle);

    private static native long nativeGetValueAsPortalItem(long handle);

    private static native long nativeGetValueAsPreplannedMapArea(long handle);

    private static native long nativeGetValueAsQueryParameters(long handle);

    private static native long nativeGetValueAsRasterCell(long handle);

    private static native long nativeGetValueAsRelatedFeatureQueryResult(long handle);

    /**
     * Returns the int form accepted by nativeFromRelationshipConstraintViolation, so the two use
     * one numbering.
     */
    private static native int nativeGetValueAsRelationshipConstraintViolation(long handle);

    private static native long nativeGetValueAsRelationshipInfo(long handle);

    private static native long nativeGetValueAsRenderingRuleInfo(long handle);

    private static native long nativeGetValueAsRequestAttachment(long handle);

    private static native long nativeGetValueAsRestrictionAttribute(long handle);

    private static native long nativeGetValueAsRoute(long handle);

    private static native long nativeGetValueAsRouteParameters(long handle);

    private static native long nativeGetValueAsRouteResult(long handle);

    private static native long nativeGetValueAsScaleRangeDisplayFilter(long handle);

    private static native long nativeGetValueAsScene(long handle);

    private static native long nativeGetValueAsServiceAreaFacility(long handle);

    private static native long nativeGetValueAsServiceAreaParameters(long handle);

    private static native long nativeGetValueAsServiceAreaPolygon(long handle);

    private static native long nativeGetValueAsServiceAreaPolyline(long handle);

    private static native long nativeGetValueAsServiceAreaResult(long handle);

    private static native long nativeGetValueAsServiceFeatureTable(long handle);

    private static native long nativeGetValueAsServiceVersionInfo(long handle);

    private static native long nativeGetValueAsSnapRules(long handle);

    private static native long nativeGetValueAsSnapSourceSettings(long handle);

    private static native long nativeGetValueAsSpatialReference(long handle);

    private static native long nativeGetValueAsStatisticDefinition(long handle);

    private static native long nativeGetValueAsStatisticRecord(long handle);

    private static native long nativeGetValueAsStatisticsQueryParameters(long handle);

    private static native long nativeGetValueAsStatisticsQueryResult(long handle);

    private static native long nativeGetValueAsStop(long handle);

    /**
     * Unlike nativeFromString, which takes a String, this returns raw bytes. The round trip is
     * asymmetric, and turning the bytes back into text is left to the caller with whatever charset
     * the native layer writes.
     */
    private static native byte[] nativeGetValueAsString(long handle);

    private static native long nativeGetValueAsSubtypeSublayer(long handle);

    private static native long nativeGetValueAsSubtypeSubtable(long handle);

    private static native long nativeGetValueAsSuggestResult(long handle);

    private static native long nativeGetValueAsSymbol(long handle);

    private static native long nativeGetValueAsSymbolLayer(long handle);

    private static native long nativeGetValueAsSymbolStyle(long handle);

    private static native long nativeGetValueAsSymbolStyleSearchParameters(long handle);

    private static native long nativeGetValueAsSymbolStyleSearchResult(long handle);
}
