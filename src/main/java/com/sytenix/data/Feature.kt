/*
 * Wraps a core feature, caching its attributes and geometry on the Kotlin side and keeping those
 * caches in step with the core. A callback registered at construction drops the matching cache for
 * each reported change type, then emits the public change type on a shared flow. Geometry writes
 * update both the cache and the core. Construction can also register the instance in the factory
 * cache.
 */
package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreChangedCallbackListener
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.jni.CoreFeatureChangeType
import com.sytenix.mapping.GeoElement

import java.io.Closeable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A [GeoElement] of a [FeatureTable].
 */
public sealed class Feature(
    internal val coreFeature: CoreFeature,
    addToCache:Boolean
) : Closeable, GeoElement {

    private lateinit var _attributes: MutableDictionaryImpl<String, Any>
    override val attributes : Map<String, Any>
        get() {
            // Attributes are converted once, on first read, with case-insensitive keys; later
            // changes clear this dictionary's cache instead of replacing it.
            if (!::_attributes.isInitialized) {
                _attributes = coreFeature.attributes.convertToPublic(caseInsensitiveKeys = true)
            }
            return _attributes
        }

    private var _geometry: Geometry? = null
    override var geometry: Geometry?
        get() {
            // A null cache makes the next read convert again from the core, so clearing it after a
            // geometry change brings in the new core geometry.
            return _geometry ?:
            Geometry.Factory.convertToPublic(coreFeature.geometry).also {
                _geometry = it
            }
        }
        set(value) {
            // The cache and the core are set together, so assigning null clears both.
            _geometry = value
            coreFeature.geometry = value?.coreGeometry
        }

    public val featureTable: FeatureTable?
        get() = FeatureTable.Factory.convertToPublic(coreFeature.featureTable)

    internal val isAddedToTable : Boolean
        get() = coreFeature.isAddedToTable

    internal val objectType: FeatureObjectType
        get() = FeatureObjectType.Factory.convertToPublic(coreFeature.objectType)

    /**
     * With an unbounded extra buffer and DROP_OLDEST, tryEmit never suspends, and events are not
     * replayed to later subscribers.
     */
    private val _geometryOrAttributesChanged = MutableSharedFlow<FeatureChangeType>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = Int.MAX_VALUE
    )

    internal val geometryOrAttributesChanged: SharedFlow<FeatureChangeType> = _geometryOrAttributesChanged.asSharedFlow()

    private val geometryOrAttributesChangedCallbackListener =
        CoreChangedCallbackListener { changeType ->
            when (changeType) {
                CoreFeatureChangeType.GEOMETRY -> {
                    _geometry = null
                }
                CoreFeatureChangeType.ATTRIBUTES -> {
                    invalidateAttributes()
                }
                CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY -> {
                    invalidateGeometryAndAttributes()
                }
            }
            // Emitting after invalidation lets collectors that read geometry or attributes see
            // fresh values.
            _geometryOrAttributesChanged.tryEmit(
                FeatureChangeType.Factory.convertToPublic(
                    changeType!!)
            )
        }

    init {
        if(addToCache)
            Factory.cache(coreFeature, this)

        // Property initializers run before this block, so the listener already exists when it is
        // registered.
        coreFeature.setGeometryOrAttributesChangedCallback(geometryOrAttributesChangedCallbackListener)
    }

    private fun invalidateAttributes() {
        // Reading an uninitialized lateinit throws, and if attributes were never read there is
        // nothing cached to clear.
        if (::_attributes.isInitialized) {
            _attributes.clearCache()
        }
    }

    private fun invalidateGeometryAndAttributes() {
        _geometry = null
        invalidateAttributes()
    }

    /**
     * Forces a refresh of the feature.
     *
     * Returns true if successful and false otherwise.
     */
    public fun refresh(): Boolean = coreFeature.refresh()

    /**
     * Closes the resource associated with the [Feature].
     */
    override fun close() {
        coreFeature.close()
    }

    /**
     * A factory for creating a [Feature] from [CoreFeature] object. This is called when the
     * [Feature] is created from [CoreFeature] object that possibly already exists in kotlin cache.
     */
    internal object Factory : FeatureFactory()
}
