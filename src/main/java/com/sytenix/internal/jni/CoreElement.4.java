package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/**
 * Native representation of a variant element.
 */
public class CoreElement implements Closeable {
  /**
   * Each typed getter passes this element's handle to native code. It then turns the handle that
   * comes back into a wrapper through that type's own factory. The getter itself does not check
   * that the element holds this type; any such check is left to the native call.
   */
  public CoreStatisticDefinition getValueAsStatisticDefinition() {
    return CoreStatisticDefinition.createCoreStatisticDefinitionFromHandle(nativeGetValueAsStatisticDefinition(getHandle()));
  }

  public CoreStatisticRecord getValueAsStatisticRecord() {
    return CoreStatisticRecord.createCoreStatisticRecordFromHandle(nativeGetValueAsStatisticRecord(getHandle()));
  }

  public CoreStatisticsQueryParameters getValueAsStatisticsQueryParameters() {
    return CoreStatisticsQueryParameters.createCoreStatisticsQueryParametersFromHandle(nativeGetValueAsStatisticsQueryParameters(getHandle()));
  }

  public CoreStatisticsQueryResult getValueAsStatisticsQueryResult() {
    return CoreStatisticsQueryResult.createCoreStatisticsQueryResultFromHandle(nativeGetValueAsStatisticsQueryResult(getHandle()));
  }

  public CoreStop getValueAsStop() {
    return CoreStop.createCoreStopFromHandle(nativeGetValueAsStop(getHandle()));
  }

  /**
   * The native side returns raw bytes rather than a Java string, and this method decodes them as
   * UTF-8. A null array gives back null instead of an empty string, so callers can still tell an
   * absent value from an empty one.
   */
  public String getValueAsString() {
    byte[] bytes = nativeGetValueAsString(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreSubtypeSublayer getValueAsSubtypeSublayer() {
    return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetValueAsSubtypeSublayer(getHandle()));
  }

  public CoreSubtypeSubtable getValueAsSubtypeSubtable() {
    return CoreSubtypeSubtable.createCoreSubtypeSubtableFromHandle(nativeGetValueAsSubtypeSubtable(getHandle()));
  }

  public CoreSuggestResult getValueAsSuggestResult() {
    return CoreSuggestResult.createCoreSuggestResultFromHandle(nativeGetValueAsSuggestResult(getHandle()));
  }

  /**
   * Symbol, SymbolLayer, SymbolStyle and UtilityTraceResult are built through a factory named
   * createFromHandle. The other getters use the create<Type>FromHandle form. When editing, call
   * whichever factory each type exposes.
   */
  public CoreSymbol getValueAsSymbol() {
    return CoreSymbol.createFromHandle(nativeGetValueAsSymbol(getHandle()));
  }

  public CoreSymbolLayer getValueAsSymbolLayer() {
    return CoreSymbolLayer.createFromHandle(nativeGetValueAsSymbolLayer(getHandle()));
  }

  public CoreSymbolStyle getValueAsSymbolStyle() {
    return CoreSymbolStyle.createFromHandle(nativeGetValueAsSymbolStyle(getHandle()));
  }

  public CoreSymbolStyleSearchParameters getValueAsSymbolStyleSearchParameters() {
    return CoreSymbolStyleSearchParameters.createCoreSymbolStyleSearchParametersFromHandle(nativeGetValueAsSymbolStyleSearchParameters(getHandle()));
  }

  public CoreSymbolStyleSearchResult getValueAsSymbolStyleSearchResult() {
    return CoreSymbolStyleSearchResult.createCoreSymbolStyleSearchResultFromHandle(nativeGetValueAsSymbolStyleSearchResult(getHandle()));
  }

  public CoreSyncGeodatabaseParameters getValueAsSyncGeodatabaseParameters() {
    return CoreSyncGeodatabaseParameters.createCoreSyncGeodatabaseParametersFromHandle(nativeGetValueAsSyncGeodatabaseParameters(getHandle()));
  }

  public CoreSyncLayerOption getValueAsSyncLayerOption() {
    return CoreSyncLayerOption.createCoreSyncLayerOptionFromHandle(nativeGetValueAsSyncLayerOption(getHandle()));
  }

  public CoreSyncLayerResult getValueAsSyncLayerResult() {
    return CoreSyncLayerResult.createCoreSyncLayerResultFromHandle(nativeGetValueAsSyncLayerResult(getHandle()));
  }

  public CoreTileCache getValueAsTileCache() {
    return CoreTileCache.createCoreTileCacheFromHandle(nativeGetValueAsTileCache(getHandle()));
  }

  /**
   * This getter receives an integer code, not an object handle, and maps it to an enum constant
   * with fromValue. No native object stands behind the returned value.
   */
  public CoreTileImageFormat getValueAsTileImageFormat() {
    return CoreTileImageFormat.fromValue(nativeGetValueAsTileImageFormat(getHandle()));
  }

  public CoreTimeOnly getValueAsTimeOnly() {
    return CoreTimeOnly.createCoreTimeOnlyFromHandle(nativeGetValueAsTimeOnly(getHandle()));
  }

  public CoreTimestampOffset getValueAsTimestampOffset() {
    return CoreTimestampOffset.createCoreTimestampOffsetFromHandle(nativeGetValueAsTimestampOffset(getHandle()));
  }

  public CoreTokenCredential getValueAsTokenCredential() {
    return CoreTokenCredential.createCoreTokenCredentialFromHandle(nativeGetValueAsTokenCredential(getHandle()));
  }

  public CoreTokenInfo getValueAsTokenInfo() {
    return CoreTokenInfo.createCoreTokenInfoFromHandle(nativeGetValueAsTokenInfo(getHandle()));
  }

  public CoreTrackingStatus getValueAsTrackingStatus() {
    return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetValueAsTrackingStatus(getHandle()));
  }

