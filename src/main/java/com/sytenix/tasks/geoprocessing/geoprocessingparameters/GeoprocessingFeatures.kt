package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.coreElement
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

public class GeoprocessingFeatures internal constructor(
    internal val coreGeoprocessingFeatures: CoreGeoprocessingFeatures
) : GeoprocessingParameter(coreGeoprocessingFeatures) {

    /**
     * The features for this value.
     */
    private var _features: FeatureSet? = null
    /**
     * Caches the public wrapper after the first non-null read and returns that instance
     * afterwards. A null from the core is not cached, so the core is asked again on each read
     * while it stays null.
     */
    public var features: FeatureSet?
        get() {
            if (_features != null) return _features
            return (coreGeoprocessingFeatures.features?.convertToPublic() as FeatureSet?)
                .also {
                    _features = it
                }
        }
        set(features) {
            // The cache and the core are updated together, so a later read returns the very
            // instance that was assigned.
            _features = features
            coreGeoprocessingFeatures.features = features?.coreElement
        }

    /**
     * Returns true if this value can fetch its output features.
     */
    public val canFetchOutputFeatures: Boolean
        get() = coreGeoprocessingFeatures.canFetchOutputFeatures

    /**
     * The URL of a feature service that will be used by a vector feature parameter in a geoprocessing
     * service.
     */
    public var url: String?
        get() = coreGeoprocessingFeatures.url
        set(url) {
            coreGeoprocessingFeatures.url = url
        }

    public constructor() : this(CoreGeoprocessingFeatures())

    /**
     * Creates a geoprocessing features object from a feature set.
     *
     * @param featureSet the features
     */
    public constructor(featureSet: FeatureSet) : this(CoreGeoprocessingFeatures(featureSet.coreElement))

    /**
     * Creates a geoprocessing features object from a feature service url.
     *
     * @param url the url
     */
    public constructor(url: String) : this(CoreGeoprocessingFeatures(url))

    /**
     * Fetches the output features for this value.
     */
    public suspend fun fetchOutputFeatures() : Result<Unit> {
        return kotlin.runCatching<Unit> {
            // A null conversion makes the !! throw, which runCatching turns into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingFeatures.fetchOutputFeaturesAsync())!!
                .await()
        }.onFailure {
            // runCatching also catches coroutine cancellation. Rethrowing it lets cancellation
            // propagate instead of being returned as an ordinary failure.
            if (it is CancellationException) {
                throw it
            }
        }
    }

    internal object Factory : WrappingFactory<CoreGeoprocessingFeatures, GeoprocessingFeatures>({
        GeoprocessingFeatures(it)
    })
}
