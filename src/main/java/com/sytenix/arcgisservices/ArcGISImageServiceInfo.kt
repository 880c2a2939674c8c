package com.sytenix.arcgisservices

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISImageServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains basic information about an image service.
 *
 */
public class ArcGISImageServiceInfo internal constructor(
    internal val coreArcGISImageServiceInfo: CoreArcGISImageServiceInfo
) {
    /**
     * The attribution text of the image service.
     */
    public val attribution: String
        get() = coreArcGISImageServiceInfo.attribution

    /**
     * Returns the current version of the service.
     */
    public val currentVersion: String
        get() = coreArcGISImageServiceInfo.currentVersion

    /**
     * Information about the attributes of the image service.
     */
    public val fields: List<Field>
        get() = coreArcGISImageServiceInfo.fields.convertToPublic()

    /**
     * The spatial extent of the image service.
     */
    private var _fullExtent: Envelope? = null
    /**
     * Cache for fullExtent. Only a non-null conversion is kept, so a null extent is converted
     * again on each read.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: run {
            Envelope.Factory.convertToPublic(coreArcGISImageServiceInfo.fullExtent)
                .also { _fullExtent = it }
        }

    /**
     * The maximum scale that the image service layer can be viewed.
     */
    public val maxScale: Double?
        get() {
            // A NaN, or any value for which lte(0.0) holds, counts as no usable scale and is
            // reported as null. For example, NaN gives null and 5000.0 gives 5000.0.
            return if (coreArcGISImageServiceInfo.maxScale.isNaN() || coreArcGISImageServiceInfo.maxScale.lte(0.0))
                null
            else
                coreArcGISImageServiceInfo.maxScale
        }

    /**
     * The minimum scale that the image service layer can be viewed.
     */
    public val minScale: Double?
        get() {
            // minScale follows the same rule as maxScale, so either one can be null independently
            // of the other.
            return if (coreArcGISImageServiceInfo.minScale.isNaN() || coreArcGISImageServiceInfo.minScale.lte(0.0))
                null
            else
                coreArcGISImageServiceInfo.minScale
        }

    /**
     * Name of the service.
     */
    public val name: String
        get() = coreArcGISImageServiceInfo.name

    /**
     * The pixel type of the image service.
     */
    public val pixelType: PixelType
        get() = PixelType.Factory.convertToPublic(coreArcGISImageServiceInfo.pixelType)

    /**
     * Rendering rules information for the image service.
     */
    public val renderingRuleInfos: List<RenderingRuleInfo>
        get() = coreArcGISImageServiceInfo.renderingRuleInfos.convertToPublic()

    /**
     * The spatial reference of the image service.
     */
    private var _spatialReference: SpatialReference? = null
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: run {
            SpatialReference.Factory.convertToPublic(coreArcGISImageServiceInfo.spatialReference)
                .also { _spatialReference = it }
        }

    /**
     * Time info is cached after the first non-null conversion. A null result is looked up again on
     * each access.
     */
    private var _timeInfo: LayerTimeInfo? = null

    /**
     * The time animation information for the image service.
     */
    public val timeInfo: LayerTimeInfo?
        get() = _timeInfo ?: run {
            LayerTimeInfo.Factory.convertToPublic(coreArcGISImageServiceInfo.timeInfo)
                .also { _timeInfo = it }
        }

    /**
     * The URL of the image service.
     */
    public val url: String
        get() = coreArcGISImageServiceInfo.url

    /**
     * Factory that wraps a CoreArcGISImageServiceInfo through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreArcGISImageServiceInfo, ArcGISImageServiceInfo>(::ArcGISImageServiceInfo)
}
