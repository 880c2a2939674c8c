package com.sytenix.internal.jni;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper around one native element object identified by a long handle. The handle is created
 * with the instance and released at most once, by close, dispose or the finalizer, whichever runs
 * first. Implementing Closeable lets try-with-resources release it at a known point instead of
 * waiting for garbage collection.
 */
public class CoreElement implements Closeable {
  /**
   * Wrapper setters pass the argument's handle, or 0 when the argument is null, so null reaches
   * the native side as a zero handle rather than throwing in Java. Every setValueFrom method
   * taking a wrapper object follows this pattern.
   */
  public void setValueFromPopupAttachment(CorePopupAttachment object) {
    nativeSetValueFromPopupAttachment(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupElement(CorePopupElement object) {
    nativeSetValueFromPopupElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupExpression(CorePopupExpression object) {
    nativeSetValueFromPopupExpression(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupExpressionEvaluation(CorePopupExpressionEvaluation object) {
    nativeSetValueFromPopupExpressionEvaluation(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupField(CorePopupField object) {
    nativeSetValueFromPopupField(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupMedia(CorePopupMedia object) {
    nativeSetValueFromPopupMedia(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder object) {
    nativeSetValueFromPopupRelatedFeaturesSortOrder(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPortal(CorePortal object) {
    nativeSetValueFromPortal(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPortalItem(CorePortalItem object) {
    nativeSetValueFromPortalItem(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromPreplannedMapArea(CorePreplannedMapArea object) {
    nativeSetValueFromPreplannedMapArea(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromQueryParameters(CoreQueryParameters object) {
    nativeSetValueFromQueryParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRasterCell(CoreRasterCell object) {
    nativeSetValueFromRasterCell(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult object) {
    nativeSetValueFromRelatedFeatureQueryResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * Unlike the wrapper setters there is no null check here. getValue() is called directly, so a
   * null argument throws NullPointerException and the native setter is never reached.
   */
  public void setValueFromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType object) {
    nativeSetValueFromRelationshipConstraintViolation(getHandle(), object.getValue());
  }

  public void setValueFromRelationshipInfo(CoreRelationshipInfo object) {
    nativeSetValueFromRelationshipInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRequestAttachment(CoreRequestAttachment object) {
    nativeSetValueFromRequestAttachment(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRestrictionAttribute(CoreRestrictionAttribute object) {
    nativeSetValueFromRestrictionAttribute(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRoute(CoreRoute object) {
    nativeSetValueFromRoute(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRouteParameters(CoreRouteParameters object) {
    nativeSetValueFromRouteParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromRouteResult(CoreRouteResult object) {
    nativeSetValueFromRouteResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter object) {
    nativeSetValueFromScaleRangeDisplayFilter(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromScene(CoreScene object) {
    nativeSetValueFromScene(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaFacility(CoreServiceAreaFacility object) {
    nativeSetValueFromServiceAreaFacility(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaParameters(CoreServiceAreaParameters object) {
    nativeSetValueFromServiceAreaParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaPolygon(CoreServiceAreaPolygon object) {
    nativeSetValueFromServiceAreaPolygon(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaPolyline(CoreServiceAreaPolyline object) {
    nativeSetValueFromServiceAreaPolyline(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceAreaResult(CoreServiceAreaResult object) {
    nativeSetValueFromServiceAreaResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceFeatureTable(CoreServiceFeatureTable object) {
    nativeSetValueFromServiceFeatureTable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromServiceGeodatabase(CoreServiceGeodatabase object) {
    nativeSetValueFromServiceGeodatabase(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSnapRules(CoreSnapRules object) {
    nativeSetValueFromSnapRules(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSnapSourceSettings(CoreSnapSourceSettings object) {
    nativeSetValueFromSnapSourceSettings(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticDefinition(CoreStatisticDefinition object) {
    nativeSetValueFromStatisticDefinition(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticRecord(CoreStatisticRecord object) {
    nativeSetValueFromStatisticRecord(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticsQueryParameters(CoreStatisticsQueryParameters object) {
    nativeSetValueFromStatisticsQueryParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStatisticsQueryResult(CoreStatisticsQueryResult object) {
    nativeSetValueFromStatisticsQueryResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromStop(CoreStop object) {
    nativeSetValueFromStop(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * The String goes to the native call as given, with no null check. This differs from the wrapper
   * setters, which turn null into 0.
   */
  public void setValueFromString(String object) {
    nativeSetValueFromString(getHandle(), object);
  }

  public void setValueFromSubtypeSublayer(CoreSubtypeSublayer object) {
    nativeSetValueFromSubtypeSublayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSubtypeSubtable(CoreSubtypeSubtable object) {
    nativeSetValueFromSubtypeSubtable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSuggestResult(CoreSuggestResult object) {
    nativeSetValueFromSuggestResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbol(CoreSymbol object) {
    nativeSetValueFromSymbol(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolLayer(CoreSymbolLayer object) {
    nativeSetValueFromSymbolLayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyle(CoreSymbolStyle object) {
    nativeSetValueFromSymbolStyle(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters object) {
    nativeSetValueFromSymbolStyleSearchParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSymbolStyleSearchResult(CoreSymbolStyleSearchResult object) {
    nativeSetValueFromSymbolStyleSearchResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters object) {
    nativeSetValueFromSyncGeodatabaseParameters(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncLayerOption(CoreSyncLayerOption object) {
    nativeSetValueFromSyncLayerOption(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromSyncLayerResult(CoreSyncLayerResult object) {
    nativeSetValueFromSyncLayerResult(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTileCache(CoreTileCache object) {
    nativeSetValueFromTileCache(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * As with setValueFromRelationshipConstraintViolation, a null argument throws
   * NullPointerException from getValue() before any native call.
   */
  public void setValueFromTileImageFormat(CoreTileImageFormat object) {
    nativeSetValueFromTileImageFormat(getHandle(), object.getValue());
  }

  public void setValueFromTimeOnly(CoreTimeOnly object) {
    nativeSetValueFromTimeOnly(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTimestampOffset(CoreTimestampOffset object) {
    nativeSetValueFromTimestampOffset(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTokenCredential(CoreTokenCredential object) {
    nativeSetValueFromTokenCredential(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTokenInfo(CoreTokenInfo object) {
    nativeSetValueFromTokenInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTrackingStatus(CoreTrackingStatus object) {
    nativeSetValueFromTrackingStatus(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTransportationNetworkDataset(CoreTransportationNetworkDataset object) {
    nativeSetValueFromTransportationNetworkDataset(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromTravelMode(CoreTravelMode object) {
    nativeSetValueFromTravelMode(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * An int holds every UInt16 value, 0 to 65,535, which a short cannot above 32,767. No range
   * check is made here.
   */
  public void setValueFromUInt16(int object) {
    nativeSetValueFromUInt16(getHandle(), object);
  }

  /**
   * A long holds every UInt32 value, 0 to 4,294,967,295, without turning negative. An int would
   * not, above 2,147,483,647. No range check is made, so values outside that range reach the
   * native call unchanged.
   */
  public void setValueFromUInt32(long object) {
    nativeSetValueFromUInt32(getHandle(), object);
  }

  /**
   * Java has no unsigned 64-bit type, so the full UInt64 range shares a signed long. Values from
   * 2^63 up to 2^64 - 1 can only be written as negative longs; for example, 2^64 - 1 is -1L.
   */
  public void setValueFromUInt64(long object) {
    nativeSetValueFromUInt64(getHandle(), object);
  }

  /**
   * A short holds every UInt8 value, 0 to 255, which Java's signed byte cannot above 127. Values
   * outside 0 to 255 are passed on unchanged.
   */
  public void setValueFromUInt8(short object) {
    nativeSetValueFromUInt8(getHandle(), object);
  }

  public void setValueFromUniqueValue(CoreUniqueValue object) {
    nativeSetValueFromUniqueValue(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssetType(CoreUtilityAssetType object) {
    nativeSetValueFromUtilityAssetType(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssociation(CoreUtilityAssociation object) {
    nativeSetValueFromUtilityAssociation(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityAssociationsFilter(CoreUtilityAssociationsFilter object) {
    nativeSetValueFromUtilityAssociationsFilter(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityCategory(CoreUtilityCategory object) {
    nativeSetValueFromUtilityCategory(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityElement(CoreUtilityElement object) {
    nativeSetValueFromUtilityElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityNetwork(CoreUtilityNetwork object) {
    nativeSetValueFromUtilityNetwork(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityPropagator(CoreUtilityPropagator object) {
    nativeSetValueFromUtilityPropagator(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityTraceFunction(CoreUtilityTraceFunction object) {
    nativeSetValueFromUtilityTraceFunction(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier object) {
    nativeSetValueFromUtilityTraceFunctionBarrier(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * A null argument throws NullPointerException from getValue(); the enum's value, not a handle,
   * is what reaches the native side.
   */
  public void setValueFromUtilityTraceResultType(CoreUtilityTraceResultType object) {
    nativeSetValueFromUtilityTraceResultType(getHandle(), object.getValue());
  }

  public void setValueFromVector(CoreVector object) {
    nativeSetValueFromVector(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement object) {
    nativeSetValueFromVectorMarkerSymbolElement(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromVectorTileCache(CoreVectorTileCache object) {
    nativeSetValueFromVectorTileCache(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWFSFeatureTable(CoreWFSFeatureTable object) {
    nativeSetValueFromWFSFeatureTable(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWFSLayerInfo(CoreWFSLayerInfo object) {
    nativeSetValueFromWFSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSFeature(CoreWMSFeature object) {
    nativeSetValueFromWMSFeature(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSLayerInfo(CoreWMSLayerInfo object) {
    nativeSetValueFromWMSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMSSublayer(CoreWMSSublayer object) {
    nativeSetValueFromWMSSublayer(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSLayerInfo(CoreWMTSLayerInfo object) {
    nativeSetValueFromWMTSLayerInfo(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSTileMatrix(CoreWMTSTileMatrix object) {
    nativeSetValueFromWMTSTileMatrix(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWMTSTileMatrixSet(CoreWMTSTileMatrixSet object) {
    nativeSetValueFromWMTSTileMatrixSet(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWifiReading(CoreWifiReading object) {
    nativeSetValueFromWifiReading(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  public void setValueFromWorldview(CoreWorldview object) {
    nativeSetValueFromWorldview(getHandle(), (object != null) ? object.getHandle() : 0);
  }

  /**
   * Runs when the garbage collector reclaims an instance. If close or dispose already ran, the
   * flag in disposeInner makes this a no-op.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // Exceptions are printed and swallowed so a failing release cannot escape the finalizer.
      // Errors are not caught here.
      System.err.println("Error - exception thrown in finalizer of CoreElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      // Runs whether or not disposal threw, so the superclass finalizer is always invoked.
      super.finalize();
    }
  }

  /**
   * Closeable entry point that delegates to dispose. Closing twice, or closing and then disposing,
   * releases the native object once.
   */
  @Override
  public void close() {
    dispose();

  }

  /**
   * Public release. Repeat calls, and a later finalizer run, do nothing once the first call has
   * gone through disposeInner.
   */
  public void dispose() {
    disposeInner();

  }

  /**
   * Shared by close, dispose and finalize, so the release step and its once-only guard live in a
   * single place.
   */
  private void disposeInner() {
    // The flag flips from false to true exactly once, so only the first caller among close,
    // dispose and the finalizer reaches nativeDestroy. Later calls do nothing, even when they race
    // from other threads. A plain boolean check could let two threads both pass it and destroy the
    // same native object twice.
    if (mDisposed.compareAndSet(false, true)) {
      // A zero handle means there is no native object to release, so nativeDestroy is never called
      // with 0.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Cleared after destruction so the instance no longer holds the address of a freed native
      // object. It is cleared even when the handle was already 0.
      mHandle = 0;
    }
  }

  /**
   * Set when the release path starts and never reset, so a disposed instance cannot be released
   * again.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Each instance allocates its own native object during construction, before any constructor body
   * runs, and owns it until disposeInner releases it. The field is protected, so subclasses can
   * read or replace it. disposeInner destroys whatever getHandle() reports and then zeroes this
   * field.
   */
  protected long mHandle = nativeCreate();

  /**
   * Called by the field initializer of mHandle, once for every new instance.
   */
  private static native long nativeCreate();

  /**
   * Each nativeFrom method taking a long receives another native object's handle and returns a
   * handle as a long. The ones taking Java values receive the value itself.
   */
  private static native long nativeFromAggregateField(long ptr);

  private static native long nativeFromAggregateGeoElement(long ptr);

  private static native long nativeFromAggregationFeatureReduction(long ptr);

  private static native long nativeFromAnalysis(long ptr);

  private static native long nativeFromAnalysisOverlay(long ptr);

  private static native long nativeFromAnnotationSublayer(long ptr);

  private static native long nativeFromArcGISCredential(long ptr);

  private static native long nativeFromArcGISFeatureTable(long ptr);

  private static native long nativeFromArcGISSublayer(long ptr);

  private static native long nativeFromArcGISTokenInfo(long ptr);

  private static native long nativeFromArcadeEvaluationResult(long ptr);

  private static native long nativeFromArray(long ptr);

  private static native long nativeFromAttachment(long ptr);

  private static native long nativeFromAttributeParameterValue(long ptr);

  private static native long nativeFromBasemapStyleInfo(long ptr);

  private static native long nativeFromBasemapStyleLanguageInfo(long ptr);

  /**
   * Takes an enum's int value rather than a handle, the same form the enum setters pass via
   * getValue().
   */
  private static native long nativeFromBasemapStyleLanguageStrategy(int value);

  private static native long nativeFromBeaconInfo(long ptr);

  private static native long nativeFromBookmark(long ptr);

  private static native long nativeFromBool(boolean value);

  /**
   * Takes the Java byte array itself rather than a handle.
   */
  private static native long nativeFromBuffer(byte[] value);

  private static native long nativeFromClassBreak(long ptr);

  /**
   * Takes any Java object reference rather than a handle.
   */
  private static native long nativeFromClientReference(Object value);

  private static native long nativeFromClientResponse(long ptr);

  private static native long nativeFromClosestFacilityParameters(long ptr);

  private static native long nativeFromClosestFacilityResult(long ptr);

  private static native long nativeFromClosestFacilityRoute(long ptr);

  private static native long nativeFromCodedValue(long ptr);

  private static native long nativeFromCodedValueDescription(long ptr);

  private static native long nativeFromColor(long ptr);

  private static native long nativeFromContingency(long ptr);

  private static native long nativeFromContingencyConstraintViolation(long ptr);

  private static native long nativeFromContingentValue(long ptr);

  private static native long nativeFromCostAttribute(long ptr);

  private static native long nativeFromDateOnly(long ptr);

  private static native long nativeFromDateTime(long ptr);

  private static native long nativeFromDatumTransformation(long ptr);

  private static native long nativeFromDictionary(long ptr);

  private static native long nativeFromDictionarySymbolStyleConfiguration(long ptr);

  private static native long nativeFromDirectionEvent(long ptr);

  private static native long nativeFromDirectionManeuver(long ptr);

  private static native long nativeFromDirectionMessage(long ptr);

  private static native long nativeFromDisplayFilter(long ptr);

  private static native long nativeFromDistanceSymbolRange(long ptr);

  private static native long nativeFromDomain(long ptr);

  private static native long nativeFromDownloadPreplannedOfflineMapParameters(long ptr);

  private static native long nativeFromDynamicEntity(long ptr);

  private static native long nativeFromDynamicEntityObservation(long ptr);

  private static native long nativeFromDynamicEntityQueryResult(long ptr);

  private static native long nativeFromENCDataset(long ptr);

  private static native long nativeFromENCFeature(long ptr);

  private static native long nativeFromEditResult(long ptr);

  private static native long nativeFromElevationSource(long ptr);

  private static native long nativeFromError(long ptr);

  private static native long nativeFromEstimateTileCacheSizeResult(long ptr);

  private static native long nativeFromExportTileCacheParameters(long ptr);

  private static native long nativeFromExportVectorTilesParameters(long ptr);

  private static native long nativeFromExtensionLicense(long ptr);

  private static native long nativeFromFacility(long ptr);

  private static native long nativeFromFeature(long ptr);

  private static native long nativeFromFeatureCollectionTable(long ptr);

  private static native long nativeFromFeatureEditResult(long ptr);

  private static native long nativeFromFeatureQueryResult(long ptr);

  private static native long nativeFromFeatureSubtype(long ptr);

  private static native long nativeFromFeatureTable(long ptr);

  private static native long nativeFromFeatureTemplate(long ptr);

  private static native long nativeFromFeatureType(long ptr);

  private static native long nativeFromField(long ptr);

  private static native long nativeFromFieldDescription(long ptr);

  private static native long nativeFromFieldGroup(long ptr);

  private static native long nativeFromFloat32(float value);

  private static native long nativeFromFloat64(double value);

  private static native long nativeFromFloorFacility(long ptr);

  private static native long nativeFromFloorLevel(long ptr);

  private static native long nativeFromFloorSite(long ptr);

  private static native long nativeFromGUID(long ptr);

  private static native long nativeFromGenerateGeodatabaseParameters(long ptr);

  private static native long nativeFromGenerateLayerOption(long ptr);

  private static native long nativeFromGenerateOfflineMapParameterOverrides(long ptr);

  private static native long nativeFromGenerateOfflineMapParameters(long ptr);

  private static native long nativeFromGeoPackageFeatureTable(long ptr);

  private static native long nativeFromGeoPackageRaster(long ptr);

  private static native long nativeFromGeocodeResult(long ptr);

  private static native long nativeFromGeodatabase(long ptr);

  private static native long nativeFromGeodatabaseDeltaInfo(long ptr);

  private static native long nativeFromGeodatabaseFeatureTable(long ptr);

  private static native long nativeFromGeographicTransformationStep(long ptr);

  private static native long nativeFromGeometricEffect(long ptr);

  private static native long nativeFromGeometry(long ptr);

  private static native long nativeFromGeometryEditorElement(long ptr);

  private static native long nativeFromGeoprocessingFeatureSet(long ptr);

  private static native long nativeFromGeoprocessingParameter(long ptr);

  private static native long nativeFromGeoprocessingParameterInfo(long ptr);

  private static native long nativeFromGeoprocessingParameters(long ptr);

  private static native long nativeFromGeotrigger(long ptr);

  private static native void nativeClear(long ptr);

  /**
   * Static and protected, so subclasses can reach it. disposeInner is the only caller in this
   * class and never passes 0.
   */
  protected static native void nativeDestroy(long ptr);

  /**
   * Takes two raw handles rather than wrapper objects.
   */
  private static native boolean nativeEquals(long ptr, long value);

}
