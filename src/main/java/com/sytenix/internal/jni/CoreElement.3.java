package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Represents any element in a value.
 */
public class CoreElement implements Closeable {
  /**
   * Constructs an element from {@code coreUtilityAssetType}.
   */
  public static CoreElement fromUtilityAssetType(CoreUtilityAssetType coreUtilityAssetType) {
    // A null argument is not rejected in Java; it is sent to the native side as handle 0. Every
    // handle-based factory in this class follows the same pattern, so none of them throws on null
    // before the native call.
    return createCoreElementFromHandle(nativeFromUtilityAssetType(coreUtilityAssetType != null ? coreUtilityAssetType.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityAssociation}.
   */
  public static CoreElement fromUtilityAssociation(CoreUtilityAssociation coreUtilityAssociation) {
    return createCoreElementFromHandle(nativeFromUtilityAssociation(coreUtilityAssociation != null ? coreUtilityAssociation.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityAssociationsFilter}.
   */
  public static CoreElement fromUtilityAssociationsFilter(CoreUtilityAssociationsFilter coreUtilityAssociationsFilter) {
    return createCoreElementFromHandle(nativeFromUtilityAssociationsFilter(coreUtilityAssociationsFilter != null ? coreUtilityAssociationsFilter.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityCategory}.
   */
  public static CoreElement fromUtilityCategory(CoreUtilityCategory coreUtilityCategory) {
    return createCoreElementFromHandle(nativeFromUtilityCategory(coreUtilityCategory != null ? coreUtilityCategory.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityElement}.
   */
  public static CoreElement fromUtilityElement(CoreUtilityElement coreUtilityElement) {
    return createCoreElementFromHandle(nativeFromUtilityElement(coreUtilityElement != null ? coreUtilityElement.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityNetwork}.
   */
  public static CoreElement fromUtilityNetwork(CoreUtilityNetwork coreUtilityNetwork) {
    return createCoreElementFromHandle(nativeFromUtilityNetwork(coreUtilityNetwork != null ? coreUtilityNetwork.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityPropagator}.
   */
  public static CoreElement fromUtilityPropagator(CoreUtilityPropagator coreUtilityPropagator) {
    return createCoreElementFromHandle(nativeFromUtilityPropagator(coreUtilityPropagator != null ? coreUtilityPropagator.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceFunction}.
   */
  public static CoreElement fromUtilityTraceFunction(CoreUtilityTraceFunction coreUtilityTraceFunction) {
    return createCoreElementFromHandle(nativeFromUtilityTraceFunction(coreUtilityTraceFunction != null ? coreUtilityTraceFunction.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceFunctionBarrier}.
   */
  public static CoreElement fromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier coreUtilityTraceFunctionBarrier) {
    return createCoreElementFromHandle(nativeFromUtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier != null ? coreUtilityTraceFunctionBarrier.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreUtilityTraceResultType}.
   */
  public static CoreElement fromUtilityTraceResultType(CoreUtilityTraceResultType coreUtilityTraceResultType) {
    // Unlike the other factories, this one passes the constant's value instead of a handle and has
    // no null check. A null argument therefore throws NullPointerException here rather than
    // reaching native code as 0.
    return createCoreElementFromHandle(nativeFromUtilityTraceResultType(coreUtilityTraceResultType.getValue()));
  }

  /**
   * Constructs an element from {@code coreVector}.
   */
  public static CoreElement fromVector(CoreVector coreVector) {
    return createCoreElementFromHandle(nativeFromVector(coreVector != null ? coreVector.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreVectorMarkerSymbolElement}.
   */
  public static CoreElement fromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement coreVectorMarkerSymbolElement) {
    return createCoreElementFromHandle(nativeFromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement != null ? coreVectorMarkerSymbolElement.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreVectorTileCache}.
   */
  public static CoreElement fromVectorTileCache(CoreVectorTileCache coreVectorTileCache) {
    return createCoreElementFromHandle(nativeFromVectorTileCache(coreVectorTileCache != null ? coreVectorTileCache.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWFSFeatureTable}.
   */
  public static CoreElement fromWFSFeatureTable(CoreWFSFeatureTable coreWFSFeatureTable) {
    return createCoreElementFromHandle(nativeFromWFSFeatureTable(coreWFSFeatureTable != null ? coreWFSFeatureTable.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWFSLayerInfo}.
   */
  public static CoreElement fromWFSLayerInfo(CoreWFSLayerInfo coreWFSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWFSLayerInfo(coreWFSLayerInfo != null ? coreWFSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSFeature}.
   */
  public static CoreElement fromWMSFeature(CoreWMSFeature coreWMSFeature) {
    return createCoreElementFromHandle(nativeFromWMSFeature(coreWMSFeature != null ? coreWMSFeature.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSLayerInfo}.
   */
  public static CoreElement fromWMSLayerInfo(CoreWMSLayerInfo coreWMSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWMSLayerInfo(coreWMSLayerInfo != null ? coreWMSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMSSublayer}.
   */
  public static CoreElement fromWMSSublayer(CoreWMSSublayer coreWMSSublayer) {
    return createCoreElementFromHandle(nativeFromWMSSublayer(coreWMSSublayer != null ? coreWMSSublayer.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSLayerInfo}.
   */
  public static CoreElement fromWMTSLayerInfo(CoreWMTSLayerInfo coreWMTSLayerInfo) {
    return createCoreElementFromHandle(nativeFromWMTSLayerInfo(coreWMTSLayerInfo != null ? coreWMTSLayerInfo.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSTileMatrix}.
   */
  public static CoreElement fromWMTSTileMatrix(CoreWMTSTileMatrix coreWMTSTileMatrix) {
    return createCoreElementFromHandle(nativeFromWMTSTileMatrix(coreWMTSTileMatrix != null ? coreWMTSTileMatrix.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWMTSTileMatrixSet}.
   */
  public static CoreElement fromWMTSTileMatrixSet(CoreWMTSTileMatrixSet coreWMTSTileMatrixSet) {
    return createCoreElementFromHandle(nativeFromWMTSTileMatrixSet(coreWMTSTileMatrixSet != null ? coreWMTSTileMatrixSet.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWifiReading}.
   */
  public static CoreElement fromWifiReading(CoreWifiReading coreWifiReading) {
    return createCoreElementFromHandle(nativeFromWifiReading(coreWifiReading != null ? coreWifiReading.getHandle() : 0));
  }

  /**
   * Constructs an element from {@code coreWorldview}.
   */
  public static CoreElement fromWorldview(CoreWorldview coreWorldview) {
    return createCoreElementFromHandle(nativeFromWorldview(coreWorldview != null ? coreWorldview.getHandle() : 0));
  }

  /**
   * Returns the value in the element as a core aggregate field.
   *
   * @return the core aggregate field
   */
  public CoreAggregateField getValueAsAggregateField() {
    // Every getter reads this element's own handle through getHandle() and does no type check in
    // Java. The caller picks the getter, and it must match the kind of value the element holds; a
    // mismatch is handled only by the native call.
    return CoreAggregateField.createCoreAggregateFieldFromHandle(nativeGetValueAsAggregateField(getHandle()));
  }

  /**
   * Returns the value in the element as a core aggregate geo element.
   *
   * @return the core aggregate geo element
   */
  public CoreAggregateGeoElement getValueAsAggregateGeoElement() {
    return CoreAggregateGeoElement.createCoreAggregateGeoElementFromHandle(nativeGetValueAsAggregateGeoElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core aggregation feature reduction.
   *
   * @return the core aggregation feature reduction
   */
  public CoreAggregationFeatureReduction getValueAsAggregationFeatureReduction() {
    // The cast is checked at run time. If the object built from the returned handle is not a
    // CoreAggregationFeatureReduction, this throws ClassCastException rather than returning a
    // wider type.
    return (CoreAggregationFeatureReduction) CoreAggregationFeatureReduction.createFromHandle(nativeGetValueAsAggregationFeatureReduction(getHandle()));
  }

  /**
   * Returns the value in the element as a core analysis.
   *
   * @return the core analysis
   */
  public CoreAnalysis getValueAsAnalysis() {
    return CoreAnalysis.createFromHandle(nativeGetValueAsAnalysis(getHandle()));
  }

  /**
   * Returns the value in the element as a core analysis overlay.
   *
   * @return the core analysis overlay
   */
  public CoreAnalysisOverlay getValueAsAnalysisOverlay() {
    return CoreAnalysisOverlay.createCoreAnalysisOverlayFromHandle(nativeGetValueAsAnalysisOverlay(getHandle()));
  }

  /**
   * Returns the value in the element as a core annotation sublayer.
   *
   * @return the core annotation sublayer
   */
  public CoreAnnotationSublayer getValueAsAnnotationSublayer() {
    return CoreAnnotationSublayer.createCoreAnnotationSublayerFromHandle(nativeGetValueAsAnnotationSublayer(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S credential.
   *
   * @return the core arc G I S credential
   */
  public CoreArcGISCredential getValueAsArcGISCredential() {
    return CoreArcGISCredential.createFromHandle(nativeGetValueAsArcGISCredential(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S feature.
   *
   * @return the core arc G I S feature
   */
  public CoreArcGISFeature getValueAsArcGISFeature() {
    return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetValueAsArcGISFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S feature table.
   *
   * @return the core arc G I S feature table
   */
  public CoreArcGISFeatureTable getValueAsArcGISFeatureTable() {
    // This cast is checked at run time in the same way. If the handle yields some other table
    // kind, the call ends in ClassCastException rather than returning a CoreArcGISFeatureTable.
    return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetValueAsArcGISFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S sublayer.
   *
   * @return the core arc G I S sublayer
   */
  public CoreArcGISSublayer getValueAsArcGISSublayer() {
    return CoreArcGISSublayer.createFromHandle(nativeGetValueAsArcGISSublayer(getHandle()));
  }

  /**
   * Returns the value in the element as a core arc G I S token info.
   *
   * @return the core arc G I S token info
   */
  public CoreArcGISTokenInfo getValueAsArcGISTokenInfo() {
    return CoreArcGISTokenInfo.createCoreArcGISTokenInfoFromHandle(nativeGetValueAsArcGISTokenInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core arcade evaluation result.
   *
   * @return the core arcade evaluation result
   */
  public CoreArcadeEvaluationResult getValueAsArcadeEvaluationResult() {
    return CoreArcadeEvaluationResult.createCoreArcadeEvaluationResultFromHandle(nativeGetValueAsArcadeEvaluationResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core array.
   *
   * @return the core array
   */
  public CoreArray getValueAsArray() {
    return CoreArray.createFromHandle(nativeGetValueAsArray(getHandle()));
  }

  /**
   * Returns the value in the element as a core attachment.
   *
   * @return the core attachment
   */
  public CoreAttachment getValueAsAttachment() {
    return CoreAttachment.createCoreAttachmentFromHandle(nativeGetValueAsAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core attribute parameter value.
   *
   * @return the core attribute parameter value
   */
  public CoreAttributeParameterValue getValueAsAttributeParameterValue() {
    return CoreAttributeParameterValue.createCoreAttributeParameterValueFromHandle(nativeGetValueAsAttributeParameterValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style info.
   *
   * @return the core basemap style info
   */
  public CoreBasemapStyleInfo getValueAsBasemapStyleInfo() {
    return CoreBasemapStyleInfo.createCoreBasemapStyleInfoFromHandle(nativeGetValueAsBasemapStyleInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style language info.
   *
   * @return the core basemap style language info
   */
  public CoreBasemapStyleLanguageInfo getValueAsBasemapStyleLanguageInfo() {
    return CoreBasemapStyleLanguageInfo.createCoreBasemapStyleLanguageInfoFromHandle(nativeGetValueAsBasemapStyleLanguageInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core basemap style language strategy.
   *
   * @return the core basemap style language strategy
   */
  public CoreBasemapStyleLanguageStrategy getValueAsBasemapStyleLanguageStrategy() {
    // The native call yields a raw value that CoreBasemapStyleLanguageStrategy.fromValue maps to a
    // constant. This getter therefore returns an enum constant, not an object wrapped around a
    // handle.
    return CoreBasemapStyleLanguageStrategy.fromValue(nativeGetValueAsBasemapStyleLanguageStrategy(getHandle()));
  }

  /**
   * Returns the value in the element as a core beacon info.
   *
   * @return the core beacon info
   */
  public CoreBeaconInfo getValueAsBeaconInfo() {
    return CoreBeaconInfo.createCoreBeaconInfoFromHandle(nativeGetValueAsBeaconInfo(getHandle()));
  }

  /**
   * Returns the value in the element as a core bookmark.
   *
   * @return the core bookmark
   */
  public CoreBookmark getValueAsBookmark() {
    return CoreBookmark.createCoreBookmarkFromHandle(nativeGetValueAsBookmark(getHandle()));
  }

  /**
   * Returns the value in the element as a bool.
   *
   * @return the bool
   */
  public boolean getValueAsBool() {
    // The boolean comes straight from the native call, with no wrapper object created around it.
    return nativeGetValueAsBool(getHandle());
  }

  /**
   * Returns the value in the element as a buffer.
   *
   * @return the buffer
   */
  public byte[] getValueAsBuffer() {
    // The array is returned just as the native call produced it. Java adds no null or length check
    // before handing it to the caller.
    return nativeGetValueAsBuffer(getHandle());
  }

  /**
   * Returns the value in the element as a core chart image.
   *
   * @return the core chart image
   */
  public CoreChartImage getValueAsChartImage() {
    return CoreChartImage.createCoreChartImageFromHandle(nativeGetValueAsChartImage(getHandle()));
  }

  /**
   * Returns the value in the element as a core class break.
   *
   * @return the core class break
   */
  public CoreClassBreak getValueAsClassBreak() {
    return CoreClassBreak.createCoreClassBreakFromHandle(nativeGetValueAsClassBreak(getHandle()));
  }

  /**
   * Returns the value in the element as a client reference.
   *
   * @return the client reference
   */
  public Object getValueAsClientReference() {
    // The value comes back as a plain Object. Callers must cast it to whatever type was stored,
    // and a wrong cast fails only at the caller's cast, not here.
    return nativeGetValueAsClientReference(getHandle());
  }

  /**
   * Returns the value in the element as a core client response.
   *
   * @return the core client response
   */
  public CoreClientResponse getValueAsClientResponse() {
    return CoreClientResponse.createCoreClientResponseFromHandle(nativeGetValueAsClientResponse(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility parameters.
   *
   * @return the core closest facility parameters
   */
  public CoreClosestFacilityParameters getValueAsClosestFacilityParameters() {
    return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeGetValueAsClosestFacilityParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility result.
   *
   * @return the core closest facility result
   */
  public CoreClosestFacilityResult getValueAsClosestFacilityResult() {
    return CoreClosestFacilityResult.createCoreClosestFacilityResultFromHandle(nativeGetValueAsClosestFacilityResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core closest facility route.
   *
   * @return the core closest facility route
   */
  public CoreClosestFacilityRoute getValueAsClosestFacilityRoute() {
    return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetValueAsClosestFacilityRoute(getHandle()));
  }

  /**
   * Returns the value in the element as a core coded value.
   *
   * @return the core coded value
   */
  public CoreCodedValue getValueAsCodedValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetValueAsCodedValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core coded value description.
   *
   * @return the core coded value description
   */
  public CoreCodedValueDescription getValueAsCodedValueDescription() {
    return CoreCodedValueDescription.createCoreCodedValueDescriptionFromHandle(nativeGetValueAsCodedValueDescription(getHandle()));
  }

  /**
   * Returns the value in the element as a core color.
   *
   * @return the core color
   */
  public CoreColor getValueAsColor() {
    return CoreColor.createFromHandle(nativeGetValueAsColor(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingency.
   *
   * @return the core contingency
   */
  public CoreContingency getValueAsContingency() {
    return CoreContingency.createCoreContingencyFromHandle(nativeGetValueAsContingency(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingency constraint violation.
   *
   * @return the core contingency constraint violation
   */
  public CoreContingencyConstraintViolation getValueAsContingencyConstraintViolation() {
    return CoreContingencyConstraintViolation.createCoreContingencyConstraintViolationFromHandle(nativeGetValueAsContingencyConstraintViolation(getHandle()));
  }

  /**
   * Returns the value in the element as a core contingent value.
   *
   * @return the core contingent value
   */
  public CoreContingentValue getValueAsContingentValue() {
    return CoreContingentValue.createFromHandle(nativeGetValueAsContingentValue(getHandle()));
  }

  /**
   * Returns the value in the element as a core cost attribute.
   *
   * @return the core cost attribute
   */
  public CoreCostAttribute getValueAsCostAttribute() {
    return CoreCostAttribute.createCoreCostAttributeFromHandle(nativeGetValueAsCostAttribute(getHandle()));
  }

  /**
   * Returns the value in the element as a core date only.
   *
   * @return the core date only
   */
  public CoreDateOnly getValueAsDateOnly() {
    return CoreDateOnly.createCoreDateOnlyFromHandle(nativeGetValueAsDateOnly(getHandle()));
  }

  /**
   * Returns the value in the element as a core date time.
   *
   * @return the core date time
   */
  public CoreDateTime getValueAsDateTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValueAsDateTime(getHandle()));
  }

  /**
   * Returns the value in the element as a core datum transformation.
   *
   * @return the core datum transformation
   */
  public CoreDatumTransformation getValueAsDatumTransformation() {
    return CoreDatumTransformation.createFromHandle(nativeGetValueAsDatumTransformation(getHandle()));
  }

  /**
   * Returns the value in the element as a core dictionary.
   *
   * @return the core dictionary
   */
  public CoreDictionary getValueAsDictionary() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValueAsDictionary(getHandle()));
  }

  /**
   * Returns the value in the element as a core dictionary symbol style configuration.
   *
   * @return the core dictionary symbol style configuration
   */
  public CoreDictionarySymbolStyleConfiguration getValueAsDictionarySymbolStyleConfiguration() {
    return CoreDictionarySymbolStyleConfiguration.createCoreDictionarySymbolStyleConfigurationFromHandle(nativeGetValueAsDictionarySymbolStyleConfiguration(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction event.
   *
   * @return the core direction event
   */
  public CoreDirectionEvent getValueAsDirectionEvent() {
    return CoreDirectionEvent.createCoreDirectionEventFromHandle(nativeGetValueAsDirectionEvent(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction maneuver.
   *
   * @return the core direction maneuver
   */
  public CoreDirectionManeuver getValueAsDirectionManeuver() {
    return CoreDirectionManeuver.createCoreDirectionManeuverFromHandle(nativeGetValueAsDirectionManeuver(getHandle()));
  }

  /**
   * Returns the value in the element as a core direction message.
   *
   * @return the core direction message
   */
  public CoreDirectionMessage getValueAsDirectionMessage() {
    return CoreDirectionMessage.createCoreDirectionMessageFromHandle(nativeGetValueAsDirectionMessage(getHandle()));
  }

  /**
   * Returns the value in the element as a core display filter.
   *
   * @return the core display filter
   */
  public CoreDisplayFilter getValueAsDisplayFilter() {
    return CoreDisplayFilter.createFromHandle(nativeGetValueAsDisplayFilter(getHandle()));
  }

  /**
   * Returns the value in the element as a core distance symbol range.
   *
   * @return the core distance symbol range
   */
  public CoreDistanceSymbolRange getValueAsDistanceSymbolRange() {
    return CoreDistanceSymbolRange.createCoreDistanceSymbolRangeFromHandle(nativeGetValueAsDistanceSymbolRange(getHandle()));
  }

  /**
   * Returns the value in the element as a core domain.
   *
   * @return the core domain
   */
  public CoreDomain getValueAsDomain() {
    return CoreDomain.createFromHandle(nativeGetValueAsDomain(getHandle()));
  }

  /**
   * Returns the value in the element as a core download preplanned offline map parameters.
   *
   * @return the core download preplanned offline map parameters
   */
  public CoreDownloadPreplannedOfflineMapParameters getValueAsDownloadPreplannedOfflineMapParameters() {
    return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetValueAsDownloadPreplannedOfflineMapParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity.
   *
   * @return the core dynamic entity
   */
  public CoreDynamicEntity getValueAsDynamicEntity() {
    return CoreDynamicEntity.createCoreDynamicEntityFromHandle(nativeGetValueAsDynamicEntity(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity observation.
   *
   * @return the core dynamic entity observation
   */
  public CoreDynamicEntityObservation getValueAsDynamicEntityObservation() {
    return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(nativeGetValueAsDynamicEntityObservation(getHandle()));
  }

  /**
   * Returns the value in the element as a core dynamic entity query result.
   *
   * @return the core dynamic entity query result
   */
  public CoreDynamicEntityQueryResult getValueAsDynamicEntityQueryResult() {
    return CoreDynamicEntityQueryResult.createCoreDynamicEntityQueryResultFromHandle(nativeGetValueAsDynamicEntityQueryResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core e n c dataset.
   *
   * @return the core e n c dataset
   */
  public CoreENCDataset getValueAsENCDataset() {
    return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetValueAsENCDataset(getHandle()));
  }

  /**
   * Returns the value in the element as a core e n c feature.
   *
   * @return the core e n c feature
   */
  public CoreENCFeature getValueAsENCFeature() {
    return CoreENCFeature.createCoreENCFeatureFromHandle(nativeGetValueAsENCFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core edit result.
   *
   * @return the core edit result
   */
  public CoreEditResult getValueAsEditResult() {
    return CoreEditResult.createFromHandle(nativeGetValueAsEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core elevation source.
   *
   * @return the core elevation source
   */
  public CoreElevationSource getValueAsElevationSource() {
    return CoreElevationSource.createFromHandle(nativeGetValueAsElevationSource(getHandle()));
  }

  /**
   * Returns the value in the element as a core error.
   *
   * @return the core error
   */
  public CoreError getValueAsError() {
    return CoreError.createCoreErrorFromHandle(nativeGetValueAsError(getHandle()));
  }

  /**
   * Returns the value in the element as a core estimate tile cache size result.
   *
   * @return the core estimate tile cache size result
   */
  public CoreEstimateTileCacheSizeResult getValueAsEstimateTileCacheSizeResult() {
    return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(nativeGetValueAsEstimateTileCacheSizeResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core export tile cache parameters.
   *
   * @return the core export tile cache parameters
   */
  public CoreExportTileCacheParameters getValueAsExportTileCacheParameters() {
    return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(nativeGetValueAsExportTileCacheParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core export vector tiles parameters.
   *
   * @return the core export vector tiles parameters
   */
  public CoreExportVectorTilesParameters getValueAsExportVectorTilesParameters() {
    return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetValueAsExportVectorTilesParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core extension license.
   *
   * @return the core extension license
   */
  public CoreExtensionLicense getValueAsExtensionLicense() {
    return CoreExtensionLicense.createCoreExtensionLicenseFromHandle(nativeGetValueAsExtensionLicense(getHandle()));
  }

  /**
   * Returns the value in the element as a core facility.
   *
   * @return the core facility
   */
  public CoreFacility getValueAsFacility() {
    return CoreFacility.createCoreFacilityFromHandle(nativeGetValueAsFacility(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature.
   *
   * @return the core feature
   */
  public CoreFeature getValueAsFeature() {
    return CoreFeature.createFromHandle(nativeGetValueAsFeature(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature collection table.
   *
   * @return the core feature collection table
   */
  public CoreFeatureCollectionTable getValueAsFeatureCollectionTable() {
    return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(nativeGetValueAsFeatureCollectionTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature edit result.
   *
   * @return the core feature edit result
   */
  public CoreFeatureEditResult getValueAsFeatureEditResult() {
    return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(nativeGetValueAsFeatureEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature query result.
   *
   * @return the core feature query result
   */
  public CoreFeatureQueryResult getValueAsFeatureQueryResult() {
    return CoreFeatureQueryResult.createCoreFeatureQueryResultFromHandle(nativeGetValueAsFeatureQueryResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature subtype.
   *
   * @return the core feature subtype
   */
  public CoreFeatureSubtype getValueAsFeatureSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetValueAsFeatureSubtype(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature table.
   *
   * @return the core feature table
   */
  public CoreFeatureTable getValueAsFeatureTable() {
    return CoreFeatureTable.createFromHandle(nativeGetValueAsFeatureTable(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature table edit result.
   *
   * @return the core feature table edit result
   */
  public CoreFeatureTableEditResult getValueAsFeatureTableEditResult() {
    return CoreFeatureTableEditResult.createCoreFeatureTableEditResultFromHandle(nativeGetValueAsFeatureTableEditResult(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature template.
   *
   * @return the core feature template
   */
  public CoreFeatureTemplate getValueAsFeatureTemplate() {
    return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle(nativeGetValueAsFeatureTemplate(getHandle()));
  }

  /**
   * Returns the value in the element as a core feature type.
   *
   * @return the core feature type
   */
  public CoreFeatureType getValueAsFeatureType() {
    return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetValueAsFeatureType(getHandle()));
  }

  /**
   * Returns the value in the element as a core field.
   *
   * @return the core field
   */
  public CoreField getValueAsField() {
    return CoreField.createCoreFieldFromHandle(nativeGetValueAsField(getHandle()));
  }

  /**
   * Returns the value in the element as a core field description.
   *
   * @return the core field description
   */
  public CoreFieldDescription getValueAsFieldDescription() {
    return CoreFieldDescription.createCoreFieldDescriptionFromHandle(nativeGetValueAsFieldDescription(getHandle()));
  }

  /**
   * Returns the value in the element as a core field group.
   *
   * @return the core field group
   */
  public CoreFieldGroup getValueAsFieldGroup() {
    return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetValueAsFieldGroup(getHandle()));
  }

  /**
   * Returns the value in the element as a float32.
   *
   * @return the float32
   */
  public float getValueAsFloat32() {
    // A float32 maps to a Java float. The value is returned without widening to double.
    return nativeGetValueAsFloat32(getHandle());
  }

  /**
   * Returns the value in the element as a float64.
   *
   * @return the float64
   */
  public double getValueAsFloat64() {
    // A float64 maps to a Java double.
    return nativeGetValueAsFloat64(getHandle());
  }

  /**
   * Returns the value in the element as a core floor facility.
   *
   * @return the core floor facility
   */
  public CoreFloorFacility getValueAsFloorFacility() {
    return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetValueAsFloorFacility(getHandle()));
  }

  /**
   * Returns the value in the element as a core floor level.
   *
   * @return the core floor level
   */
  public CoreFloorLevel getValueAsFloorLevel() {
    return CoreFloorLevel.createCoreFloorLevelFromHandle(nativeGetValueAsFloorLevel(getHandle()));
  }

  /**
   * Returns the value in the element as a core floor site.
   *
   * @return the core floor site
   */
  public CoreFloorSite getValueAsFloorSite() {
    return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetValueAsFloorSite(getHandle()));
  }

  /**
   * Returns the value in the element as a core form attachment.
   *
   * @return the core form attachment
   */
  public CoreFormAttachment getValueAsFormAttachment() {
    return CoreFormAttachment.createCoreFormAttachmentFromHandle(nativeGetValueAsFormAttachment(getHandle()));
  }

  /**
   * Returns the value in the element as a core form element.
   *
   * @return the core form element
   */
  public CoreFormElement getValueAsFormElement() {
    return CoreFormElement.createFromHandle(nativeGetValueAsFormElement(getHandle()));
  }

  /**
   * Returns the value in the element as a core form expression evaluation error.
   *
   * @return the core form expression evaluation error
   */
  public CoreFormExpressionEvaluationError getValueAsFormExpressionEvaluationError() {
    return CoreFormExpressionEvaluationError.createCoreFormExpressionEvaluationErrorFromHandle(nativeGetValueAsFormExpressionEvaluationError(getHandle()));
  }

  /**
   * Returns the value in the element as a core g u i d.
   *
   * @return the core g u i d
   */
  public CoreGUID getValueAsGUID() {
    return CoreGUID.createCoreGUIDFromHandle(nativeGetValueAsGUID(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate geodatabase parameters.
   *
   * @return the core generate geodatabase parameters
   */
  public CoreGenerateGeodatabaseParameters getValueAsGenerateGeodatabaseParameters() {
    return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeGetValueAsGenerateGeodatabaseParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate layer option.
   *
   * @return the core generate layer option
   */
  public CoreGenerateLayerOption getValueAsGenerateLayerOption() {
    return CoreGenerateLayerOption.createCoreGenerateLayerOptionFromHandle(nativeGetValueAsGenerateLayerOption(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate offline map parameter overrides.
   *
   * @return the core generate offline map parameter overrides
   */
  public CoreGenerateOfflineMapParameterOverrides getValueAsGenerateOfflineMapParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetValueAsGenerateOfflineMapParameterOverrides(getHandle()));
  }

  /**
   * Returns the value in the element as a core generate offline map parameters.
   *
   * @return the core generate offline map parameters
   */
  public CoreGenerateOfflineMapParameters getValueAsGenerateOfflineMapParameters() {
    return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetValueAsGenerateOfflineMapParameters(getHandle()));
  }

  /**
   * Returns the value in the element as a core geo package feature table.
   *
   * @return the core geo package feature table
   */
  public CoreGeoPackageFeatureTable getValueAsGeoPackageFeatureTable() {
    return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(nativeGetValueAsGeoPackageFeatureTable(getHandle()));
  }

}
