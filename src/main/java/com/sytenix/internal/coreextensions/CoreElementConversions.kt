/*
 * Maps values between core elements and the SDK's public types in both directions. convertToPublic
 * reads an element's objectType tag, pulls the value out with the matching valueAs accessor, and
 * then either builds the public object through that class's Factory or returns a plain value such
 * as a string or number as it is. toElementLambda works from a tag the caller chooses: it casts
 * the value to the class that tag expects and calls the coreElementFor helper imported beside that
 * class. The coreElement getter at the end chooses the tag from the value's runtime class instead.
 * The two tag tables do not list exactly the same tags.
 */
package com.sytenix.internal.coreextensions

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.Guid
import com.sytenix.LicenseInfo
import com.sytenix.LicenseStatus
import com.sytenix.analysis.Analysis
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcade.coreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.arcgisservices.coreElementForLevelOfDetail
import com.sytenix.arcgisservices.coreElementForRelationshipInfo
import com.sytenix.arcgisservices.coreElementForRenderingRuleInfo
import com.sytenix.coreElementForExtensionLicense
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Attachment
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Contingency
import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.ContingentValue
import com.sytenix.data.Domain
import com.sytenix.data.EditResult
import com.sytenix.data.Feature
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.data.FeatureEditResult
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTable
import com.sytenix.data.FeatureTableEditResult
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticRecord
import com.sytenix.data.StatisticsQueryParameters
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.data.WfsFeatureTable
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForAttachment
import com.sytenix.data.coreElementForCodedValue
import com.sytenix.data.coreElementForCodedValueDescription
import com.sytenix.data.coreElementForContingency
import com.sytenix.data.coreElementForContingencyConstraintViolation
import com.sytenix.data.coreElementForDomain
import com.sytenix.data.coreElementForEditResult
import com.sytenix.data.coreElementForFeature
import com.sytenix.data.coreElementForFeatureCollectionTable
import com.sytenix.data.coreElementForFeatureEditResult
import com.sytenix.data.coreElementForFeatureQueryResult
import com.sytenix.data.coreElementForFeatureSubtype
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.coreElementForFeatureTemplate
import com.sytenix.data.coreElementForFeatureType
import com.sytenix.data.coreElementForField
import com.sytenix.data.coreElementForFieldDescription
import com.sytenix.data.coreElementForFieldGroup
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.coreElementForGeodatabase
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.data.coreElementForLocalFeatureEdit
import com.sytenix.data.coreElementForOgcFeatureCollectionTable
import com.sytenix.data.coreElementForOrderBy
import com.sytenix.data.coreElementForQueryParameters
import com.sytenix.data.coreElementForRelatedFeatureQueryResult
import com.sytenix.data.coreElementForRelationshipConstraintViolation
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.data.coreElementForServiceGeodatabase
import com.sytenix.data.coreElementForStatisticDefinition
import com.sytenix.data.coreElementForStatisticRecord
import com.sytenix.data.coreElementForStatisticsQueryParameters
import com.sytenix.data.coreElementForStatisticsQueryResult
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.data.coreElementForTransportationNetworkDataset
import com.sytenix.data.coreElementForWfsFeatureTable
import com.sytenix.data.getCoreElementForContingentValue
import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.SpatialReference
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.httpcore.authentication.coreElementForIapCredential
import com.sytenix.httpcore.authentication.coreElementForIapTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthUserTokenInfo
import com.sytenix.httpcore.authentication.coreElementForTokenCredential
import com.sytenix.httpcore.authentication.coreElementForTokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.hydrography.getCoreElementForEncDataset
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.coreDateOnly
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.platformextensions.coreTimeOnly
import com.sytenix.internal.platformextensions.coreTimestampOffset
import com.sytenix.location.BeaconInfo
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.WifiReading
import com.sytenix.location.coreElementForBeaconInfo
import com.sytenix.location.coreElementForLocation
import com.sytenix.location.coreElementForNmeaSatelliteInfo
import com.sytenix.location.coreElementForWifiReading
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.mapping.coreElementForArcGISScene
import com.sytenix.mapping.coreElementForBasemapStyleInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageStrategy
import com.sytenix.mapping.coreElementForBookmark
import com.sytenix.mapping.coreElementForClientResponse
import com.sytenix.mapping.coreElementForElevationSource
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.coreElementForRequestAttachment
import com.sytenix.mapping.coreElementForWorldview
import com.sytenix.mapping.featureforms.FormAttachment
import com.sytenix.mapping.featureforms.FormElement
import com.sytenix.mapping.featureforms.FormExpressionEvaluationError
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.floor.coreElementForFloorFacility
import com.sytenix.mapping.floor.coreElementForFloorLevel
import com.sytenix.mapping.floor.coreElementForFloorSite
import com.sytenix.mapping.kml.KmlGeometry
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.kml.KmlTrack
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.kml.coreElementForKmlGeometry
import com.sytenix.mapping.kml.coreElementForKmlSchema
import com.sytenix.mapping.kml.coreElementForKmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSimpleField
import com.sytenix.mapping.kml.coreElementForKmlTrack
import com.sytenix.mapping.kml.coreElementForKmlTrackElement
import com.sytenix.mapping.kml.getCoreElementForKmlNode
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.coreElementForLabelingInfo
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.coreElementForAnnotationSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForDisplayFilter
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForLegendInfo
import com.sytenix.mapping.layers.coreElementForMapServiceImageFormat
import com.sytenix.mapping.layers.coreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.layers.coreElementForTileCache
import com.sytenix.mapping.layers.coreElementForTileImageFormat
import com.sytenix.mapping.layers.coreElementForWfsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.layers.coreElementForWmsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsSublayer
import com.sytenix.mapping.layers.coreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet
import com.sytenix.mapping.layers.getCoreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.coreElementForVectorTileCache
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.popup.coreElementForPopup
import com.sytenix.mapping.popup.coreElementForPopupAttachment
import com.sytenix.mapping.popup.coreElementForPopupElement
import com.sytenix.mapping.popup.coreElementForPopupExpression
import com.sytenix.mapping.popup.coreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupField
import com.sytenix.mapping.popup.coreElementForPopupMedia
import com.sytenix.mapping.popup.coreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.reduction.coreElementForAggregateField
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDistanceSymbolRange
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForSymbolLayer
import com.sytenix.mapping.symbology.coreElementForSymbolStyle
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.mapping.symbology.coreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.ImageFrame
import com.sytenix.mapping.view.ImageOverlay
import com.sytenix.mapping.view.coreElementForAnalysisOverlay
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.coreElementForIdentifyGeometryEditorResult
import com.sytenix.mapping.view.coreElementForIdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.coreElementForIdentifyLayerResult
import com.sytenix.mapping.view.coreElementForImageFrame
import com.sytenix.mapping.view.coreElementForImageOverlay
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.mapping.view.geometryeditor.coreElementForGeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapRules
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.navigation.coreElementForTrackingStatus
import com.sytenix.portal.Portal
import com.sytenix.portal.coreElementForPortal
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.DynamicEntityQueryResult
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntityQueryResult
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.coreElementForJob
import com.sytenix.tasks.coreElementForJobMessage
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.ItemResourceCache
import com.sytenix.tasks.exportvectortiles.coreElementForExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.coreElementForItemResourceCache
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geocode.coreElementForGeocodeResult
import com.sytenix.tasks.geocode.coreElementForLocatorAttribute
import com.sytenix.tasks.geocode.coreElementForSuggestResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geodatabase.coreElementForGenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.coreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerResult
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.Incident
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.networkanalysis.coreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityResult
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForDirectionEvent
import com.sytenix.tasks.networkanalysis.coreElementForDirectionManeuver
import com.sytenix.tasks.networkanalysis.coreElementForDirectionMessage
import com.sytenix.tasks.networkanalysis.coreElementForFacility
import com.sytenix.tasks.networkanalysis.coreElementForIncident
import com.sytenix.tasks.networkanalysis.coreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.coreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.coreElementForRoute
import com.sytenix.tasks.networkanalysis.coreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.coreElementForRouteResult
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.coreElementForStop
import com.sytenix.tasks.networkanalysis.coreElementForTravelMode
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaParameters
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.offlinemaptask.coreElementForDownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.coreElementForPreplannedMapArea
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.getCoreElementForOfflineMapSyncParameters
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.tasks.tilecache.coreElementForEstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.coreElementForExportTileCacheParameters
import com.sytenix.utilitynetworks.UtilityAssetGroup
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityAssociation
import com.sytenix.utilitynetworks.UtilityAssociationGroupResult
import com.sytenix.utilitynetworks.UtilityAssociationResult
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityDomainNetwork
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityFunctionTraceResult
import com.sytenix.utilitynetworks.UtilityGeometryTraceResult
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityNetworkAttribute
import com.sytenix.utilitynetworks.UtilityNetworkSource
import com.sytenix.utilitynetworks.UtilityNetworkState
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.UtilityRule
import com.sytenix.utilitynetworks.UtilityTerminal
import com.sytenix.utilitynetworks.UtilityTerminalConfiguration
import com.sytenix.utilitynetworks.UtilityTerminalConfigurationPath
import com.sytenix.utilitynetworks.UtilityTerminalPath
import com.sytenix.utilitynetworks.UtilityTier
import com.sytenix.utilitynetworks.UtilityTierGroup
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceFunctionOutput
import com.sytenix.utilitynetworks.UtilityTraceResult
import com.sytenix.utilitynetworks.UtilityTraceResultType
import com.sytenix.utilitynetworks.coreElementForUtilityAssetType
import com.sytenix.utilitynetworks.coreElementForUtilityAssociation
import com.sytenix.utilitynetworks.coreElementForUtilityAssociationsFilter
import com.sytenix.utilitynetworks.coreElementForUtilityCategory
import com.sytenix.utilitynetworks.coreElementForUtilityElement
import com.sytenix.utilitynetworks.coreElementForUtilityNetwork
import com.sytenix.utilitynetworks.coreElementForUtilityPropagator
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.coreElementForUtilityTraceResultType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

// Converts core elements to the public values they hold and public values back to core elements. The
// coreElementFor... helpers beside each public type make the element for one type; the tables below pick one by
// element type.

