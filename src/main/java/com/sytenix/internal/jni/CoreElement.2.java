package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Every factory here hands its argument to a matching native constructor and wraps the returned
 * handle with createCoreElementFromHandle. Object arguments cross as their handle, enum arguments
 * as getValue(), and primitives and strings as they are. CoreElement is Closeable, so whoever gets
 * one from these factories is expected to close it.
 */
public class CoreElement implements Closeable {
    public static CoreElement fromIdentifyLayerResult(CoreIdentifyLayerResult value) {
        // A null argument crosses as handle 0L instead of failing on the Java side. Every factory
        // below that takes a handle-bearing object follows this same rule.
        return createCoreElementFromHandle(nativeFromIdentifyLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImage(CoreImage value) {
        return createCoreElementFromHandle(nativeFromImage(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImageFrame(CoreImageFrame value) {
        return createCoreElementFromHandle(nativeFromImageFrame(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromImageOverlay(CoreImageOverlay value) {
        return createCoreElementFromHandle(nativeFromImageOverlay(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromIncident(CoreIncident value) {
        return createCoreElementFromHandle(nativeFromIncident(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromInt16(short value) {
        return createCoreElementFromHandle(nativeFromInt16(value));
    }
    
    public static CoreElement fromInt32(int value) {
        return createCoreElementFromHandle(nativeFromInt32(value));
    }
    
    public static CoreElement fromInt64(long value) {
        return createCoreElementFromHandle(nativeFromInt64(value));
    }
    
    public static CoreElement fromInt8(byte value) {
        return createCoreElementFromHandle(nativeFromInt8(value));
    }
    
    public static CoreElement fromItemResourceCache(CoreItemResourceCache value) {
        return createCoreElementFromHandle(nativeFromItemResourceCache(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromJob(CoreJob value) {
        return createCoreElementFromHandle(nativeFromJob(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromJobMessage(CoreJobMessage value) {
        return createCoreElementFromHandle(nativeFromJobMessage(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLGeometry(CoreKMLGeometry value) {
        return createCoreElementFromHandle(nativeFromKMLGeometry(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLNode(CoreKMLNode value) {
        return createCoreElementFromHandle(nativeFromKMLNode(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSchema(CoreKMLSchema value) {
        return createCoreElementFromHandle(nativeFromKMLSchema(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSchemaData(CoreKMLSchemaData value) {
        return createCoreElementFromHandle(nativeFromKMLSchemaData(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLSimpleField(CoreKMLSimpleField value) {
        return createCoreElementFromHandle(nativeFromKMLSimpleField(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLTrack(CoreKMLTrack value) {
        return createCoreElementFromHandle(nativeFromKMLTrack(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromKMLTrackElement(CoreKMLTrackElement value) {
        return createCoreElementFromHandle(nativeFromKMLTrackElement(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelDefinition(CoreLabelDefinition value) {
        return createCoreElementFromHandle(nativeFromLabelDefinition(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelStackSeparator(CoreLabelStackSeparator value) {
        return createCoreElementFromHandle(nativeFromLabelStackSeparator(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLabelingInfo(CoreLabelingInfo value) {
        return createCoreElementFromHandle(nativeFromLabelingInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLayer(CoreLayer value) {
        return createCoreElementFromHandle(nativeFromLayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLegendInfo(CoreLegendInfo value) {
        return createCoreElementFromHandle(nativeFromLegendInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLevelOfDetail(CoreLevelOfDetail value) {
        return createCoreElementFromHandle(nativeFromLevelOfDetail(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLicenseInfo(CoreLicenseInfo value) {
        return createCoreElementFromHandle(nativeFromLicenseInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocalFeatureEdit(CoreLocalFeatureEdit value) {
        return createCoreElementFromHandle(nativeFromLocalFeatureEdit(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocation(CoreLocation value) {
        return createCoreElementFromHandle(nativeFromLocation(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromLocatorAttribute(CoreLocatorAttribute value) {
        return createCoreElementFromHandle(nativeFromLocatorAttribute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromMap(CoreMap value) {
        return createCoreElementFromHandle(nativeFromMap(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromMapServiceImageFormat(CoreMapServiceImageFormat value) {
        // There is no null check here, unlike the handle-based factories. A null value throws
        // NullPointerException from getValue() before the native call, so callers must pass a
        // non-null format.
        return createCoreElementFromHandle(nativeFromMapServiceImageFormat(value.getValue()));
    }
    
    public static CoreElement fromNMEASatelliteInfo(CoreNMEASatelliteInfo value) {
        return createCoreElementFromHandle(nativeFromNMEASatelliteInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthApplicationCredential(CoreOAuthApplicationCredential value) {
        return createCoreElementFromHandle(nativeFromOAuthApplicationCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthApplicationTokenInfo(CoreOAuthApplicationTokenInfo value) {
        return createCoreElementFromHandle(nativeFromOAuthApplicationTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthUserCredential(CoreOAuthUserCredential value) {
        return createCoreElementFromHandle(nativeFromOAuthUserCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOAuthUserTokenInfo(CoreOAuthUserTokenInfo value) {
        return createCoreElementFromHandle(nativeFromOAuthUserTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo value) {
        return createCoreElementFromHandle(nativeFromOGCFeatureCollectionInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable value) {
        return createCoreElementFromHandle(nativeFromOGCFeatureCollectionTable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineCapability(CoreOfflineCapability value) {
        return createCoreElementFromHandle(nativeFromOfflineCapability(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapCapabilities(CoreOfflineMapCapabilities value) {
        return createCoreElementFromHandle(nativeFromOfflineMapCapabilities(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapParametersKey(CoreOfflineMapParametersKey value) {
        return createCoreElementFromHandle(nativeFromOfflineMapParametersKey(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult value) {
        return createCoreElementFromHandle(nativeFromOfflineMapSyncLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapSyncParameters(CoreOfflineMapSyncParameters value) {
        return createCoreElementFromHandle(nativeFromOfflineMapSyncParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo value) {
        return createCoreElementFromHandle(nativeFromOfflineMapUpdatesInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromOrderBy(CoreOrderBy value) {
        return createCoreElementFromHandle(nativeFromOrderBy(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPointBarrier(CorePointBarrier value) {
        return createCoreElementFromHandle(nativeFromPointBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPolygonBarrier(CorePolygonBarrier value) {
        return createCoreElementFromHandle(nativeFromPolygonBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPolylineBarrier(CorePolylineBarrier value) {
        return createCoreElementFromHandle(nativeFromPolylineBarrier(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopup(CorePopup value) {
        return createCoreElementFromHandle(nativeFromPopup(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupAttachment(CorePopupAttachment value) {
        return createCoreElementFromHandle(nativeFromPopupAttachment(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupElement(CorePopupElement value) {
        return createCoreElementFromHandle(nativeFromPopupElement(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupExpression(CorePopupExpression value) {
        return createCoreElementFromHandle(nativeFromPopupExpression(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupExpressionEvaluation(CorePopupExpressionEvaluation value) {
        return createCoreElementFromHandle(nativeFromPopupExpressionEvaluation(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupField(CorePopupField value) {
        return createCoreElementFromHandle(nativeFromPopupField(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupMedia(CorePopupMedia value) {
        return createCoreElementFromHandle(nativeFromPopupMedia(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder value) {
        return createCoreElementFromHandle(nativeFromPopupRelatedFeaturesSortOrder(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPortal(CorePortal value) {
        return createCoreElementFromHandle(nativeFromPortal(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPortalItem(CorePortalItem value) {
        return createCoreElementFromHandle(nativeFromPortalItem(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromPreplannedMapArea(CorePreplannedMapArea value) {
        return createCoreElementFromHandle(nativeFromPreplannedMapArea(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromQueryParameters(CoreQueryParameters value) {
        return createCoreElementFromHandle(nativeFromQueryParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRasterCell(CoreRasterCell value) {
        return createCoreElementFromHandle(nativeFromRasterCell(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult value) {
        return createCoreElementFromHandle(nativeFromRelatedFeatureQueryResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType value) {
        // The value must be non-null. getValue() runs unguarded, so null throws
        // NullPointerException and nothing reaches native code.
        return createCoreElementFromHandle(nativeFromRelationshipConstraintViolation(value.getValue()));
    }
    
    public static CoreElement fromRelationshipInfo(CoreRelationshipInfo value) {
        return createCoreElementFromHandle(nativeFromRelationshipInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRenderingRuleInfo(CoreRenderingRuleInfo value) {
        return createCoreElementFromHandle(nativeFromRenderingRuleInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRequestAttachment(CoreRequestAttachment value) {
        return createCoreElementFromHandle(nativeFromRequestAttachment(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRestrictionAttribute(CoreRestrictionAttribute value) {
        return createCoreElementFromHandle(nativeFromRestrictionAttribute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRoute(CoreRoute value) {
        return createCoreElementFromHandle(nativeFromRoute(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRouteParameters(CoreRouteParameters value) {
        return createCoreElementFromHandle(nativeFromRouteParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromRouteResult(CoreRouteResult value) {
        return createCoreElementFromHandle(nativeFromRouteResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter value) {
        return createCoreElementFromHandle(nativeFromScaleRangeDisplayFilter(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromScene(CoreScene value) {
        return createCoreElementFromHandle(nativeFromScene(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaFacility(CoreServiceAreaFacility value) {
        return createCoreElementFromHandle(nativeFromServiceAreaFacility(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaParameters(CoreServiceAreaParameters value) {
        return createCoreElementFromHandle(nativeFromServiceAreaParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaPolygon(CoreServiceAreaPolygon value) {
        return createCoreElementFromHandle(nativeFromServiceAreaPolygon(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaPolyline(CoreServiceAreaPolyline value) {
        return createCoreElementFromHandle(nativeFromServiceAreaPolyline(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceAreaResult(CoreServiceAreaResult value) {
        return createCoreElementFromHandle(nativeFromServiceAreaResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceFeatureTable(CoreServiceFeatureTable value) {
        return createCoreElementFromHandle(nativeFromServiceFeatureTable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromServiceGeodatabase(CoreServiceGeodatabase value) {
        return createCoreElementFromHandle(nativeFromServiceGeodatabase(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSnapRules(CoreSnapRules value) {
        return createCoreElementFromHandle(nativeFromSnapRules(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSnapSourceSettings(CoreSnapSourceSettings value) {
        return createCoreElementFromHandle(nativeFromSnapSourceSettings(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSpatialReference(CoreSpatialReference value) {
        return createCoreElementFromHandle(nativeFromSpatialReference(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticDefinition(CoreStatisticDefinition value) {
        return createCoreElementFromHandle(nativeFromStatisticDefinition(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticRecord(CoreStatisticRecord value) {
        return createCoreElementFromHandle(nativeFromStatisticRecord(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticsQueryParameters(CoreStatisticsQueryParameters value) {
        return createCoreElementFromHandle(nativeFromStatisticsQueryParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStatisticsQueryResult(CoreStatisticsQueryResult value) {
        return createCoreElementFromHandle(nativeFromStatisticsQueryResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromStop(CoreStop value) {
        return createCoreElementFromHandle(nativeFromStop(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromString(String value) {
        // The string goes to native code as-is, with no Java-side handling of null or empty input.
        return createCoreElementFromHandle(nativeFromString(value));
    }
    
    public static CoreElement fromSubtypeSublayer(CoreSubtypeSublayer value) {
        return createCoreElementFromHandle(nativeFromSubtypeSublayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSubtypeSubtable(CoreSubtypeSubtable value) {
        return createCoreElementFromHandle(nativeFromSubtypeSubtable(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSuggestResult(CoreSuggestResult value) {
        return createCoreElementFromHandle(nativeFromSuggestResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbol(CoreSymbol value) {
        return createCoreElementFromHandle(nativeFromSymbol(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolLayer(CoreSymbolLayer value) {
        return createCoreElementFromHandle(nativeFromSymbolLayer(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyle(CoreSymbolStyle value) {
        return createCoreElementFromHandle(nativeFromSymbolStyle(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters value) {
        return createCoreElementFromHandle(nativeFromSymbolStyleSearchParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSymbolStyleSearchResult(CoreSymbolStyleSearchResult value) {
        return createCoreElementFromHandle(nativeFromSymbolStyleSearchResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters value) {
        return createCoreElementFromHandle(nativeFromSyncGeodatabaseParameters(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncLayerOption(CoreSyncLayerOption value) {
        return createCoreElementFromHandle(nativeFromSyncLayerOption(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromSyncLayerResult(CoreSyncLayerResult value) {
        return createCoreElementFromHandle(nativeFromSyncLayerResult(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTileCache(CoreTileCache value) {
        return createCoreElementFromHandle(nativeFromTileCache(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTileImageFormat(CoreTileImageFormat value) {
        // The value must be non-null. A null format throws NullPointerException at getValue()
        // instead of being mapped to 0 the way handle arguments are.
        return createCoreElementFromHandle(nativeFromTileImageFormat(value.getValue()));
    }
    
    public static CoreElement fromTimeOnly(CoreTimeOnly value) {
        return createCoreElementFromHandle(nativeFromTimeOnly(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTimestampOffset(CoreTimestampOffset value) {
        return createCoreElementFromHandle(nativeFromTimestampOffset(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTokenCredential(CoreTokenCredential value) {
        return createCoreElementFromHandle(nativeFromTokenCredential(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTokenInfo(CoreTokenInfo value) {
        return createCoreElementFromHandle(nativeFromTokenInfo(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTrackingStatus(CoreTrackingStatus value) {
        return createCoreElementFromHandle(nativeFromTrackingStatus(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTransportationNetworkDataset(CoreTransportationNetworkDataset value) {
        return createCoreElementFromHandle(nativeFromTransportationNetworkDataset(value == null ? 0L : value.getHandle()));
    }
    
    public static CoreElement fromTravelMode(CoreTravelMode value) {
        return createCoreElementFromHandle(nativeFromTravelMode(value == null ? 0L : value.getHandle()));
    }
    
    /**
     * Java has no unsigned 16-bit type, so the value travels in an int. Callers should keep it
     * within 0..65535; for example, 40000 fits in an int, but the same bits in a short would read
     * as -25536.
     */
    public static CoreElement fromUInt16(int value) {
        return createCoreElementFromHandle(nativeFromUInt16(value));
    }
    
    /**
     * A long is used so the full unsigned 32-bit range 0..4294967295 fits. For example, 3000000000
     * fits in a long but would wrap to a negative number in an int.
     */
    public static CoreElement fromUInt32(long value) {
        return createCoreElementFromHandle(nativeFromUInt32(value));
    }
    
    /**
     * A Java long has no room above Long.MAX_VALUE. Unsigned values larger than that can only
     * arrive as the same 64 bits in a negative long, for example -1L for all bits set.
     */
    public static CoreElement fromUInt64(long value) {
        return createCoreElementFromHandle(nativeFromUInt64(value));
    }
    
    /**
     * Java has no unsigned 8-bit type, so the value travels in a short. Callers should keep it
     * within 0..255; for example, 200 fits in a short but would read as -56 in a byte.
     */
    public static CoreElement fromUInt8(short value) {
        return createCoreElementFromHandle(nativeFromUInt8(value));
    }
    
    public static CoreElement fromUniqueValue(CoreUniqueValue value) {
        return createCoreElementFromHandle(nativeFromUniqueValue(value == null ? 0L : value.getHandle()));
    }
}
