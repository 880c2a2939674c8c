package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSubtypeSubtable
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.featureforms.FeatureFormSource
import com.sytenix.mapping.featureforms.FeatureFormSourceImpl
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import java.util.concurrent.CancellationException

/**
 * Wraps one CoreSubtypeSubtable; the form and popup interfaces are delegated to that same core
 * object, so all three views share its state.
 */
class SubtypeSubtable internal constructor(internal val coreSubtypeSubtable: CoreSubtypeSubtable, addToCache: Boolean) :
    FeatureFormSource by FeatureFormSourceImpl(coreSubtypeSubtable),
    PopupSource by PopupSourceImpl(coreSubtypeSubtable) {

    /**
     * Storing this wrapper in the Factory cache against its core object lets later conversions of
     * that core object reuse this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeSubtable, this)
        }
    }

    /** Indicates whether editing is permitted on this subtable. */
    public var allowsEditing: Boolean
        get() {
            return coreSubtypeSubtable.allowsEditing
        }
        set(value) {
            coreSubtypeSubtable.allowsEditing = value
        }

    /**
     * The templates for creating new features that fall under this subtable.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() {
            // Converted anew on every read, unlike subtype and the JSON maps, which are kept after
            // the first read.
            return coreSubtypeSubtable.featureTemplates.convertToPublic()
        }

    /**
     * The name of the subtable.
     */
    public var name: String
        get() {
            return coreSubtypeSubtable.name
        }
        set(value) {
            coreSubtypeSubtable.name = value
        }

    /**
     * The subtype which this subtable contains.
     */
    public val subtype: FeatureSubtype
        get() {
            // Converted only on first read, then kept in _subtype; the !! assumes the core always
            // reports a subtype.
            return _subtype ?: FeatureSubtype.Factory.convertToPublic(coreSubtypeSubtable.subtype)!!.also {
                _subtype = it
            }
        }

    private var _subtype: FeatureSubtype? = null

    /**
     * The unknown JSON associated with the SubtypeSubtable.
     */
    @Deprecated(
        "since 200.8.0. To get any unrecognized JSON values, parse the result of ArcGISMap.toJson().",
        replaceWith = ReplaceWith("ArcGISMap.toJson()")
    )
    public val unknownJson: Map<String, Any?>
        get() {
            // Converted on first read only; later reads return that same map.
            return _unknownJson ?: coreSubtypeSubtable.unknownJSON.convertToPublic<String, Any?>().also {
                _unknownJson = it
            }
        }

    private var _unknownJson: Map<String, Any?>? = null

    /**
     * The unsupported JSON associated with the SubtypeSubtable.
     */
    @Deprecated(
        "since 200.8.0. Get the FeatureFormDefinition from FeatureFormSource.featureFormDefinition and use FeatureFormDefinition.toJson() to get form info JSON data.",
        replaceWith = ReplaceWith("FeatureFormDefinition.toJson()")
    )
    public val unsupportedJson: Map<String, Any?>
        get() {
            // Same first-read caching as unknownJson.
            return _unsupportedJson ?: coreSubtypeSubtable.unsupportedJSON.convertToPublic<String, Any?>().also {
                _unsupportedJson = it
            }
        }
    private var _unsupportedJson: Map<String, Any?>? = null

    /**
     * Create a SubtypeSubtable via the specified [subtype].
     */
    public constructor(subtype: FeatureSubtype) : this(CoreSubtypeSubtable(subtype.coreFeatureSubtype), true) {
        // Seeds the cache so subtype returns the caller's own instance instead of converting the
        // core subtype back.
        _subtype = subtype
    }

    /**
     * Adds the [feature].
     *
     * @param [feature] The feature to add.
     */
    public suspend fun addFeature(feature: ArcGISFeature): Result<Unit> {
        // runCatching also catches CancellationException, which is why the result is inspected
        // below before returning.
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.addFeatureAsync(feature.coreArcGISFeature))!!.await()
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Creates a new feature in this subtable.
     */
    public fun createFeature(): ArcGISFeature {
        // The !! turns a null from the core into an exception here instead of returning null.
        return ArcGISFeature.Factory.convertToPublic(coreSubtypeSubtable.createFeature())!!
    }

    /**
     * Creates a new feature using the specified [featureTemplate].
     *
     * @param featureTemplate The template for the new feature.
     */
    public fun createFeature(featureTemplate: FeatureTemplate): ArcGISFeature {
        return ArcGISFeature.Factory.convertToPublic(coreSubtypeSubtable.createFeatureWithFeatureTemplate(featureTemplate.coreFeatureTemplate))!!
    }

    /**
     * Deletes the [feature].
     *
     * @param [feature] The Feature to be deleted.
     */
    public suspend fun deleteFeature(feature: ArcGISFeature): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.deleteFeatureAsync(feature.coreArcGISFeature))!!.await()
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Returns a [FeatureQueryResult] for the given query.
     *
     * @param parameters The parameters of the query.
     */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> {
        val result: Result<FeatureQueryResult> = runCatching {
            // A null query result fails the !! inside runCatching, so it comes back as a failed
            // Result rather than being thrown.
            CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.queryFeaturesAsync(parameters.coreQueryParameters))!!
                .await { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!! }
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Updates the [feature].
     */
    public suspend fun updateFeature(feature: ArcGISFeature): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreSubtypeSubtable.updateFeatureAsync(feature.coreArcGISFeature))!!
                .await()
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Converts core objects to wrappers through the cache that init fills.
     */
    internal object Factory : WrapperCachingFactory<CoreSubtypeSubtable, SubtypeSubtable>(::SubtypeSubtable)
}