/**
 * Converts the value held by this element to its public type, e.g. a STRING element to a [String], a GEOMETRY
 * element to a [com.sytenix.geometry.Geometry], an ARRAY element to a [List]. A NONE element gives null. The
 * caller states the expected type [T]; the cast is unchecked.
 *
 * @throws IllegalArgumentException for an element type that has no public type
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> CoreElement.convertToPublic(): T {
    // The when covers each tag at most once, so branch order does not change any result; to find
    // how a tag is handled, search for its name. Object tags read the accessor named after the tag
    // and pass the result to the public class's Factory.convertToPublic, so a GEOMETRY element
    // goes through valueAsGeometry and then Geometry.Factory.convertToPublic. Plain tags return
    // the accessor result itself: a STRING element yields valueAsString and a BOOL element yields
    // valueAsBool. Each branch reads only its own accessor, so no branch asks an element for a
    // kind of value its tag does not claim.
    val value: Any? = when (objectType) {
        // NONE yields null, and the unchecked cast at the end lets it through, so nothing here
        // fails for an empty element. A caller that states a non-null T, such as String, still
        // receives null and fails later, at its own use of the value. Call sites that can meet
        // NONE should ask for a nullable T.
        CoreElementType.NONE -> null
        // ARCGISFEATURE has its own branch, apart from FEATURE, so the tag set on the element, not
        // the class of the value, decides whether ArcGISFeature's or Feature's factory builds the
        // result. toElementLambda lists no ARCGISFEATURE tag, so in that direction this tag goes
        // to ToElementLambda233 instead of a coreElementFor helper.
        CoreElementType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(valueAsArcGISFeature)
        CoreElementType.ARCGISSUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
        // An ARRAY holds further elements. They are handed to the collections convertToPublic with
        // Any? as the element type, so the returned list may mix classes and hold nulls, and
        // nothing here compares its elements with what the caller's T promises. Asking for
        // List<String> is only a promise by the caller; an element of another class fails where
        // the caller reads it.
        CoreElementType.ARRAY -> valueAsArray.convertToPublic<Any?>()
        // ATTACHMENT, POPUPATTACHMENT, FORMATTACHMENT and REQUESTATTACHMENT are four distinct
        // tags, each building its own class. Of these, only FORMATTACHMENT has no branch in the
        // reverse table.
        CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
        CoreElementType.ATTRIBUTEPARAMETERVALUE -> AttributeParameterValue.Factory.convertToPublic(valueAsAttributeParameterValue)
        CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
        // Plain numbers and booleans are boxed into the Any? value straight from their accessors.
        // The caller's T has to name that boxed class itself: asking for another class, such as
        // String on a BOOL element, is not caught by the cast at the end and fails only where the
        // caller uses the value.
        CoreElementType.BOOL -> valueAsBool
        // BUFFER returns the accessor's value without wrapping it in a public class. The reverse
        // BUFFER branch and the getter's ByteArray branch both rebuild the element with
        // CoreElement.fromBuffer, so a ByteArray is the value to hand back for this tag.
        CoreElementType.BUFFER -> valueAsBuffer
        CoreElementType.CLASSBREAK -> ClassBreak.Factory.convertToPublic(valueAsClassBreak)
        CoreElementType.CODEDVALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
        // The closest facility, route and service area tags for parameters, results, routes,
        // facilities and barriers all convert both ways. Each uses its own factory here and its
        // own helper in the reverse table, and no two of them share a branch.
        CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
        CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
        CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
        // COLOR and GUID go through public factories here, but on the way back they are not
        // rebuilt by coreElementFor helpers. The reverse table takes coreColor or coreGuid from
        // the public value and calls CoreElement.fromColor or fromGUID on it, and the getter does
        // the same when given a Color or a Guid.
        CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
        CoreElementType.COSTATTRIBUTE -> CostAttribute.Factory.convertToPublic(valueAsCostAttribute)
        // DATETIME comes out as the accessor's instant, a java.time Instant rather than a Date or
        // a zoned time. An Instant is also what the reverse DATETIME branch requires and what the
        // getter handles for this purpose, both through coreDateTime and CoreElement.fromDateTime.
        CoreElementType.DATETIME -> valueAsDateTime.instant
        // A DICTIONARY is handed to the collections convertToPublic with non-null Any as the key
        // type and Any? as the value type, so the returned map's type admits null values but not
        // null keys. As with ARRAY, the entries are not checked against the caller's T.
        CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any, Any?>()
        CoreElementType.DIRECTIONEVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
        CoreElementType.DIRECTIONMANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
        CoreElementType.DIRECTIONMESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
        CoreElementType.DISTANCESYMBOLRANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
        CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
        CoreElementType.EDITRESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
        CoreElementType.ELEVATIONSOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
        CoreElementType.ESTIMATETILECACHESIZERESULT -> EstimateTileCacheSizeResult.Factory.convertToPublic(valueAsEstimateTileCacheSizeResult)
        CoreElementType.EXPORTTILECACHEPARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(valueAsExportTileCacheParameters)
        CoreElementType.EXTENSIONLICENSE -> ExtensionLicense.Factory.convertToPublic(valueAsExtensionLicense)
        CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
        // FEATURE and ARCGISFEATURE, FEATURETABLE and ARCGISFEATURETABLE, and table tags such as
        // SERVICEFEATURETABLE and GEODATABASEFEATURETABLE are all separate tags with separate
        // factories. Which factory runs depends only on objectType, so the public object is always
        // of the class its tag names and is never chosen by inspecting the core object.
        CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
        CoreElementType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(valueAsFeatureCollectionTable)
        CoreElementType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
        CoreElementType.FEATUREQUERYRESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
        CoreElementType.FEATURETABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
        CoreElementType.FEATURETEMPLATE -> FeatureTemplate.Factory.convertToPublic(valueAsFeatureTemplate)
        CoreElementType.FEATURETYPE -> FeatureType.Factory.convertToPublic(valueAsFeatureType)
        CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
        // FLOAT32 and FLOAT64 stay separate in both directions: toElementLambda casts FLOAT32 to
        // Float and FLOAT64 to Double, and the getter gives a Float and a Double their own
        // branches. A caller converting a FLOAT32 value back should keep it a Float; a Double made
        // from it reads coreElement with the Double receiver that toElementLambda uses for
        // FLOAT64.
        CoreElementType.FLOAT32 -> valueAsFloat32
        CoreElementType.FLOAT64 -> valueAsFloat64
        // Parameter tags such as GENERATEGEODATABASEPARAMETERS, EXPORTTILECACHEPARAMETERS,
        // QUERYPARAMETERS and the offline map parameter tags convert both ways, so a parameter
        // object built on the public side can be sent to the core under its tag and read back
        // under the same tag.
        CoreElementType.GENERATEGEODATABASEPARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(valueAsGenerateGeodatabaseParameters)
        CoreElementType.GENERATELAYEROPTION -> GenerateLayerOption.Factory.convertToPublic(valueAsGenerateLayerOption)
        CoreElementType.GEOCODERESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
        CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
        CoreElementType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(valueAsGeodatabaseFeatureTable)
        // GEOMETRY is the only object tag whose public class also has a branch in the coreElement
        // getter. A Geometry therefore reaches coreElementForGeometry both under an explicit
        // GEOMETRY tag and under VARIANT, while every other public object class needs its tag
        // named through toElementLambda.
        CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
        CoreElementType.GEOPROCESSINGFEATURESET -> GeoprocessingFeatureSet.Factory.convertToPublic(valueAsGeoprocessingFeatureSet)
        CoreElementType.GEOPROCESSINGPARAMETER -> GeoprocessingParameter.Factory.convertToPublic(valueAsGeoprocessingParameter)
        CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
        CoreElementType.GRAPHICSOVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
        // Accessor names follow the tag, not the public class. valueAsGUID here, and further down
        // valueAsKMLNode, valueAsWMSLayerInfo, valueAsWFSFeatureTable,
        // valueAsOGCFeatureCollectionInfo, valueAsENCDataset, valueAsNMEASatelliteInfo and
        // valueAsIAPConfiguration, keep upper-case abbreviations, while their classes are written
        // Guid, KmlNode, WmsLayerInfo and so on. A new branch has to use the accessor's spelling.
        CoreElementType.GUID -> Guid.Factory.convertToPublic(valueAsGUID)
        CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(valueAsIdentifyGraphicsOverlayResult)
        CoreElementType.IDENTIFYLAYERRESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
        // IDINFO is converted only toward the public side. The reverse table has no IDINFO branch
        // and this file imports no coreElementForIdInfo helper, so an IdInfo handed to
        // toElementLambda goes to ToElementLambda233.
        CoreElementType.IDINFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
        // IMAGE comes out as the accessor's bitmapDrawable, an Android BitmapDrawable. On the way
        // back, the reverse IMAGE branch and the getter accept only a BitmapDrawable and convert
        // it through coreImage and CoreElement.fromImage. Any other Drawable subclass fails the
        // reverse cast and, under VARIANT, matches none of the getter's branches.
        CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
        CoreElementType.INCIDENT -> Incident.Factory.convertToPublic(valueAsIncident)
        // On the way back, each signed integer tag maps to one boxed class, with no widening
        // between them: INT8 to Byte, INT16 to Short, INT32 to Int and INT64 to Long. A value read
        // here should keep its class when handed back, because turning a Short into an Int changes
        // which receiver the getter reads coreElement with.
        CoreElementType.INT16 -> valueAsInt16
        CoreElementType.INT32 -> valueAsInt32
        CoreElementType.INT64 -> valueAsInt64
        CoreElementType.INT8 -> valueAsInt8
        // JOB is built by JobImpl's factory, so the public object for this tag is a JobImpl. The
        // reverse JOB branch requires that class too, so a job of another implementation cannot be
        // turned back into an element through it.
        CoreElementType.JOB -> JobImpl.Factory.convertToPublic(valueAsJob)
        CoreElementType.JOBMESSAGE -> JobMessage.Factory.convertToPublic(valueAsJobMessage)
        // KMLNODE and KMLGEOMETRY are separate tags with separate factories. On the way back,
        // KmlNode is converted by calling getCoreElementForKmlNode() as a function rather than
        // reading a property. ServiceAreaParameters, OfflineMapSyncLayerResult,
        // OfflineMapSyncParameters, EncDataset, ScaleRangeDisplayFilter and ContingentValue work
        // the same way, so a new branch must match the form of its helper.
        CoreElementType.KMLNODE -> KmlNode.Factory.convertToPublic(valueAsKMLNode)
        CoreElementType.KMLGEOMETRY -> KmlGeometry.Factory.convertToPublic(valueAsKMLGeometry)
        CoreElementType.LABELINGINFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
        // LAYER builds through Layer's factory for every element carrying this tag. The sublayer
        // tags ARCGISSUBLAYER, WMSSUBLAYER, ANNOTATIONSUBLAYER and SUBTYPESUBLAYER are separate
        // tags, each with its own factory.
        CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
        CoreElementType.LEGENDINFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
        CoreElementType.LEVELOFDETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
        CoreElementType.LOCATORATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
        // MAP and SCENE are the tags whose public classes carry a different name, ArcGISMap and
        // ArcGISScene. Searching for the class name finds both directions, because the reverse
        // table casts to the same classes.
        CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
        CoreElementType.ORDERBY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
        CoreElementType.POINTBARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
        CoreElementType.POLYGONBARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
        CoreElementType.POLYLINEBARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
        CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
        // The popup tags POPUP, POPUPFIELD, POPUPMEDIA, POPUPEXPRESSION,
        // POPUPEXPRESSIONEVALUATION, POPUPELEMENT, POPUPATTACHMENT and
        // POPUPRELATEDFEATURESSORTORDER all have reverse branches as well.
        CoreElementType.POPUPFIELD -> PopupField.Factory.convertToPublic(valueAsPopupField)
        CoreElementType.POPUPMEDIA -> PopupMedia.Factory.convertToPublic(valueAsPopupMedia)
        CoreElementType.PORTAL -> Portal.Factory.convertToPublic(valueAsPortal)
        CoreElementType.PORTALITEM -> PortalItem.Factory.convertToPublic(valueAsPortalItem)
        CoreElementType.REQUESTATTACHMENT -> RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)
        CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)
        CoreElementType.ROUTE -> Route.Factory.convertToPublic(valueAsRoute)
        CoreElementType.ROUTEPARAMETERS -> RouteParameters.Factory.convertToPublic(valueAsRouteParameters)
        CoreElementType.ROUTERESULT -> RouteResult.Factory.convertToPublic(valueAsRouteResult)
        CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
        CoreElementType.SERVICEAREAFACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
        // SERVICEAREAPARAMETERS converts both ways, but its reverse helper is the function
        // getCoreElementForServiceAreaParameters(), unlike the property helpers of the
        // neighbouring service area tags.
        CoreElementType.SERVICEAREAPARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(valueAsServiceAreaParameters)
        CoreElementType.SERVICEAREAPOLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
        CoreElementType.SERVICEAREAPOLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
        CoreElementType.SERVICEAREARESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
        CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
        // STRING returns the accessor's text as it is. Both the reverse STRING branch and the
        // getter rebuild a string element with CoreElement.fromString, so a String is the value to
        // hand back.
        CoreElementType.STRING -> valueAsString
        CoreElementType.SUGGESTRESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
        CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
        CoreElementType.SYMBOLSTYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
        CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(valueAsSymbolStyleSearchParameters)
        CoreElementType.SYMBOLSTYLESEARCHRESULT -> SymbolStyleSearchResult.Factory.convertToPublic(valueAsSymbolStyleSearchResult)
        CoreElementType.SYNCGEODATABASEPARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(valueAsSyncGeodatabaseParameters)
        CoreElementType.SYNCLAYEROPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
        CoreElementType.SYNCLAYERRESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
        CoreElementType.TILECACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset.Factory.convertToPublic(valueAsTransportationNetworkDataset)
        CoreElementType.TRAVELMODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
        // Unsigned values come straight from their accessors. On the way back, toElementLambda
        // expects each in a wider signed class: UINT8 as a Short, UINT16 as an Int, and UINT32 and
        // UINT64 as a Long. So 200 as UINT8 must be passed as the Short 200, since it is above the
        // Byte maximum of 127, and 40000 as UINT16 as an Int, since it is above the Short maximum
        // of 32767.
        CoreElementType.UINT16 -> valueAsUInt16
        CoreElementType.UINT32 -> valueAsUInt32
        CoreElementType.UINT64 -> valueAsUInt64
        CoreElementType.UINT8 -> valueAsUInt8
        CoreElementType.UNIQUEVALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
        // VECTOR asks the collections convertToPublic for non-null Any elements, unlike ARRAY's
        // Any?. The reverse table has no VECTOR branch, so a list to be sent back goes through the
        // ARRAY branch, or through the getter, whose Iterable branch it matches.
        CoreElementType.VECTOR -> valueAsVector.convertToPublic<Any>()
        // The table is not kept in one alphabetical run; later tags such as these geoprocessing
        // ones follow VECTOR, so a tag's branch can only be found by searching for its name.
        CoreElementType.GEOPROCESSINGPARAMETERINFO -> GeoprocessingParameterInfo.Factory.convertToPublic(valueAsGeoprocessingParameterInfo)
        CoreElementType.GEOPROCESSINGPARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(valueAsGeoprocessingParameters)
        // The WMTS, WMS and WFS tags all have reverse branches as well, each casting to the class
        // spelled Wmts, Wms or Wfs.
        CoreElementType.WMTSLAYERINFO -> WmtsLayerInfo.Factory.convertToPublic(valueAsWMTSLayerInfo)
        CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrix.Factory.convertToPublic(valueAsWMTSTileMatrix)
        CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSet.Factory.convertToPublic(valueAsWMTSTileMatrixSet)
        CoreElementType.TILEIMAGEFORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
        CoreElementType.EXPORTVECTORTILESPARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(valueAsExportVectorTilesParameters)
        CoreElementType.ARCGISFEATURETABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
        CoreElementType.RELATIONSHIPINFO -> RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)
        CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResult.Factory.convertToPublic(valueAsRelatedFeatureQueryResult)
        // ERROR is converted by the convertToPublic imported from com.sytenix.internal rather than
        // through a factory, and only in this direction. toElementLambda has no ERROR branch, so
        // an error value cannot be rebuilt into an element through it.
        CoreElementType.ERROR -> valueAsError.convertToPublic()
        CoreElementType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
        CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(valueAsGenerateOfflineMapParameters)
        CoreElementType.OFFLINECAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
        CoreElementType.OFFLINEMAPCAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(valueAsOfflineMapCapabilities)
        CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)
        CoreElementType.LABELDEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
        CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolation.Factory.convertToPublic(valueAsRelationshipConstraintViolation)
        CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(valueAsOfflineMapSyncLayerResult)
        CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrder.Factory.convertToPublic(valueAsPopupRelatedFeaturesSortOrder)
        CoreElementType.STATISTICDEFINITION -> StatisticDefinition.Factory.convertToPublic(valueAsStatisticDefinition)
        CoreElementType.STATISTICSQUERYRESULT -> StatisticsQueryResult.Factory.convertToPublic(valueAsStatisticsQueryResult)
        CoreElementType.STATISTICRECORD -> StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)
        CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)
        CoreElementType.WMSLAYERINFO -> WmsLayerInfo.Factory.convertToPublic(valueAsWMSLayerInfo)
        CoreElementType.MAPSERVICEIMAGEFORMAT -> MapServiceImageFormat.Factory.convertToPublic(valueAsMapServiceImageFormat)
        // SPATIALREFERENCE is a tag of its own, separate from GEOMETRY, and the getter has no
        // branch for its class. A SpatialReference sent under VARIANT therefore goes to
        // ToElementLambda233 rather than to coreElementForSpatialReference.
        CoreElementType.SPATIALREFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
        CoreElementType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(valueAsGeoPackageFeatureTable)
        CoreElementType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
        CoreElementType.WMSSUBLAYER -> WmsSublayer.Factory.convertToPublic(valueAsWMSSublayer)
        CoreElementType.VECTORTILECACHE -> VectorTileCache.Factory.convertToPublic(valueAsVectorTileCache)
        CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
        CoreElementType.ANALYSISOVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
        CoreElementType.ITEMRESOURCECACHE -> ItemResourceCache.Factory.convertToPublic(valueAsItemResourceCache)
        CoreElementType.WMSFEATURE -> WmsFeature.Factory.convertToPublic(valueAsWMSFeature)
        CoreElementType.NMEASATELLITEINFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
        CoreElementType.SYMBOLLAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
        CoreElementType.VECTORMARKERSYMBOLELEMENT -> VectorMarkerSymbolElement.Factory.convertToPublic(valueAsVectorMarkerSymbolElement)
        CoreElementType.GEOMETRICEFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
        CoreElementType.FEATURESUBTYPE -> FeatureSubtype.Factory.convertToPublic(valueAsFeatureSubtype)
        CoreElementType.LABELSTACKSEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
        CoreElementType.WFSLAYERINFO -> WfsLayerInfo.Factory.convertToPublic(valueAsWFSLayerInfo)
        CoreElementType.OFFLINEMAPPARAMETERSKEY -> OfflineMapParametersKey.Factory.convertToPublic(valueAsOfflineMapParametersKey)
        CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(valueAsGenerateOfflineMapParameterOverrides)
        CoreElementType.QUERYPARAMETERS -> QueryParameters.Factory.convertToPublic(valueAsQueryParameters)
        CoreElementType.STATISTICSQUERYPARAMETERS -> StatisticsQueryParameters.Factory.convertToPublic(valueAsStatisticsQueryParameters)
        CoreElementType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(valueAsWFSFeatureTable)
        CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(valueAsDownloadPreplannedOfflineMapParameters)
        CoreElementType.ANNOTATIONSUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
        CoreElementType.OFFLINEMAPSYNCPARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(valueAsOfflineMapSyncParameters)
        CoreElementType.OFFLINEMAPUPDATESINFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(valueAsOfflineMapUpdatesInfo)
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfiguration.Factory.convertToPublic(valueAsDictionarySymbolStyleConfiguration)
        // LOCATION converts both ways, through Location's factory and coreElementForLocation. Like
        // most object tags it has no branch in the getter, so it has to be sent under its own tag.
        CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
        CoreElementType.IMAGEFRAME -> ImageFrame.Factory.convertToPublic(valueAsImageFrame)
        CoreElementType.IMAGEOVERLAY -> ImageOverlay.Factory.convertToPublic(valueAsImageOverlay)
        CoreElementType.GEODATABASEDELTAINFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(valueAsGeodatabaseDeltaInfo)
        // DATEONLY, TIMEONLY and TIMESTAMPOFFSET come out as LocalDate, LocalTime and
        // OffsetDateTime. Each has its own constructor on the way back, fromDateOnly, fromTimeOnly
        // and fromTimestampOffset, and the getter matches the same three java.time classes with
        // the same constructors, so a value read here takes the same path under VARIANT.
        CoreElementType.DATEONLY -> valueAsDateOnly.localDate
        CoreElementType.TIMEONLY -> valueAsTimeOnly.localTime
        CoreElementType.TIMESTAMPOFFSET -> valueAsTimestampOffset.offsetDateTime
        CoreElementType.KMLSIMPLEFIELD -> KmlSimpleField.Factory.convertToPublic(valueAsKMLSimpleField)
        CoreElementType.KMLSCHEMA -> KmlSchema.Factory.convertToPublic(valueAsKMLSchema)
        CoreElementType.KMLSCHEMADATA -> KmlSchemaData.Factory.convertToPublic(valueAsKMLSchemaData)
        // All KML tags convert both ways, with KMLNODE using a function helper and the others
        // using properties.
        CoreElementType.KMLTRACK -> KmlTrack.Factory.convertToPublic(valueAsKMLTrack)
        CoreElementType.KMLTRACKELEMENT -> KmlTrackElement.Factory.convertToPublic(valueAsKMLTrackElement)
        CoreElementType.OGCFEATURECOLLECTIONINFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(valueAsOGCFeatureCollectionInfo)
        CoreElementType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(valueAsOGCFeatureCollectionTable)
        CoreElementType.DATUMTRANSFORMATION -> DatumTransformation.Factory.convertToPublic(valueAsDatumTransformation)
        CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> GeographicTransformationStep.Factory.convertToPublic(valueAsGeographicTransformationStep)
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(valueAsHorizontalVerticalTransformationStep)
        CoreElementType.ENCDATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
        CoreElementType.ENCFEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
        CoreElementType.POPUPEXPRESSION -> PopupExpression.Factory.convertToPublic(valueAsPopupExpression)
        CoreElementType.UTILITYNETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
        CoreElementType.UTILITYASSETTYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
        // From here on, several utility network tags are converted only toward the public side.
        // UTILITYASSETGROUP, UTILITYTERMINAL, UTILITYNETWORKATTRIBUTE, UTILITYNETWORKSOURCE,
        // UTILITYTRACERESULT, UTILITYDOMAINNETWORK, UTILITYTERMINALCONFIGURATION, UTILITYTIER and
        // UTILITYTIERGROUP have no branch in toElementLambda, while UTILITYNETWORK,
        // UTILITYASSETTYPE, UTILITYCATEGORY and UTILITYELEMENT convert both ways.
        CoreElementType.UTILITYASSETGROUP -> UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)
        CoreElementType.UTILITYCATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
        CoreElementType.UTILITYTERMINAL -> UtilityTerminal.Factory.convertToPublic(valueAsUtilityTerminal)
        CoreElementType.UTILITYNETWORKATTRIBUTE -> UtilityNetworkAttribute.Factory.convertToPublic(valueAsUtilityNetworkAttribute)
        CoreElementType.UTILITYNETWORKSOURCE -> UtilityNetworkSource.Factory.convertToPublic(valueAsUtilityNetworkSource)
        CoreElementType.UTILITYELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
        CoreElementType.UTILITYTRACERESULTTYPE -> UtilityTraceResultType.Factory.convertToPublic(valueAsUtilityTraceResultType)
        CoreElementType.TRACKINGSTATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
        CoreElementType.UTILITYTRACERESULT -> UtilityTraceResult.Factory.convertToPublic(valueAsUtilityTraceResult)
        CoreElementType.UTILITYDOMAINNETWORK -> UtilityDomainNetwork.Factory.convertToPublic(valueAsUtilityDomainNetwork)
        CoreElementType.UTILITYTERMINALCONFIGURATION -> UtilityTerminalConfiguration.Factory.convertToPublic(valueAsUtilityTerminalConfiguration)
        CoreElementType.UTILITYTIER -> UtilityTier.Factory.convertToPublic(valueAsUtilityTier)
        CoreElementType.UTILITYTIERGROUP -> UtilityTierGroup.Factory.convertToPublic(valueAsUtilityTierGroup)
        CoreElementType.UTILITYPROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
        CoreElementType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
        CoreElementType.UTILITYASSOCIATION -> UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)
        CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> UtilityTraceFunctionBarrier.Factory.convertToPublic(valueAsUtilityTraceFunctionBarrier)
        CoreElementType.LICENSEINFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
        CoreElementType.RASTERCELL -> RasterCell.Factory.convertToPublic(valueAsRasterCell)
        // UTILITYTERMINALPATH and UTILITYTERMINALCONFIGURATIONPATH also convert only toward the
        // public side; the reverse table goes from RASTERCELL straight to
        // POPUPEXPRESSIONEVALUATION without them.
        CoreElementType.UTILITYTERMINALPATH -> UtilityTerminalPath.Factory.convertToPublic(valueAsUtilityTerminalPath)
        CoreElementType.UTILITYTERMINALCONFIGURATIONPATH -> UtilityTerminalConfigurationPath.Factory.convertToPublic(valueAsUtilityTerminalConfigurationPath)
        CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluation.Factory.convertToPublic(valueAsPopupExpressionEvaluation)
        CoreElementType.UTILITYTRACEFUNCTION -> UtilityTraceFunction.Factory.convertToPublic(valueAsUtilityTraceFunction)
        // UTILITYFUNCTIONTRACERESULT, UTILITYTRACEFUNCTIONOUTPUT, SERVICEVERSIONINFO,
        // UTILITYGEOMETRYTRACERESULT, FEATURETABLEEDITRESULT and UTILITYNAMEDTRACECONFIGURATION
        // likewise have no reverse branch, whereas UTILITYTRACEFUNCTION just above converts both
        // ways.
        CoreElementType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(valueAsUtilityFunctionTraceResult)
        CoreElementType.UTILITYTRACEFUNCTIONOUTPUT -> UtilityTraceFunctionOutput.Factory.convertToPublic(valueAsUtilityTraceFunctionOutput)
        CoreElementType.SERVICEVERSIONINFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
        CoreElementType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(valueAsUtilityGeometryTraceResult)
        CoreElementType.FEATURETABLEEDITRESULT -> FeatureTableEditResult.Factory.convertToPublic(valueAsFeatureTableEditResult)
        CoreElementType.UTILITYNAMEDTRACECONFIGURATION -> UtilityNamedTraceConfiguration.Factory.convertToPublic(valueAsUtilityNamedTraceConfiguration)
        CoreElementType.WIFIREADING -> WifiReading.Factory.convertToPublic(valueAsWifiReading)
        CoreElementType.LOCALFEATUREEDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
        CoreElementType.FLOORFACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
        CoreElementType.FLOORLEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
        CoreElementType.FLOORSITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
        // LOCALFEATUREEDIT, a few lines up, converts both ways, but LOCALFEATUREEDITSRESULT
        // converts only toward the public side.
        CoreElementType.LOCALFEATUREEDITSRESULT -> LocalFeatureEditsResult.Factory.convertToPublic(valueAsLocalFeatureEditsResult)
        CoreElementType.GEOTRIGGER -> Geotrigger.Factory.convertToPublic(valueAsGeotrigger)
        CoreElementType.DISPLAYFILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
        CoreElementType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(valueAsScaleRangeDisplayFilter)
        CoreElementType.CONTINGENCY -> Contingency.Factory.convertToPublic(valueAsContingency)
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolation.Factory.convertToPublic(valueAsContingencyConstraintViolation)
        CoreElementType.CONTINGENTVALUE -> ContingentValue.Factory.convertToPublic(valueAsContingentValue)
        CoreElementType.FIELDGROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
        CoreElementType.ARCADEEVALUATIONRESULT -> ArcadeEvaluationResult.Factory.convertToPublic(valueAsArcadeEvaluationResult)
        CoreElementType.POPUPELEMENT -> PopupElement.Factory.convertToPublic(valueAsPopupElement)
        CoreElementType.FIELDDESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
        CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescription.Factory.convertToPublic(valueAsCodedValueDescription)
        // DYNAMICENTITYOBSERVATION, DYNAMICENTITY and DYNAMICENTITYQUERYRESULT each convert both
        // ways.
        CoreElementType.DYNAMICENTITYOBSERVATION -> DynamicEntityObservation.Factory.convertToPublic(valueAsDynamicEntityObservation)
        CoreElementType.POPUPATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
        // LICENSESTATUS converts only toward the public side, although LICENSEINFO converts both
        // ways.
        CoreElementType.LICENSESTATUS -> LicenseStatus.Factory.convertToPublic(valueAsLicenseStatus)
        CoreElementType.ARCGISTOKENINFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
        CoreElementType.TOKENINFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
        CoreElementType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
        // CHARTIMAGE converts only toward the public side; the reverse table goes from
        // TOKENCREDENTIAL straight to CLIENTRESPONSE.
        CoreElementType.CHARTIMAGE -> ChartImage.Factory.convertToPublic(valueAsChartImage)
        CoreElementType.CLIENTRESPONSE -> ClientResponse.Factory.convertToPublic(valueAsClientResponse)
        // CLIENTREFERENCE returns the accessor's value with no factory and no public class. The
        // reverse branch passes any value, uncast and possibly null, to
        // CoreElement.fromClientReference.
        CoreElementType.CLIENTREFERENCE -> valueAsClientReference
        // The credential and token info tags, ARCGISCREDENTIAL, TOKENCREDENTIAL,
        // OAUTHUSERCREDENTIAL, OAUTHAPPLICATIONCREDENTIAL and the TOKENINFO variants, each have
        // their own factory here and their own helper in the reverse table, so the exact class of
        // the public object is fixed by its tag.
        CoreElementType.ARCGISCREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
        CoreElementType.OAUTHUSERTOKENINFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
        CoreElementType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
        CoreElementType.DYNAMICENTITY -> DynamicEntity.Factory.convertToPublic(valueAsDynamicEntity)
        CoreElementType.UTILITYRULE -> UtilityRule.Factory.convertToPublic(valueAsUtilityRule)
        CoreElementType.OAUTHAPPLICATIONTOKENINFO -> OAuthApplicationTokenInfo.Factory.convertToPublic(valueAsOAuthApplicationTokenInfo)
        CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(valueAsOAuthApplicationCredential)
        CoreElementType.AGGREGATEFIELD -> AggregateField.Factory.convertToPublic(valueAsAggregateField)
        CoreElementType.AGGREGATEGEOELEMENT -> AggregateGeoElement.Factory.convertToPublic(valueAsAggregateGeoElement)
        // UTILITYRULE above, together with FORMELEMENT, UTILITYNETWORKSTATE,
        // FORMEXPRESSIONEVALUATIONERROR and FORMATTACHMENT here and below, converts only toward
        // the public side. The reverse table goes from AGGREGATEGEOELEMENT to
        // AGGREGATIONFEATUREREDUCTION, and from BASEMAPSTYLELANGUAGESTRATEGY to
        // BASEMAPSTYLELANGUAGEINFO, without them.
        CoreElementType.FORMELEMENT -> FormElement.Factory.convertToPublic(valueAsFormElement)
        CoreElementType.UTILITYNETWORKSTATE -> UtilityNetworkState.Factory.convertToPublic(valueAsUtilityNetworkState)
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> AggregationFeatureReduction.Factory.convertToPublic(valueAsAggregationFeatureReduction)
        CoreElementType.FORMEXPRESSIONEVALUATIONERROR -> FormExpressionEvaluationError.Factory.convertToPublic(valueAsFormExpressionEvaluationError)
        CoreElementType.SNAPSOURCESETTINGS -> SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)
        CoreElementType.WORLDVIEW -> Worldview.Factory.convertToPublic(valueAsWorldview)
        // The three basemap style tags convert both ways, while FORMATTACHMENT between them does
        // not.
        CoreElementType.BASEMAPSTYLEINFO -> BasemapStyleInfo.Factory.convertToPublic(valueAsBasemapStyleInfo)
        CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> BasemapStyleLanguageStrategy.Factory.convertToPublic(valueAsBasemapStyleLanguageStrategy)
        CoreElementType.FORMATTACHMENT -> FormAttachment.Factory.convertToPublic(valueAsFormAttachment)
        CoreElementType.BASEMAPSTYLELANGUAGEINFO -> BasemapStyleLanguageInfo.Factory.convertToPublic(valueAsBasemapStyleLanguageInfo)
        CoreElementType.BEACONINFO -> BeaconInfo.Factory.convertToPublic(valueAsBeaconInfo)
        CoreElementType.SNAPRULES -> SnapRules.Factory.convertToPublic(valueAsSnapRules)
        CoreElementType.UTILITYASSOCIATIONSFILTER -> UtilityAssociationsFilter.Factory.convertToPublic(valueAsUtilityAssociationsFilter)
        CoreElementType.SUBTYPESUBTABLE -> SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)
        CoreElementType.DYNAMICENTITYQUERYRESULT -> DynamicEntityQueryResult.Factory.convertToPublic(valueAsDynamicEntityQueryResult)
        // UTILITYASSOCIATIONRESULT, UTILITYASSOCIATIONGROUPRESULT and
        // UTILITYASSOCIATIONSFILTERRESULT convert only toward the public side, while
        // UTILITYASSOCIATIONSFILTER converts both ways.
        CoreElementType.UTILITYASSOCIATIONRESULT -> UtilityAssociationResult.Factory.convertToPublic(valueAsUtilityAssociationResult)
        CoreElementType.UTILITYASSOCIATIONGROUPRESULT -> UtilityAssociationGroupResult.Factory.convertToPublic(valueAsUtilityAssociationGroupResult)
        CoreElementType.UTILITYASSOCIATIONSFILTERRESULT -> UtilityAssociationsFilterResult.Factory.convertToPublic(valueAsUtilityAssociationsFilterResult)
        // The IAP tags convert both ways; their accessors spell IAP in upper case, while the
        // classes and helpers use Iap.
        CoreElementType.IAPCONFIGURATION -> IapConfiguration.Factory.convertToPublic(valueAsIAPConfiguration)
        CoreElementType.IAPCREDENTIAL -> IapCredential.Factory.convertToPublic(valueAsIAPCredential)
        CoreElementType.IAPTOKENINFO -> IapTokenInfo.Factory.convertToPublic(valueAsIAPTokenInfo)
        CoreElementType.GEOMETRYEDITORELEMENT -> GeometryEditorElement.Factory.convertToPublic(valueAsGeometryEditorElement)
        // This is the last tag listed. Any other tag, including VARIANT and SERVICEGEODATABASE,
        // which only toElementLambda names, ends in the IllegalArgumentException below with the
        // tag in its message, before any value is read from the element.
        CoreElementType.IDENTIFYGEOMETRYEDITORRESULT -> IdentifyGeometryEditorResult.Factory.convertToPublic(valueAsIdentifyGeometryEditorResult)
        else -> throw IllegalArgumentException("cannot provide conversion to a public type from a CoreElement of type $objectType")
    }
    // T is not reified, so this cast checks nothing at run time; it only tells the compiler that
    // the result is a T. A caller that asks for the wrong class gets no error here. The mismatch
    // shows up as a ClassCastException where the caller's own code first uses the value as its
    // declared type, which may be far from this call.
    return value as T
}

/**
 * Returns the conversion from a public value to a core element of this type. For a type without one, the
 * conversion throws [IllegalArgumentException].
 */
