package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Every setter follows one shape: it makes one native call that takes this element's handle, from
 * getHandle(), followed by the value. Setters that take a Core object pass that object's own
 * handle rather than the object. Setters that take a Java primitive pass the primitive straight
 * through with no range check or conversion. The one setter that takes a format passes its
 * getValue() result instead of a handle.
 */
public class CoreElement implements Closeable {

    /**
     * This is the rule shared by every object-typed setter below. A null argument is sent as
     * handle 0 rather than throwing, so native code receives 0 to mean "no object". A non-null
     * argument is sent as its own getHandle() result, read at the moment of the call. The null
     * test guards only the argument, and getHandle() on this element is called in every case.
     * Since 0 is the single sentinel used for null across all of these setters, any new object
     * setter should map null to 0 the same way.
     */
    public void setValueFromContingentValue(CoreContingentValue valueFrom) {
        nativeSetValueFromContingentValue(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromCostAttribute(CoreCostAttribute valueFrom) {
        nativeSetValueFromCostAttribute(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDateOnly(CoreDateOnly valueFrom) {
        nativeSetValueFromDateOnly(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDateTime(CoreDateTime valueFrom) {
        nativeSetValueFromDateTime(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDatumTransformation(CoreDatumTransformation valueFrom) {
        nativeSetValueFromDatumTransformation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDictionary(CoreDictionary valueFrom) {
        nativeSetValueFromDictionary(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration valueFrom) {
        nativeSetValueFromDictionarySymbolStyleConfiguration(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionEvent(CoreDirectionEvent valueFrom) {
        nativeSetValueFromDirectionEvent(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionManeuver(CoreDirectionManeuver valueFrom) {
        nativeSetValueFromDirectionManeuver(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDirectionMessage(CoreDirectionMessage valueFrom) {
        nativeSetValueFromDirectionMessage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDisplayFilter(CoreDisplayFilter valueFrom) {
        nativeSetValueFromDisplayFilter(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDistanceSymbolRange(CoreDistanceSymbolRange valueFrom) {
        nativeSetValueFromDistanceSymbolRange(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDomain(CoreDomain valueFrom) {
        nativeSetValueFromDomain(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters valueFrom) {
        nativeSetValueFromDownloadPreplannedOfflineMapParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDynamicEntity(CoreDynamicEntity valueFrom) {
        nativeSetValueFromDynamicEntity(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromDynamicEntityObservation(CoreDynamicEntityObservation valueFrom) {
        nativeSetValueFromDynamicEntityObservation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromENCDataset(CoreENCDataset valueFrom) {
        nativeSetValueFromENCDataset(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromENCFeature(CoreENCFeature valueFrom) {
        nativeSetValueFromENCFeature(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromEditResult(CoreEditResult valueFrom) {
        nativeSetValueFromEditResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromElevationSource(CoreElevationSource valueFrom) {
        nativeSetValueFromElevationSource(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromError(CoreError valueFrom) {
        nativeSetValueFromError(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult valueFrom) {
        nativeSetValueFromEstimateTileCacheSizeResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExportTileCacheParameters(CoreExportTileCacheParameters valueFrom) {
        nativeSetValueFromExportTileCacheParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExportVectorTilesParameters(CoreExportVectorTilesParameters valueFrom) {
        nativeSetValueFromExportVectorTilesParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromExtensionLicense(CoreExtensionLicense valueFrom) {
        nativeSetValueFromExtensionLicense(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFacility(CoreFacility valueFrom) {
        nativeSetValueFromFacility(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeature(CoreFeature valueFrom) {
        nativeSetValueFromFeature(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureCollectionTable(CoreFeatureCollectionTable valueFrom) {
        nativeSetValueFromFeatureCollectionTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureEditResult(CoreFeatureEditResult valueFrom) {
        nativeSetValueFromFeatureEditResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureQueryResult(CoreFeatureQueryResult valueFrom) {
        nativeSetValueFromFeatureQueryResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureSubtype(CoreFeatureSubtype valueFrom) {
        nativeSetValueFromFeatureSubtype(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureTable(CoreFeatureTable valueFrom) {
        nativeSetValueFromFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureTemplate(CoreFeatureTemplate valueFrom) {
        nativeSetValueFromFeatureTemplate(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFeatureType(CoreFeatureType valueFrom) {
        nativeSetValueFromFeatureType(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromField(CoreField valueFrom) {
        nativeSetValueFromField(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFieldDescription(CoreFieldDescription valueFrom) {
        nativeSetValueFromFieldDescription(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFieldGroup(CoreFieldGroup valueFrom) {
        nativeSetValueFromFieldGroup(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * The float is passed as is. A caller holding a double must narrow it first, and that can
     * change the value: 0.1 becomes 0.10000000149011612 once widened back to double. Use
     * setValueFromFloat64 when the full double precision has to survive. NaN and infinities are
     * not filtered here.
     */
    public void setValueFromFloat32(float valueFrom) {
        nativeSetValueFromFloat32(getHandle(), valueFrom);
    }

    /**
     * The double is passed unchanged, including NaN, infinities and negative zero. No rounding to
     * float precision happens on this path, so this is the setter for values that must keep all 64
     * bits.
     */
    public void setValueFromFloat64(double valueFrom) {
        nativeSetValueFromFloat64(getHandle(), valueFrom);
    }

    public void setValueFromFloorFacility(CoreFloorFacility valueFrom) {
        nativeSetValueFromFloorFacility(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFloorLevel(CoreFloorLevel valueFrom) {
        nativeSetValueFromFloorLevel(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromFloorSite(CoreFloorSite valueFrom) {
        nativeSetValueFromFloorSite(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGUID(CoreGUID valueFrom) {
        nativeSetValueFromGUID(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters valueFrom) {
        nativeSetValueFromGenerateGeodatabaseParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateLayerOption(CoreGenerateLayerOption valueFrom) {
        nativeSetValueFromGenerateLayerOption(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides valueFrom) {
        nativeSetValueFromGenerateOfflineMapParameterOverrides(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters valueFrom) {
        nativeSetValueFromGenerateOfflineMapParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoPackageFeatureTable(CoreGeoPackageFeatureTable valueFrom) {
        nativeSetValueFromGeoPackageFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoPackageRaster(CoreGeoPackageRaster valueFrom) {
        nativeSetValueFromGeoPackageRaster(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeocodeResult(CoreGeocodeResult valueFrom) {
        nativeSetValueFromGeocodeResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabase(CoreGeodatabase valueFrom) {
        nativeSetValueFromGeodatabase(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo valueFrom) {
        nativeSetValueFromGeodatabaseDeltaInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable valueFrom) {
        nativeSetValueFromGeodatabaseFeatureTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeographicTransformationStep(CoreGeographicTransformationStep valueFrom) {
        nativeSetValueFromGeographicTransformationStep(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometricEffect(CoreGeometricEffect valueFrom) {
        nativeSetValueFromGeometricEffect(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometry(CoreGeometry valueFrom) {
        nativeSetValueFromGeometry(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeometryEditorElement(CoreGeometryEditorElement valueFrom) {
        nativeSetValueFromGeometryEditorElement(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet valueFrom) {
        nativeSetValueFromGeoprocessingFeatureSet(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameter(CoreGeoprocessingParameter valueFrom) {
        nativeSetValueFromGeoprocessingParameter(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo valueFrom) {
        nativeSetValueFromGeoprocessingParameterInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGeoprocessingParameters(CoreGeoprocessingParameters valueFrom) {
        nativeSetValueFromGeoprocessingParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGraphic(CoreGraphic valueFrom) {
        nativeSetValueFromGraphic(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromGraphicsOverlay(CoreGraphicsOverlay valueFrom) {
        nativeSetValueFromGraphicsOverlay(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep valueFrom) {
        nativeSetValueFromHorizontalVerticalTransformationStep(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPConfiguration(CoreIAPConfiguration valueFrom) {
        nativeSetValueFromIAPConfiguration(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPCredential(CoreIAPCredential valueFrom) {
        nativeSetValueFromIAPCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIAPTokenInfo(CoreIAPTokenInfo valueFrom) {
        nativeSetValueFromIAPTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdInfo(CoreIdInfo valueFrom) {
        nativeSetValueFromIdInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyGeometryEditorResult(CoreIdentifyGeometryEditorResult valueFrom) {
        nativeSetValueFromIdentifyGeometryEditorResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult valueFrom) {
        nativeSetValueFromIdentifyGraphicsOverlayResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIdentifyLayerResult(CoreIdentifyLayerResult valueFrom) {
        nativeSetValueFromIdentifyLayerResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImage(CoreImage valueFrom) {
        nativeSetValueFromImage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImageFrame(CoreImageFrame valueFrom) {
        nativeSetValueFromImageFrame(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromImageOverlay(CoreImageOverlay valueFrom) {
        nativeSetValueFromImageOverlay(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromIncident(CoreIncident valueFrom) {
        nativeSetValueFromIncident(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * This takes a signed Java short, in the range -32768 to 32767. Larger values have to be cast
     * by the caller and wrap around: (short) 40000 arrives as -25536. The short is passed
     * unchanged, with no check here.
     */
    public void setValueFromInt16(short valueFrom) {
        nativeSetValueFromInt16(getHandle(), valueFrom);
    }

    /**
     * The full signed int range is passed unchanged. A caller starting from a long must narrow it
     * first, and (int) 3000000000L arrives as -1294967296.
     */
    public void setValueFromInt32(int valueFrom) {
        nativeSetValueFromInt32(getHandle(), valueFrom);
    }

    /**
     * The full signed long range is passed unchanged with no narrowing. This is the only integer
     * setter that can carry values beyond the int range, such as 3000000000.
     */
    public void setValueFromInt64(long valueFrom) {
        nativeSetValueFromInt64(getHandle(), valueFrom);
    }

    /**
     * This takes a signed Java byte, in the range -128 to 127. A caller holding an unsigned value
     * above 127 must cast it first, and the cast wraps it: (byte) 200 arrives as -56. Nothing here
     * widens the byte or masks it back to 0..255, so the native side sees the signed value.
     */
    public void setValueFromInt8(byte valueFrom) {
        nativeSetValueFromInt8(getHandle(), valueFrom);
    }

    public void setValueFromItemResourceCache(CoreItemResourceCache valueFrom) {
        nativeSetValueFromItemResourceCache(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromJob(CoreJob valueFrom) {
        nativeSetValueFromJob(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromJobMessage(CoreJobMessage valueFrom) {
        nativeSetValueFromJobMessage(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLGeometry(CoreKMLGeometry valueFrom) {
        nativeSetValueFromKMLGeometry(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLNode(CoreKMLNode valueFrom) {
        nativeSetValueFromKMLNode(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSchema(CoreKMLSchema valueFrom) {
        nativeSetValueFromKMLSchema(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSchemaData(CoreKMLSchemaData valueFrom) {
        nativeSetValueFromKMLSchemaData(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLSimpleField(CoreKMLSimpleField valueFrom) {
        nativeSetValueFromKMLSimpleField(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLTrack(CoreKMLTrack valueFrom) {
        nativeSetValueFromKMLTrack(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromKMLTrackElement(CoreKMLTrackElement valueFrom) {
        nativeSetValueFromKMLTrackElement(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelDefinition(CoreLabelDefinition valueFrom) {
        nativeSetValueFromLabelDefinition(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelStackSeparator(CoreLabelStackSeparator valueFrom) {
        nativeSetValueFromLabelStackSeparator(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLabelingInfo(CoreLabelingInfo valueFrom) {
        nativeSetValueFromLabelingInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLayer(CoreLayer valueFrom) {
        nativeSetValueFromLayer(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLegendInfo(CoreLegendInfo valueFrom) {
        nativeSetValueFromLegendInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLevelOfDetail(CoreLevelOfDetail valueFrom) {
        nativeSetValueFromLevelOfDetail(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLicenseInfo(CoreLicenseInfo valueFrom) {
        nativeSetValueFromLicenseInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLocation(CoreLocation valueFrom) {
        nativeSetValueFromLocation(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromLocatorAttribute(CoreLocatorAttribute valueFrom) {
        nativeSetValueFromLocatorAttribute(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromMap(CoreMap valueFrom) {
        nativeSetValueFromMap(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    /**
     * Unlike the object setters around it, this one has no null check. A null argument throws
     * NullPointerException from getValue() before the native call is made. Java evaluates
     * arguments left to right, so getHandle() on this element has already run by then. What is
     * passed is the format's getValue() result, not a handle, so there is no 0 fallback for "no
     * format" here. Callers that may hold null must test for it before calling.
     */
    public void setValueFromMapServiceImageFormat(CoreMapServiceImageFormat valueFrom) {
        nativeSetValueFromMapServiceImageFormat(getHandle(), valueFrom.getValue());
    }

    public void setValueFromNMEASatelliteInfo(CoreNMEASatelliteInfo valueFrom) {
        nativeSetValueFromNMEASatelliteInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthApplicationCredential(CoreOAuthApplicationCredential valueFrom) {
        nativeSetValueFromOAuthApplicationCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo valueFrom) {
        nativeSetValueFromOAuthApplicationTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthUserCredential(CoreOAuthUserCredential valueFrom) {
        nativeSetValueFromOAuthUserCredential(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOAuthUserTokenInfo(CoreOAuthUserTokenInfo valueFrom) {
        nativeSetValueFromOAuthUserTokenInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo valueFrom) {
        nativeSetValueFromOGCFeatureCollectionInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable valueFrom) {
        nativeSetValueFromOGCFeatureCollectionTable(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineCapability(CoreOfflineCapability valueFrom) {
        nativeSetValueFromOfflineCapability(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapCapabilities(CoreOfflineMapCapabilities valueFrom) {
        nativeSetValueFromOfflineMapCapabilities(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapParametersKey(CoreOfflineMapParametersKey valueFrom) {
        nativeSetValueFromOfflineMapParametersKey(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult valueFrom) {
        nativeSetValueFromOfflineMapSyncLayerResult(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapSyncParameters(CoreOfflineMapSyncParameters valueFrom) {
        nativeSetValueFromOfflineMapSyncParameters(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo valueFrom) {
        nativeSetValueFromOfflineMapUpdatesInfo(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromOrderBy(CoreOrderBy valueFrom) {
        nativeSetValueFromOrderBy(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPointBarrier(CorePointBarrier valueFrom) {
        nativeSetValueFromPointBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPolygonBarrier(CorePolygonBarrier valueFrom) {
        nativeSetValueFromPolygonBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPolylineBarrier(CorePolylineBarrier valueFrom) {
        nativeSetValueFromPolylineBarrier(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }

    public void setValueFromPopup(CorePopup valueFrom) {
        nativeSetValueFromPopup(getHandle(), valueFrom != null ? valueFrom.getHandle() : 0);
    }
}