  public CoreTransportationNetworkDataset getValueAsTransportationNetworkDataset() {
    return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetValueAsTransportationNetworkDataset(getHandle()));
  }

  public CoreTravelMode getValueAsTravelMode() {
    return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetValueAsTravelMode(getHandle()));
  }

  /**
   * The 16-bit unsigned value is widened to int so its range of 0 to 65535 stays non-negative. A
   * Java short would wrap values from 32768 upward to negative numbers.
   */
  public int getValueAsUInt16() {
    return nativeGetValueAsUInt16(getHandle());
  }

  /**
   * Java has no unsigned int, so the 32-bit unsigned value is widened to long. Its full range, 0
   * to 4294967295, then stays non-negative. Narrowing the result to int would turn every value
   * from 2147483648 upward negative.
   */
  public long getValueAsUInt32() {
    return nativeGetValueAsUInt32(getHandle());
  }

  /**
   * A Java long is also 64 bits but signed, so it cannot show values of 2^63 and above as
   * positive. If native code passes the bits through unchanged, such values read as negative here.
   * Long.toUnsignedString and Long.compareUnsigned treat the same bits as unsigned.
   */
  public long getValueAsUInt64() {
    return nativeGetValueAsUInt64(getHandle());
  }

  /**
   * The 8-bit unsigned value is widened to short so its range of 0 to 255 stays non-negative. A
   * Java byte would wrap values from 128 upward to negative numbers.
   */
  public short getValueAsUInt8() {
    return nativeGetValueAsUInt8(getHandle());
  }

  public CoreUniqueValue getValueAsUniqueValue() {
    return CoreUniqueValue.createCoreUniqueValueFromHandle(nativeGetValueAsUniqueValue(getHandle()));
  }

  public CoreUtilityAssetGroup getValueAsUtilityAssetGroup() {
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetValueAsUtilityAssetGroup(getHandle()));
  }

  public CoreUtilityAssetType getValueAsUtilityAssetType() {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetValueAsUtilityAssetType(getHandle()));
  }

  public CoreUtilityAssociation getValueAsUtilityAssociation() {
    return CoreUtilityAssociation.createCoreUtilityAssociationFromHandle(nativeGetValueAsUtilityAssociation(getHandle()));
  }

  public CoreUtilityAssociationGroupResult getValueAsUtilityAssociationGroupResult() {
    return CoreUtilityAssociationGroupResult.createCoreUtilityAssociationGroupResultFromHandle(nativeGetValueAsUtilityAssociationGroupResult(getHandle()));
  }

  public CoreUtilityAssociationResult getValueAsUtilityAssociationResult() {
    return CoreUtilityAssociationResult.createCoreUtilityAssociationResultFromHandle(nativeGetValueAsUtilityAssociationResult(getHandle()));
  }

  public CoreUtilityAssociationsFilter getValueAsUtilityAssociationsFilter() {
    return CoreUtilityAssociationsFilter.createCoreUtilityAssociationsFilterFromHandle(nativeGetValueAsUtilityAssociationsFilter(getHandle()));
  }

  public CoreUtilityAssociationsFilterResult getValueAsUtilityAssociationsFilterResult() {
    return CoreUtilityAssociationsFilterResult.createCoreUtilityAssociationsFilterResultFromHandle(nativeGetValueAsUtilityAssociationsFilterResult(getHandle()));
  }

  public CoreUtilityCategory getValueAsUtilityCategory() {
    return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetValueAsUtilityCategory(getHandle()));
  }

  public CoreUtilityDomainNetwork getValueAsUtilityDomainNetwork() {
    return CoreUtilityDomainNetwork.createCoreUtilityDomainNetworkFromHandle(nativeGetValueAsUtilityDomainNetwork(getHandle()));
  }

  public CoreUtilityElement getValueAsUtilityElement() {
    return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetValueAsUtilityElement(getHandle()));
  }

  public CoreUtilityFunctionTraceResult getValueAsUtilityFunctionTraceResult() {
    return CoreUtilityFunctionTraceResult.createCoreUtilityFunctionTraceResultFromHandle(nativeGetValueAsUtilityFunctionTraceResult(getHandle()));
  }

  public CoreUtilityGeometryTraceResult getValueAsUtilityGeometryTraceResult() {
    return CoreUtilityGeometryTraceResult.createCoreUtilityGeometryTraceResultFromHandle(nativeGetValueAsUtilityGeometryTraceResult(getHandle()));
  }

  public CoreUtilityNamedTraceConfiguration getValueAsUtilityNamedTraceConfiguration() {
    return CoreUtilityNamedTraceConfiguration.createCoreUtilityNamedTraceConfigurationFromHandle(nativeGetValueAsUtilityNamedTraceConfiguration(getHandle()));
  }

  public CoreUtilityNetwork getValueAsUtilityNetwork() {
    return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeGetValueAsUtilityNetwork(getHandle()));
  }

  public CoreUtilityNetworkAttribute getValueAsUtilityNetworkAttribute() {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetValueAsUtilityNetworkAttribute(getHandle()));
  }

  public CoreUtilityNetworkSource getValueAsUtilityNetworkSource() {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetValueAsUtilityNetworkSource(getHandle()));
  }

  public CoreUtilityNetworkState getValueAsUtilityNetworkState() {
    return CoreUtilityNetworkState.createCoreUtilityNetworkStateFromHandle(nativeGetValueAsUtilityNetworkState(getHandle()));
  }

  public CoreUtilityPropagator getValueAsUtilityPropagator() {
    return CoreUtilityPropagator.createCoreUtilityPropagatorFromHandle(nativeGetValueAsUtilityPropagator(getHandle()));
  }

  public CoreUtilityRule getValueAsUtilityRule() {
    return CoreUtilityRule.createCoreUtilityRuleFromHandle(nativeGetValueAsUtilityRule(getHandle()));
  }

  public CoreUtilityTerminal getValueAsUtilityTerminal() {
    return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetValueAsUtilityTerminal(getHandle()));
  }

  public CoreUtilityTerminalConfiguration getValueAsUtilityTerminalConfiguration() {
    return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(nativeGetValueAsUtilityTerminalConfiguration(getHandle()));
  }

  public CoreUtilityTerminalConfigurationPath getValueAsUtilityTerminalConfigurationPath() {
    return CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetValueAsUtilityTerminalConfigurationPath(getHandle()));
  }

  public CoreUtilityTerminalPath getValueAsUtilityTerminalPath() {
    return CoreUtilityTerminalPath.createCoreUtilityTerminalPathFromHandle(nativeGetValueAsUtilityTerminalPath(getHandle()));
  }

  public CoreUtilityTier getValueAsUtilityTier() {
    return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetValueAsUtilityTier(getHandle()));
  }

  public CoreUtilityTierGroup getValueAsUtilityTierGroup() {
    return CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(nativeGetValueAsUtilityTierGroup(getHandle()));
  }

  public CoreUtilityTraceFunction getValueAsUtilityTraceFunction() {
    return CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetValueAsUtilityTraceFunction(getHandle()));
  }

  public CoreUtilityTraceFunctionBarrier getValueAsUtilityTraceFunctionBarrier() {
    return CoreUtilityTraceFunctionBarrier.createCoreUtilityTraceFunctionBarrierFromHandle(nativeGetValueAsUtilityTraceFunctionBarrier(getHandle()));
  }

  public CoreUtilityTraceFunctionOutput getValueAsUtilityTraceFunctionOutput() {
    return CoreUtilityTraceFunctionOutput.createCoreUtilityTraceFunctionOutputFromHandle(nativeGetValueAsUtilityTraceFunctionOutput(getHandle()));
  }

  public CoreUtilityTraceResult getValueAsUtilityTraceResult() {
    return CoreUtilityTraceResult.createFromHandle(nativeGetValueAsUtilityTraceResult(getHandle()));
  }

  /**
   * This uses the same code-to-enum mapping as getValueAsTileImageFormat, not a handle factory.
   */
  public CoreUtilityTraceResultType getValueAsUtilityTraceResultType() {
    return CoreUtilityTraceResultType.fromValue(nativeGetValueAsUtilityTraceResultType(getHandle()));
  }

  public CoreVector getValueAsVector() {
    return CoreVector.createCoreVectorFromHandle(nativeGetValueAsVector(getHandle()));
  }

  public CoreVectorMarkerSymbolElement getValueAsVectorMarkerSymbolElement() {
    return CoreVectorMarkerSymbolElement.createCoreVectorMarkerSymbolElementFromHandle(nativeGetValueAsVectorMarkerSymbolElement(getHandle()));
  }

  public CoreVectorTileCache getValueAsVectorTileCache() {
    return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetValueAsVectorTileCache(getHandle()));
  }

  public CoreWFSFeatureTable getValueAsWFSFeatureTable() {
    return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(nativeGetValueAsWFSFeatureTable(getHandle()));
  }

  public CoreWFSLayerInfo getValueAsWFSLayerInfo() {
    return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetValueAsWFSLayerInfo(getHandle()));
  }

  public CoreWMSFeature getValueAsWMSFeature() {
    return CoreWMSFeature.createCoreWMSFeatureFromHandle(nativeGetValueAsWMSFeature(getHandle()));
  }

  public CoreWMSLayerInfo getValueAsWMSLayerInfo() {
    return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetValueAsWMSLayerInfo(getHandle()));
  }

  public CoreWMSSublayer getValueAsWMSSublayer() {
    return CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeGetValueAsWMSSublayer(getHandle()));
  }

  public CoreWMTSLayerInfo getValueAsWMTSLayerInfo() {
    return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetValueAsWMTSLayerInfo(getHandle()));
  }

  public CoreWMTSTileMatrix getValueAsWMTSTileMatrix() {
    return CoreWMTSTileMatrix.createCoreWMTSTileMatrixFromHandle(nativeGetValueAsWMTSTileMatrix(getHandle()));
  }

  public CoreWMTSTileMatrixSet getValueAsWMTSTileMatrixSet() {
    return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetValueAsWMTSTileMatrixSet(getHandle()));
  }

  public CoreWifiReading getValueAsWifiReading() {
    return CoreWifiReading.createCoreWifiReadingFromHandle(nativeGetValueAsWifiReading(getHandle()));
  }

  public CoreWorldview getValueAsWorldview() {
    return CoreWorldview.createCoreWorldviewFromHandle(nativeGetValueAsWorldview(getHandle()));
  }

  /**
   * This asks native code whether the element holds a value. It takes no type argument, so callers
   * can check it before choosing one of the getValueAs methods.
   */
  public boolean isEmpty() {
    return nativeIsEmpty(getHandle());
  }

  /**
   * A null argument is sent to native code as handle 0 rather than throwing. The other setters
   * below that take a wrapper follow the same mapping. The one exception is
   * setValueFromBasemapStyleLanguageStrategy, which takes an enum.
   */
  public void setValueFromAggregateField(CoreAggregateField value) {
    nativeSetValueFromAggregateField(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAggregateGeoElement(CoreAggregateGeoElement value) {
    nativeSetValueFromAggregateGeoElement(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAggregationFeatureReduction(CoreAggregationFeatureReduction value) {
    nativeSetValueFromAggregationFeatureReduction(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnalysis(CoreAnalysis value) {
    nativeSetValueFromAnalysis(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnalysisOverlay(CoreAnalysisOverlay value) {
    nativeSetValueFromAnalysisOverlay(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAnnotationSublayer(CoreAnnotationSublayer value) {
    nativeSetValueFromAnnotationSublayer(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISCredential(CoreArcGISCredential value) {
    nativeSetValueFromArcGISCredential(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISFeatureTable(CoreArcGISFeatureTable value) {
    nativeSetValueFromArcGISFeatureTable(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISSublayer(CoreArcGISSublayer value) {
    nativeSetValueFromArcGISSublayer(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcGISTokenInfo(CoreArcGISTokenInfo value) {
    nativeSetValueFromArcGISTokenInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArcadeEvaluationResult(CoreArcadeEvaluationResult value) {
    nativeSetValueFromArcadeEvaluationResult(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromArray(CoreArray value) {
    nativeSetValueFromArray(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAttachment(CoreAttachment value) {
    nativeSetValueFromAttachment(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromAttributeParameterValue(CoreAttributeParameterValue value) {
    nativeSetValueFromAttributeParameterValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBasemapStyleInfo(CoreBasemapStyleInfo value) {
    nativeSetValueFromBasemapStyleInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBasemapStyleLanguageInfo(CoreBasemapStyleLanguageInfo value) {
    nativeSetValueFromBasemapStyleLanguageInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * Unlike the other object setters, this one has no null branch. The value is dereferenced for
   * its integer code, so a null argument throws NullPointerException before native code is
   * reached. The enum is sent as that code, not as a handle.
   */
  public void setValueFromBasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy value) {
    nativeSetValueFromBasemapStyleLanguageStrategy(getHandle(), value.getValue());
  }

  public void setValueFromBeaconInfo(CoreBeaconInfo value) {
    nativeSetValueFromBeaconInfo(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromBookmark(CoreBookmark value) {
    nativeSetValueFromBookmark(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * The primitive is passed straight through, so no null case can arise for this setter.
   */
  public void setValueFromBool(boolean value) {
    nativeSetValueFromBool(getHandle(), value);
  }

  /**
   * The array reference is passed through as is. A null array stays null here and is not turned
   * into an empty array. That differs from wrapper arguments, which become handle 0.
   */
  public void setValueFromBuffer(byte[] value) {
    nativeSetValueFromBuffer(getHandle(), value);
  }

  public void setValueFromChartImage(CoreChartImage value) {
    nativeSetValueFromChartImage(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClassBreak(CoreClassBreak value) {
    nativeSetValueFromClassBreak(getHandle(), value != null ? value.getHandle() : 0);
  }

  /**
   * This setter accepts any Java object and passes the reference itself to native code, not a
   * handle. No null-to-0 mapping is applied, so a null reference reaches native code as null.
   */
  public void setValueFromClientReference(Object value) {
    nativeSetValueFromClientReference(getHandle(), value);
  }

  public void setValueFromClientResponse(CoreClientResponse value) {
    nativeSetValueFromClientResponse(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityParameters(CoreClosestFacilityParameters value) {
    nativeSetValueFromClosestFacilityParameters(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityResult(CoreClosestFacilityResult value) {
    nativeSetValueFromClosestFacilityResult(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromClosestFacilityRoute(CoreClosestFacilityRoute value) {
    nativeSetValueFromClosestFacilityRoute(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromCodedValue(CoreCodedValue value) {
    nativeSetValueFromCodedValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromCodedValueDescription(CoreCodedValueDescription value) {
    nativeSetValueFromCodedValueDescription(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromColor(CoreColor value) {
    nativeSetValueFromColor(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromContingency(CoreContingency value) {
    nativeSetValueFromContingency(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setValueFromContingencyConstraintViolation(CoreContingencyConstraintViolation value) {
    nativeSetValueFromContingencyConstraintViolation(getHandle(), value != null ? value.getHandle() : 0);
  }
}