internal fun CoreElementType.toElementLambda(): (Any?) -> CoreElement = { value ->
    when (this) {
        // toElementLambda itself only builds the lambda, which captures the receiver tag; the when
        // below runs on every call of that lambda. An unknown tag or a wrongly typed value is
        // therefore detected when a value is converted, not when the lambda is obtained, and one
        // lambda can be reused for every value of its tag. Each branch narrows value with an as
        // cast, so a value of another class throws ClassCastException and null fails the cast too.
        // The exceptions are the VARIANT, CLIENTREFERENCE and else branches, which do not cast.
        CoreElementType.ARCGISSUBLAYER -> (value as ArcGISSublayer).coreElementForArcGISSublayer
        // ARRAY accepts any Iterable, not only a List, so a Set or another collection passes the
        // cast. The value goes to the Iterable coreElement extension, the same one the getter's
        // Iterable branch reads, and no element is checked here.
        CoreElementType.ARRAY -> (value as Iterable<*>).coreElement
        CoreElementType.ATTACHMENT -> (value as Attachment).coreElementForAttachment
        CoreElementType.ATTRIBUTEPARAMETERVALUE -> (value as AttributeParameterValue).coreElementForAttributeParameterValue
        CoreElementType.BOOKMARK -> (value as Bookmark).coreElementForBookmark
        // BOOL, INT16, INT32, INT64, FLOAT32 and FLOAT64 cast to the boxed Kotlin class and read
        // coreElement on the result. The cast requires that exact class, so the string "true" is
        // rejected for BOOL rather than parsed.
        CoreElementType.BOOL -> (value as Boolean).coreElement
        // BUFFER wraps only a ByteArray, through CoreElement.fromBuffer; a List<Byte> fails the
        // cast.
        CoreElementType.BUFFER -> CoreElement.fromBuffer(value as ByteArray)
        CoreElementType.CLASSBREAK -> (value as ClassBreak).coreElementForClassBreak
        CoreElementType.CODEDVALUE -> (value as CodedValue).coreElementForCodedValue
        CoreElementType.CLOSESTFACILITYPARAMETERS -> (value as ClosestFacilityParameters).coreElementForClosestFacilityParameters
        CoreElementType.CLOSESTFACILITYRESULT -> (value as ClosestFacilityResult).coreElementForClosestFacilityResult
        CoreElementType.CLOSESTFACILITYROUTE -> (value as ClosestFacilityRoute).coreElementForClosestFacilityRoute
        // COLOR rebuilds the element from the public Color's coreColor with CoreElement.fromColor,
        // the same steps the getter takes for a Color, so naming the tag and using VARIANT give
        // one path.
        CoreElementType.COLOR -> CoreElement.fromColor((value as Color).coreColor)
        CoreElementType.COSTATTRIBUTE -> (value as CostAttribute).coreElementForCostAttribute
        // DATETIME accepts only an Instant, converted through coreDateTime. A LocalDateTime, a
        // ZonedDateTime or a java.util.Date fails the cast, even though each holds a date and a
        // time.
        CoreElementType.DATETIME -> CoreElement.fromDateTime((value as Instant).coreDateTime)
        // DICTIONARY accepts any Map, with key and value classes unchecked here, and passes it to
        // the Map coreElement extension that the getter's Map branch also reads.
        CoreElementType.DICTIONARY -> (value as Map<*, *>).coreElement
        CoreElementType.DIRECTIONEVENT -> (value as DirectionEvent).coreElementForDirectionEvent
        CoreElementType.DIRECTIONMANEUVER -> (value as DirectionManeuver).coreElementForDirectionManeuver
        CoreElementType.DIRECTIONMESSAGE -> (value as DirectionMessage).coreElementForDirectionMessage
        CoreElementType.DISTANCESYMBOLRANGE -> (value as DistanceSymbolRange).coreElementForDistanceSymbolRange
        CoreElementType.DOMAIN -> (value as Domain).coreElementForDomain
        CoreElementType.EDITRESULT -> (value as EditResult).coreElementForEditResult
        CoreElementType.ELEVATIONSOURCE -> (value as ElevationSource).coreElementForElevationSource
        CoreElementType.ESTIMATETILECACHESIZERESULT -> (value as EstimateTileCacheSizeResult).coreElementForEstimateTileCacheSizeResult
        CoreElementType.EXPORTTILECACHEPARAMETERS -> (value as ExportTileCacheParameters).coreElementForExportTileCacheParameters
        CoreElementType.EXTENSIONLICENSE -> (value as ExtensionLicense).coreElementForExtensionLicense
        CoreElementType.FACILITY -> (value as Facility).coreElementForFacility
        // FEATURE accepts any Feature through coreElementForFeature. There is no ARCGISFEATURE
        // branch in this table, so that tag goes to ToElementLambda233 at the end instead.
        CoreElementType.FEATURE -> (value as Feature).coreElementForFeature
        CoreElementType.FEATURECOLLECTIONTABLE -> (value as FeatureCollectionTable).coreElementForFeatureCollectionTable
        CoreElementType.FEATUREEDITRESULT -> (value as FeatureEditResult).coreElementForFeatureEditResult
        CoreElementType.FEATUREQUERYRESULT -> (value as FeatureQueryResult).coreElementForFeatureQueryResult
        CoreElementType.FEATURETABLE -> (value as FeatureTable).coreElementForFeatureTable
        CoreElementType.FEATURETEMPLATE -> (value as FeatureTemplate).coreElementForFeatureTemplate
        CoreElementType.FEATURETYPE -> (value as FeatureType).coreElementForFeatureType
        CoreElementType.FIELD -> (value as Field).coreElementForField
        // FLOAT32 requires a Float and FLOAT64 a Double, because as never converts between number
        // classes. 1.5 is a Double literal and fails for FLOAT32 while 1.5f passes; likewise, a
        // Float fails for FLOAT64.
        CoreElementType.FLOAT32 -> (value as Float).coreElement
        CoreElementType.FLOAT64 -> (value as Double).coreElement
        CoreElementType.GENERATEGEODATABASEPARAMETERS -> (value as GenerateGeodatabaseParameters).coreElementForGenerateGeodatabaseParameters
        CoreElementType.GENERATELAYEROPTION -> (value as GenerateLayerOption).coreElementForGenerateLayerOption
        CoreElementType.GEOCODERESULT -> (value as GeocodeResult).coreElementForGeocodeResult
        // GEODATABASE and SERVICEGEODATABASE are separate tags; the first converts both ways,
        // while the second only turns public objects into elements.
        CoreElementType.GEODATABASE -> (value as Geodatabase).coreElementForGeodatabase
        CoreElementType.GEODATABASEFEATURETABLE -> (value as GeodatabaseFeatureTable).coreElementForGeodatabaseFeatureTable
        // GEOMETRY calls the same coreElementForGeometry as the getter's Geometry branch, so a
        // geometry takes one path whether the caller names this tag or VARIANT.
        CoreElementType.GEOMETRY -> (value as Geometry).coreElementForGeometry
        CoreElementType.GEOPROCESSINGFEATURESET -> (value as GeoprocessingFeatureSet).coreElementForGeoprocessingFeatureSet
        CoreElementType.GEOPROCESSINGPARAMETER -> (value as GeoprocessingParameter).coreElementForGeoprocessingParameter
        CoreElementType.GRAPHIC -> (value as Graphic).coreElementForGraphic
        CoreElementType.GRAPHICSOVERLAY -> (value as GraphicsOverlay).coreElementForGraphicsOverlay
        // GUID takes the public Guid's coreGuid and rebuilds the element with
        // CoreElement.fromGUID, the same steps the getter takes for a Guid.
        CoreElementType.GUID -> CoreElement.fromGUID((value as Guid).coreGuid)
        CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> (value as IdentifyGraphicsOverlayResult).coreElementForIdentifyGraphicsOverlayResult
        CoreElementType.IDENTIFYLAYERRESULT -> (value as IdentifyLayerResult).coreElementForIdentifyLayerResult
        // IMAGE requires a BitmapDrawable and converts its coreImage with CoreElement.fromImage.
        // Any other Drawable fails the cast, so an image held in another form has to be wrapped in
        // a BitmapDrawable first.
        CoreElementType.IMAGE -> CoreElement.fromImage((value as BitmapDrawable).coreImage)
        CoreElementType.INCIDENT -> (value as Incident).coreElementForIncident
        // INT16 requires a Short and INT32 an Int, with no widening or narrowing. The Int 7 handed
        // in for INT16 throws ClassCastException instead of becoming the Short 7, and the Short 7
        // fails for INT32 in the same way.
        CoreElementType.INT16 -> (value as Short).coreElement
        CoreElementType.INT32 -> (value as Int).coreElement
        CoreElementType.INT64 -> (value as Long).coreElement
        // INT8 is the only signed tag that calls CoreElement.fromInt8 on a Byte instead of reading
        // a coreElement extension. The getter's Byte branch makes the same call, so a Byte reaches
        // fromInt8 either way.
        CoreElementType.INT8 -> CoreElement.fromInt8(value as Byte)
        // JOB needs a JobImpl with any type argument. The star projection is needed because type
        // arguments are erased at run time, so the cast could not check the job's result type
        // anyway.
        CoreElementType.JOB -> (value as JobImpl<*>).coreElementForJob
        CoreElementType.JOBMESSAGE -> (value as JobMessage).coreElementForJobMessage
        // KmlNode's helper is a function, getCoreElementForKmlNode(), and is called rather than
        // read; writing it with property syntax does not compile.
        CoreElementType.KMLNODE -> (value as KmlNode).getCoreElementForKmlNode()
        CoreElementType.KMLGEOMETRY -> (value as KmlGeometry).coreElementForKmlGeometry
        CoreElementType.LABELINGINFO -> (value as LabelingInfo).coreElementForLabelingInfo
        CoreElementType.LAYER -> (value as Layer).coreElementForLayer
        CoreElementType.LEGENDINFO -> (value as LegendInfo).coreElementForLegendInfo
        CoreElementType.LEVELOFDETAIL -> (value as LevelOfDetail).coreElementForLevelOfDetail
        CoreElementType.LOCATORATTRIBUTE -> (value as LocatorAttribute).coreElementForLocatorAttribute
        // MAP casts to ArcGISMap, and SCENE further down casts to ArcGISScene, the same classes
        // convertToPublic builds for those tags.
        CoreElementType.MAP -> (value as ArcGISMap).coreElementForArcGISMap
        CoreElementType.ORDERBY -> (value as OrderBy).coreElementForOrderBy
        CoreElementType.POINTBARRIER -> (value as PointBarrier).coreElementForPointBarrier
        CoreElementType.POLYGONBARRIER -> (value as PolygonBarrier).coreElementForPolygonBarrier
        CoreElementType.POLYLINEBARRIER -> (value as PolylineBarrier).coreElementForPolylineBarrier
        CoreElementType.POPUP -> (value as Popup).coreElementForPopup
        CoreElementType.POPUPFIELD -> (value as PopupField).coreElementForPopupField
        CoreElementType.POPUPMEDIA -> (value as PopupMedia).coreElementForPopupMedia
        CoreElementType.PORTAL -> (value as Portal).coreElementForPortal
        CoreElementType.PORTALITEM -> (value as PortalItem).coreElementForPortalItem
        CoreElementType.REQUESTATTACHMENT -> (value as RequestAttachment).coreElementForRequestAttachment
        CoreElementType.RESTRICTIONATTRIBUTE -> (value as RestrictionAttribute).coreElementForRestrictionAttribute
        CoreElementType.ROUTE -> (value as Route).coreElementForRoute
        CoreElementType.ROUTEPARAMETERS -> (value as RouteParameters).coreElementForRouteParameters
        CoreElementType.ROUTERESULT -> (value as RouteResult).coreElementForRouteResult
        CoreElementType.SCENE -> (value as ArcGISScene).coreElementForArcGISScene
        CoreElementType.SERVICEAREAFACILITY -> (value as ServiceAreaFacility).coreElementForServiceAreaFacility
        // SERVICEAREAPARAMETERS is another helper that is called as a function rather than read as
        // a property.
        CoreElementType.SERVICEAREAPARAMETERS -> (value as ServiceAreaParameters).getCoreElementForServiceAreaParameters()
        CoreElementType.SERVICEAREAPOLYGON -> (value as ServiceAreaPolygon).coreElementForServiceAreaPolygon
        CoreElementType.SERVICEAREAPOLYLINE -> (value as ServiceAreaPolyline).coreElementForServiceAreaPolyline
        CoreElementType.SERVICEAREARESULT -> (value as ServiceAreaResult).coreElementForServiceAreaResult
        CoreElementType.STOP -> (value as Stop).coreElementForStop
        // STRING requires a String, so a StringBuilder or another CharSequence fails the cast
        // instead of being turned into text.
        CoreElementType.STRING -> CoreElement.fromString(value as String)
        CoreElementType.SUGGESTRESULT -> (value as SuggestResult).coreElementForSuggestResult
        CoreElementType.SYMBOL -> (value as Symbol).coreElementForSymbol
        CoreElementType.SYMBOLSTYLE -> (value as SymbolStyle).coreElementForSymbolStyle
        CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> (value as SymbolStyleSearchParameters).coreElementForSymbolStyleSearchParameters
        CoreElementType.SYMBOLSTYLESEARCHRESULT -> (value as SymbolStyleSearchResult).coreElementForSymbolStyleSearchResult
        CoreElementType.SYNCGEODATABASEPARAMETERS -> (value as SyncGeodatabaseParameters).coreElementForSyncGeodatabaseParameters
        CoreElementType.SYNCLAYEROPTION -> (value as SyncLayerOption).coreElementForSyncLayerOption
        CoreElementType.SYNCLAYERRESULT -> (value as SyncLayerResult).coreElementForSyncLayerResult
        CoreElementType.TILECACHE -> (value as TileCache).coreElementForTileCache
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> (value as TransportationNetworkDataset).coreElementForTransportationNetworkDataset
        CoreElementType.TRAVELMODE -> (value as TravelMode).coreElementForTravelMode
        // The unsigned tags need the next wider signed class: UINT8 a Short, UINT16 an Int, and
        // UINT32 and UINT64 a Long. So 40000 for UINT16 is passed as an Int, since it is above the
        // Short maximum of 32767, while a Kotlin UShort or UInt fails the cast because it boxes to
        // its own class.
        CoreElementType.UINT16 -> CoreElement.fromUInt16(value as Int)
        CoreElementType.UINT32 -> CoreElement.fromUInt32(value as Long)
        CoreElementType.UINT64 -> CoreElement.fromUInt64(value as Long)
        CoreElementType.UINT8 -> CoreElement.fromUInt8(value as Short)
        CoreElementType.UNIQUEVALUE -> (value as UniqueValue).coreElementForUniqueValue
        // VARIANT casts nothing. It hands the value to the coreElement getter at the end of this
        // file, which picks the element type from the value's runtime class, so null is accepted
        // here and becomes the getter's empty element.
        CoreElementType.VARIANT -> value.coreElement
        CoreElementType.GEOPROCESSINGPARAMETERINFO -> (value as GeoprocessingParameterInfo).coreElementForGeoprocessingParameterInfo
        CoreElementType.GEOPROCESSINGPARAMETERS -> (value as GeoprocessingParameters).coreElementForGeoprocessingParameters
        CoreElementType.WMTSLAYERINFO -> (value as WmtsLayerInfo).coreElementForWmtsLayerInfo
        CoreElementType.WMTSTILEMATRIX -> (value as WmtsTileMatrix).coreElementForWmtsTileMatrix
        CoreElementType.WMTSTILEMATRIXSET -> (value as WmtsTileMatrixSet).coreElementForWmtsTileMatrixSet
        CoreElementType.TILEIMAGEFORMAT -> (value as TileImageFormat).coreElementForTileImageFormat
        CoreElementType.EXPORTVECTORTILESPARAMETERS -> (value as ExportVectorTilesParameters).coreElementForExportVectorTilesParameters
        CoreElementType.ARCGISFEATURETABLE -> (value as ArcGISFeatureTable).coreElementForArcGISFeatureTable
        CoreElementType.RELATIONSHIPINFO -> (value as RelationshipInfo).coreElementForRelationshipInfo
        CoreElementType.RELATEDFEATUREQUERYRESULT -> (value as RelatedFeatureQueryResult).coreElementForRelatedFeatureQueryResult
        CoreElementType.SERVICEFEATURETABLE -> (value as ServiceFeatureTable).coreElementForServiceFeatureTable
        CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> (value as GenerateOfflineMapParameters).coreElementForGenerateOfflineMapParameters
        CoreElementType.OFFLINECAPABILITY -> (value as OfflineCapability).coreElementForOfflineCapability
        CoreElementType.OFFLINEMAPCAPABILITIES -> (value as OfflineMapCapabilities).coreElementForOfflineMapCapabilities
        CoreElementType.RENDERINGRULEINFO -> (value as RenderingRuleInfo).coreElementForRenderingRuleInfo
        CoreElementType.LABELDEFINITION -> (value as LabelDefinition).coreElementForLabelDefinition
        CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> (value as RelationshipConstraintViolation).coreElementForRelationshipConstraintViolation
        // OFFLINEMAPSYNCLAYERRESULT and, further down, OFFLINEMAPSYNCPARAMETERS call
        // getCoreElementFor functions rather than reading properties.
        CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> (value as OfflineMapSyncLayerResult).getCoreElementForOfflineMapSyncLayerResult()
        CoreElementType.POPUPRELATEDFEATURESSORTORDER -> (value as PopupRelatedFeaturesSortOrder).coreElementForPopupRelatedFeaturesSortOrder
        CoreElementType.STATISTICDEFINITION -> (value as StatisticDefinition).coreElementForStatisticDefinition
        CoreElementType.STATISTICSQUERYRESULT -> (value as StatisticsQueryResult).coreElementForStatisticsQueryResult
        CoreElementType.STATISTICRECORD -> (value as StatisticRecord).coreElementForStatisticRecord
        CoreElementType.PREPLANNEDMAPAREA -> (value as PreplannedMapArea).coreElementForPreplannedMapArea
        CoreElementType.WMSLAYERINFO -> (value as WmsLayerInfo).coreElementForWmsLayerInfo
        CoreElementType.MAPSERVICEIMAGEFORMAT -> (value as MapServiceImageFormat).coreElementForMapServiceImageFormat
        // SPATIALREFERENCE requires a SpatialReference. It can be reached only by naming this tag,
        // because the getter has no branch for the class.
        CoreElementType.SPATIALREFERENCE -> (value as SpatialReference).coreElementForSpatialReference
        CoreElementType.GEOPACKAGEFEATURETABLE -> (value as GeoPackageFeatureTable).coreElementForGeoPackageFeatureTable
        CoreElementType.GEOPACKAGERASTER -> (value as GeoPackageRaster).coreElementForGeoPackageRaster
        CoreElementType.WMSSUBLAYER -> (value as WmsSublayer).coreElementForWmsSublayer
        CoreElementType.VECTORTILECACHE -> (value as VectorTileCache).coreElementForVectorTileCache
        CoreElementType.ANALYSIS -> (value as Analysis).coreElementForAnalysis
        CoreElementType.ANALYSISOVERLAY -> (value as AnalysisOverlay).coreElementForAnalysisOverlay
        CoreElementType.ITEMRESOURCECACHE -> (value as ItemResourceCache).coreElementForItemResourceCache
        CoreElementType.WMSFEATURE -> (value as WmsFeature).coreElementForWmsFeature
        CoreElementType.NMEASATELLITEINFO -> (value as NmeaSatelliteInfo).coreElementForNmeaSatelliteInfo
        CoreElementType.SYMBOLLAYER -> (value as SymbolLayer).coreElementForSymbolLayer
        CoreElementType.VECTORMARKERSYMBOLELEMENT -> (value as VectorMarkerSymbolElement).coreElementForVectorMarkerSymbolElement
        CoreElementType.GEOMETRICEFFECT -> (value as GeometricEffect).coreElementForGeometricEffect
        CoreElementType.FEATURESUBTYPE -> (value as FeatureSubtype).coreElementForFeatureSubtype
        CoreElementType.LABELSTACKSEPARATOR -> (value as LabelStackSeparator).coreElementForLabelStackSeparator
        CoreElementType.WFSLAYERINFO -> (value as WfsLayerInfo).coreElementForWfsLayerInfo
        CoreElementType.OFFLINEMAPPARAMETERSKEY -> (value as OfflineMapParametersKey).coreElementForOfflineMapParametersKey
        CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> (value as GenerateOfflineMapParameterOverrides).coreElementForGenerateOfflineMapParameterOverrides
        CoreElementType.QUERYPARAMETERS -> (value as QueryParameters).coreElementForQueryParameters
        CoreElementType.STATISTICSQUERYPARAMETERS -> (value as StatisticsQueryParameters).coreElementForStatisticsQueryParameters
        CoreElementType.WFSFEATURETABLE -> (value as WfsFeatureTable).coreElementForWfsFeatureTable
        CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> (value as DownloadPreplannedOfflineMapParameters).coreElementForDownloadPreplannedOfflineMapParameters
        CoreElementType.ANNOTATIONSUBLAYER -> (value as AnnotationSublayer).coreElementForAnnotationSublayer
        CoreElementType.OFFLINEMAPSYNCPARAMETERS -> (value as OfflineMapSyncParameters).getCoreElementForOfflineMapSyncParameters()
        CoreElementType.OFFLINEMAPUPDATESINFO -> (value as OfflineMapUpdatesInfo).coreElementForOfflineMapUpdatesInfo
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> (value as DictionarySymbolStyleConfiguration).coreElementForDictionarySymbolStyleConfiguration
        CoreElementType.LOCATION -> (value as Location).coreElementForLocation
        CoreElementType.IMAGEFRAME -> (value as ImageFrame).coreElementForImageFrame
        CoreElementType.IMAGEOVERLAY -> (value as ImageOverlay).coreElementForImageOverlay
        CoreElementType.GEODATABASEDELTAINFO -> (value as GeodatabaseDeltaInfo).coreElementForGeodatabaseDeltaInfo
        // DATEONLY, TIMEONLY and TIMESTAMPOFFSET each accept exactly one java.time class. A
        // LocalDateTime matches none of them, and an OffsetDateTime given for DATETIME fails that
        // branch's Instant cast.
        CoreElementType.DATEONLY -> CoreElement.fromDateOnly((value as LocalDate).coreDateOnly)
        CoreElementType.TIMEONLY -> CoreElement.fromTimeOnly((value as LocalTime).coreTimeOnly)
        CoreElementType.TIMESTAMPOFFSET -> CoreElement.fromTimestampOffset((value as OffsetDateTime).coreTimestampOffset)
        CoreElementType.KMLSIMPLEFIELD -> (value as KmlSimpleField).coreElementForKmlSimpleField
        CoreElementType.KMLSCHEMA -> (value as KmlSchema).coreElementForKmlSchema
        CoreElementType.KMLSCHEMADATA -> (value as KmlSchemaData).coreElementForKmlSchemaData
        CoreElementType.KMLTRACK -> (value as KmlTrack).coreElementForKmlTrack
        CoreElementType.KMLTRACKELEMENT -> (value as KmlTrackElement).coreElementForKmlTrackElement
        CoreElementType.OGCFEATURECOLLECTIONINFO -> (value as OgcFeatureCollectionInfo).coreElementForOgcFeatureCollectionInfo
        CoreElementType.OGCFEATURECOLLECTIONTABLE -> (value as OgcFeatureCollectionTable).coreElementForOgcFeatureCollectionTable
        CoreElementType.DATUMTRANSFORMATION -> (value as DatumTransformation).coreElementForDatumTransformation
        CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> (value as GeographicTransformationStep).coreElementForGeographicTransformationStep
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> (value as HorizontalVerticalTransformationStep).coreElementForHorizontalVerticalTransformationStep
        // EncDataset's helper is also called as a function, getCoreElementForEncDataset(), while
        // EncFeature on the next line uses a property.
        CoreElementType.ENCDATASET -> (value as EncDataset).getCoreElementForEncDataset()
        CoreElementType.ENCFEATURE -> (value as EncFeature).coreElementForEncFeature
        CoreElementType.POPUPEXPRESSION -> (value as PopupExpression).coreElementForPopupExpression
        CoreElementType.UTILITYNETWORK -> (value as UtilityNetwork).coreElementForUtilityNetwork
        CoreElementType.UTILITYASSETTYPE -> (value as UtilityAssetType).coreElementForUtilityAssetType
        // UTILITYCATEGORY follows UTILITYASSETTYPE directly. UTILITYASSETGROUP, UTILITYTERMINAL,
        // UTILITYNETWORKATTRIBUTE and UTILITYNETWORKSOURCE, which convertToPublic handles, have no
        // branch here and go to ToElementLambda233.
        CoreElementType.UTILITYCATEGORY -> (value as UtilityCategory).coreElementForUtilityCategory
        CoreElementType.UTILITYELEMENT -> (value as UtilityElement).coreElementForUtilityElement
        CoreElementType.UTILITYTRACERESULTTYPE -> (value as UtilityTraceResultType).coreElementForUtilityTraceResultType
        CoreElementType.TRACKINGSTATUS -> (value as TrackingStatus).coreElementForTrackingStatus
        CoreElementType.UTILITYPROPAGATOR -> (value as UtilityPropagator).coreElementForUtilityPropagator
        CoreElementType.SUBTYPESUBLAYER -> (value as SubtypeSublayer).coreElementForSubtypeSublayer
        CoreElementType.UTILITYASSOCIATION -> (value as UtilityAssociation).coreElementForUtilityAssociation
        CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> (value as UtilityTraceFunctionBarrier).coreElementForUtilityTraceFunctionBarrier
        // LICENSEINFO converts back here, but LICENSESTATUS has no branch in this table.
        CoreElementType.LICENSEINFO -> (value as LicenseInfo).coreElementForLicenseInfo
        CoreElementType.RASTERCELL -> (value as RasterCell).coreElementForRasterCell
        CoreElementType.POPUPEXPRESSIONEVALUATION -> (value as PopupExpressionEvaluation).coreElementForPopupExpressionEvaluation
        CoreElementType.UTILITYTRACEFUNCTION -> (value as UtilityTraceFunction).coreElementForUtilityTraceFunction
        CoreElementType.WIFIREADING -> (value as WifiReading).coreElementForWifiReading
        CoreElementType.LOCALFEATUREEDIT -> (value as LocalFeatureEdit).coreElementForLocalFeatureEdit
        CoreElementType.FLOORFACILITY -> (value as FloorFacility).coreElementForFloorFacility
        CoreElementType.FLOORLEVEL -> (value as FloorLevel).coreElementForFloorLevel
        CoreElementType.FLOORSITE -> (value as FloorSite).coreElementForFloorSite
        CoreElementType.GEOTRIGGER -> (value as Geotrigger).coreElementForGeotrigger
        CoreElementType.DISPLAYFILTER -> (value as DisplayFilter).coreElementForDisplayFilter
        // SCALERANGEDISPLAYFILTER, unlike the property-based DISPLAYFILTER before it, calls the
        // function getCoreElementForScaleRangeDisplayFilter().
        CoreElementType.SCALERANGEDISPLAYFILTER -> (value as ScaleRangeDisplayFilter).getCoreElementForScaleRangeDisplayFilter()
        CoreElementType.CONTINGENCY -> (value as Contingency).coreElementForContingency
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> (value as ContingencyConstraintViolation).coreElementForContingencyConstraintViolation
        // CONTINGENTVALUE also calls its helper as a function, while the neighbouring contingency
        // tags use properties.
        CoreElementType.CONTINGENTVALUE -> (value as ContingentValue).getCoreElementForContingentValue()
        CoreElementType.FIELDGROUP -> (value as FieldGroup).coreElementForFieldGroup
        CoreElementType.ARCADEEVALUATIONRESULT -> (value as ArcadeEvaluationResult).coreElementForArcadeEvaluationResult
        // SERVICEGEODATABASE has a branch only in this table. convertToPublic has none and throws
        // IllegalArgumentException for an element with this tag, so a ServiceGeodatabase can be
        // sent but not read back through these tables.
        CoreElementType.SERVICEGEODATABASE -> (value as ServiceGeodatabase).coreElementForServiceGeodatabase
        CoreElementType.POPUPELEMENT -> (value as PopupElement).coreElementForPopupElement
        CoreElementType.FIELDDESCRIPTION -> (value as FieldDescription).coreElementForFieldDescription
        CoreElementType.CODEDVALUEDESCRIPTION -> (value as CodedValueDescription).coreElementForCodedValueDescription
        CoreElementType.DYNAMICENTITYOBSERVATION -> (value as DynamicEntityObservation).coreElementForDynamicEntityObservation
        CoreElementType.POPUPATTACHMENT -> (value as PopupAttachment).coreElementForPopupAttachment
        CoreElementType.ARCGISTOKENINFO -> (value as ArcGISTokenInfo).coreElementForArcGISTokenInfo
        CoreElementType.TOKENINFO -> (value as TokenInfo).coreElementForTokenInfo
        CoreElementType.TOKENCREDENTIAL -> (value as TokenCredential).coreElementForTokenCredential
        CoreElementType.CLIENTRESPONSE -> (value as ClientResponse).coreElementForClientResponse
        // CLIENTREFERENCE passes the value uncast, whatever its class and even when null, to
        // CoreElement.fromClientReference; convertToPublic returns valueAsClientReference as it
        // is, with no factory.
        CoreElementType.CLIENTREFERENCE -> CoreElement.fromClientReference(value)
        // Credential and token info values are cast to their exact public class, so a value passed
        // for TOKENCREDENTIAL fails unless it is a TokenCredential, whatever other credential
        // class it belongs to.
        CoreElementType.ARCGISCREDENTIAL -> (value as ArcGISCredential).coreElementForArcGISCredential
        CoreElementType.OAUTHUSERTOKENINFO -> (value as OAuthUserTokenInfo).coreElementForOAuthUserTokenInfo
        CoreElementType.OAUTHUSERCREDENTIAL -> (value as OAuthUserCredential).coreElementForOAuthUserCredential
        CoreElementType.DYNAMICENTITY -> (value as DynamicEntity).coreElementForDynamicEntity
        CoreElementType.OAUTHAPPLICATIONTOKENINFO -> (value as OAuthApplicationTokenInfo).coreElementForOAuthApplicationTokenInfo
        CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> (value as OAuthApplicationCredential).coreElementForOAuthApplicationCredential
        CoreElementType.AGGREGATEFIELD -> (value as AggregateField).coreElementForAggregateField
        CoreElementType.AGGREGATEGEOELEMENT -> (value as AggregateGeoElement).coreElementForAggregateGeoElement
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> (value as AggregationFeatureReduction).coreElementForAggregationFeatureReduction
        CoreElementType.SNAPSOURCESETTINGS -> (value as SnapSourceSettings).coreElementForSnapSourceSettings
        CoreElementType.WORLDVIEW -> (value as Worldview).coreElementForWorldview
        CoreElementType.BASEMAPSTYLEINFO -> (value as BasemapStyleInfo).coreElementForBasemapStyleInfo
        CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> (value as BasemapStyleLanguageStrategy).coreElementForBasemapStyleLanguageStrategy
        CoreElementType.BASEMAPSTYLELANGUAGEINFO -> (value as BasemapStyleLanguageInfo).coreElementForBasemapStyleLanguageInfo
        CoreElementType.BEACONINFO -> (value as BeaconInfo).coreElementForBeaconInfo
        CoreElementType.SNAPRULES -> (value as SnapRules).coreElementForSnapRules
        CoreElementType.UTILITYASSOCIATIONSFILTER -> (value as UtilityAssociationsFilter).coreElementForUtilityAssociationsFilter
        CoreElementType.SUBTYPESUBTABLE -> (value as SubtypeSubtable).coreElementForSubtypeSubtable
        CoreElementType.DYNAMICENTITYQUERYRESULT -> (value as DynamicEntityQueryResult).coreElementForDynamicEntityQueryResult
        CoreElementType.IAPCONFIGURATION -> (value as IapConfiguration).coreElementForIapConfiguration
        CoreElementType.IAPCREDENTIAL -> (value as IapCredential).coreElementForIapCredential
        CoreElementType.IAPTOKENINFO -> (value as IapTokenInfo).coreElementForIapTokenInfo
        CoreElementType.GEOMETRYEDITORELEMENT -> (value as GeometryEditorElement).coreElementForGeometryEditorElement
        // Any tag not listed above passes the value uncast to ToElementLambda233. That includes
        // NONE, ARCGISFEATURE, VECTOR, IDINFO, ERROR, CHARTIMAGE, LICENSESTATUS, and the utility
        // and form tags that only convertToPublic handles.
        CoreElementType.IDENTIFYGEOMETRYEDITORRESULT -> (value as IdentifyGeometryEditorResult).coreElementForIdentifyGeometryEditorResult
        else -> ToElementLambda233(value)
    }
}

