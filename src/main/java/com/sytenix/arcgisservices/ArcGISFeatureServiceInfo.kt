package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains basic information about a feature service.
 *
 */
public class ArcGISFeatureServiceInfo internal constructor(
    internal val coreArcGISFeatureServiceInfo: CoreArcGISFeatureServiceInfo
) {
    /**
     * Indicates if geometry updates are allowed.
     */
    public val allowGeometryUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowGeometryUpdates

    /**
     * Indicates if TrueCurve feature updating is enabled.
     */
    public val allowTrueCurvesUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowTrueCurvesUpdates

    /**
     * The attribution text of the feature service.
     */
    public val attribution: String
        get() = coreArcGISFeatureServiceInfo.attribution

    /**
     * Indicates if feature editing via ServiceGeodatabase `ApplyEdits` is supported.
     */
    public val canUseServiceGeodatabaseApplyEdits: Boolean
        get() = coreArcGISFeatureServiceInfo.canUseServiceGeodatabaseApplyEdits

    /**
     * Detailed information about the feature service.
     */
    public val description: String
        get() = coreArcGISFeatureServiceInfo.description

    /**
     * Backing cache for documentInfo. It is filled on the first read and reused afterwards, so the
     * core object is converted at most once while the result is non-null.
     */
    private var _documentInfo: ServiceDocumentInfo? = null
    /**
     * Returns the document information of the service that was obtained in this class.
     */
    public val documentInfo: ServiceDocumentInfo?
        get() = _documentInfo ?: run {
            // If the conversion yields null, nothing is stored, and every later read asks the core
            // object again.
            ServiceDocumentInfo.Factory.convertToPublic(coreArcGISFeatureServiceInfo.documentInfo)
                .also { _documentInfo = it }
        }

    private var _editorTrackingInfo: EditorTrackingInfo? = null

    /**
     * The tracking information for a service.
     */
    public val editorTrackingInfo: EditorTrackingInfo?
        get() = _editorTrackingInfo ?: run {
            EditorTrackingInfo.Factory.convertToPublic(coreArcGISFeatureServiceInfo.editorTrackingInfo)
                .also { _editorTrackingInfo = it }
        }

    /**
     * Cache for the non-null capabilities property. It stays null until the first read succeeds.
     */
    private var _featureServiceCapabilities: FeatureServiceCapabilities? = null

    /**
     * The feature service capabilities information of the remote service.
     */
    public val featureServiceCapabilities: FeatureServiceCapabilities
        get() = _featureServiceCapabilities ?: run {
            // The non-null type depends on this conversion never giving null. If it does, !!
            // throws NullPointerException and nothing is cached, so the next read tries again.
            FeatureServiceCapabilities.Factory.convertToPublic(coreArcGISFeatureServiceInfo.featureServiceCapabilities)!!
                .also { _featureServiceCapabilities = it }
        }

    /**
     * Same cache-on-first-read rule as documentInfo. A null extent is not kept, so each read
     * retries the conversion.
     */
    private var _fullExtent: Envelope? = null
    /**
     * The extent of the feature service.
     * It represents the bounding box of all data in the service.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: run {
            Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.fullExtent)
                .also { _fullExtent = it }
        }

    /**
     * Indicates if the service has static data.
     */
    public val hasStaticData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasStaticData

    /**
     * Indicates if synchronization is enabled for the dataset.
     */
    public val hasSyncEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.syncEnabled

    /**
     * Indicates if the service has tables that are registered as versioned.
     */
    public val hasVersionedData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasVersionedData

    private var _initialExtent: Envelope? = null
    /**
     * The initial extent of the feature service.
     */
    public val initialExtent: Envelope?
        get() = _initialExtent ?: run {
            Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.initialExtent)
                .also { _initialExtent = it }
        }

    /**
     * The feature service layer information for each layer in the service.
     */
    public val layerInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.layerInfos.convertToPublic()

    /**
     * The maximum number of features that can be returned for a query operation of the feature service.
     */
    public val maxRecordCount: Long
        get() = coreArcGISFeatureServiceInfo.maxRecordCount

    /**
     * Indicates if feature updating is only allowed by TrueCurve clients.
     */
    public val onlyAllowTrueCurveUpdatesByTrueCurveClients: Boolean
        get() = coreArcGISFeatureServiceInfo.onlyAllowTrueCurveUpdatesByTrueCurveClients

    /**
     * The description of the feature service.
     */
    public val serviceDescription: String
        get() = coreArcGISFeatureServiceInfo.serviceDescription

    /**
     * The spatial reference of the feature service.
     */
    private var _spatialReference: SpatialReference? = null
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: run {
            SpatialReference.Factory.convertToPublic(coreArcGISFeatureServiceInfo.spatialReference)
                .also { _spatialReference = it }
        }

    /**
     * The indicator for supporting disconnected editing.
     */
    public val supportsDisconnectedEditing: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsDisconnectedEditing

    /**
     * Indicates if feature TrueCurves are supported.
     */
    public val supportsTrueCurve: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsTrueCurve

    /**
     * Same rule as the other caches: only a non-null SyncCapabilities is stored, and a null result
     * is looked up again on every access.
     */
    private var _syncCapabilities: SyncCapabilities? = null
    /**
     * Returns information about the sync capabilities.
     */
    public val syncCapabilities: SyncCapabilities?
        get() = _syncCapabilities ?: run {
            SyncCapabilities.Factory.convertToPublic(coreArcGISFeatureServiceInfo.syncCapabilities)
                .also { _syncCapabilities = it }
        }

    /**
     * The feature service table information for each table in the service.
     */
    public val tableInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.tableInfos.convertToPublic()

    private var _unit: MeasurementUnit? = null

    /**
     * The units of measurement that characterize the dataset.
     */
    public val unit: MeasurementUnit
        get() = _unit ?: run {
            // As with featureServiceCapabilities, a null conversion throws NullPointerException
            // here instead of returning null, and the cache stays empty.
            MeasurementUnit.Factory.convertToPublic(coreArcGISFeatureServiceInfo.unit)!!
                .also { _unit = it }
        }

    /**
     * The URL to the remote feature service.
     */
    public val url: String?
        get() = coreArcGISFeatureServiceInfo.url

    /**
     * The version of server.
     * Note that the value returned from this property could contain any of major, minor and patch information of a server.
     */
    public val version: String
        get() = coreArcGISFeatureServiceInfo.version


    /**
     * Z default for how a feature's geometry can be updated.
     */
    public val zDefault: Double
        get() = coreArcGISFeatureServiceInfo.zDefault

    /**
     * Indicates if the feature service supports Z default values.
     */
    public val zDefaultsEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.zDefaultsEnabled

    /**
     * Wrapping goes through this factory with the constructor as its builder. Other code gets an
     * ArcGISFeatureServiceInfo from a CoreArcGISFeatureServiceInfo this way instead of calling the
     * internal constructor.
     */
    internal object Factory : WrappingFactory<CoreArcGISFeatureServiceInfo, ArcGISFeatureServiceInfo>(::ArcGISFeatureServiceInfo)
}