/**
 * A core element of the type that matches the runtime type of this value (VARIANT conversion). Null gives an
 * empty element.
 *
 * @throws IllegalArgumentException for a value that has no core element type
 */
internal val Any?.coreElement: CoreElement
    get() = when (this) {
        // Branches are tried top to bottom and the first match wins, so a value that fits two
        // checks takes the earlier one. A CoreElement is returned as the same instance. The number
        // branches go by boxed class: 5 as an Int reads coreElement with the Int receiver that
        // toElementLambda uses for INT32, while 5L uses the Long one it uses for INT64. No branch
        // calls the unsigned constructors, so an unsigned tag needs toElementLambda. Geometry is
        // the only public object class listed; a Feature, a Graphic or any other object goes to
        // ToElementLambda233.
        null -> CoreElement()
        is CoreElement -> this
        is String -> CoreElement.fromString(this)
        is Boolean -> coreElement
        is Byte -> CoreElement.fromInt8(this)
        is Short -> coreElement
        is Int -> coreElement
        is Long -> coreElement
        is Float -> coreElement
        is Double -> coreElement
        is ByteArray -> CoreElement.fromBuffer(this)
        is Instant -> CoreElement.fromDateTime(coreDateTime)
        is LocalDate -> CoreElement.fromDateOnly(coreDateOnly)
        is LocalTime -> CoreElement.fromTimeOnly(coreTimeOnly)
        is OffsetDateTime -> CoreElement.fromTimestampOffset(coreTimestampOffset)
        is Guid -> CoreElement.fromGUID(coreGuid)
        is Color -> CoreElement.fromColor(coreColor)
        is BitmapDrawable -> CoreElement.fromImage(coreImage)
        is Geometry -> coreElementForGeometry
        is Iterable<*> -> coreElement
        is Map<*, *> -> coreElement
        else -> ToElementLambda233(this)
    }
