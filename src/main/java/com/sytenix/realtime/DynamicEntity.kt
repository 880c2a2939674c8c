package com.sytenix.realtime

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntity
import com.sytenix.internal.jni.CoreDynamicEntityChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Represents a geographic feature or [GeoElement] whose latest attribute values and [geometry]
 * are being streamed in real time.
 */
public class DynamicEntity(
    internal val coreDynamicEntity: CoreDynamicEntity,
    addToCache: Boolean
) : GeoElement {

    /**
     * Cached public wrapper of the core attributes. It is built on first read and cleared when the
     * core entity reports a change, so reads after an update see fresh values.
     */
    private var _attributes: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Same rule as the attributes cache: null means the next read converts the core geometry
     * again.
     */
    private var _geometry: Geometry? = null

    /**
     * The unique identifier of this dynamic entity, as indicated by the underlying real-time data provider.
     */
    public val id: Long
        get() = coreDynamicEntity.entityId

    /**
     * The latest observation received for this dynamic entity.
     */
    public val latestObservation: DynamicEntityObservation?
        get() = DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntity.latestObservation)

    /**
     * The attributes describing the real-time dynamic entity represented by this object.
     */
    override val attributes: MutableMap<String, Any?>
        get() = _attributes ?: coreDynamicEntity.attributes.convertToPublic<String, Any?>(caseInsensitiveKeys = true).also {
            _attributes = it
        }

    /**
     * The latest geometry of the dynamic entity represented by the instance of this class.
     */
    override val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreDynamicEntity.geometry).also {
            _geometry = it
        }

    /**
     * Gets historical observations associated with this dynamic entity.
     *
     * @param maximumObservations A limit on the number of observations to return.
     */
    public fun getObservations(maximumObservations: Int): List<DynamicEntityObservation> =
        coreDynamicEntity.getObservations(maximumObservations).convertToPublic()

    // Flow to notify observers of changes to the dynamic entity
    private val _dynamicEntityChangedEvent = MutableSharedFlow<DynamicEntityChangedInfo>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Callback for state changed of the dynamic entity.
     */
    private val dynamicEntityChangedEventCallbackListener = CoreDynamicEntityChangedCallbackListener { info ->
        // Invalidate cached attributes object upon change.
        _attributes = null
        // The geometry wrapper is dropped as well, so the next read reflects the latest
        // observation.
        _geometry = null
        // Notify observers using the public API.
        val publicInfo = DynamicEntityChangedInfo.Factory.convertToPublic(info)!!
        // With DROP_OLDEST, tryEmit always succeeds and never suspends, so the core callback is
        // not held up by slow collectors. The flow has no replay, so changes emitted while nobody
        // collects are not kept.
        _dynamicEntityChangedEvent.tryEmit(publicInfo)
    }

    /**
     * A [SharedFlow] that notifies observers of a new update to the dynamic entity.
     *
     * If you cannot process data changes as quickly as they arrive, the most recent change will be buffered.
     * Older backlogged changes may be discarded.
     */
    public val dynamicEntityChangedEvent: SharedFlow<DynamicEntityChangedInfo> =
        _dynamicEntityChangedEvent.asSharedFlow()

    /**
     * Property initializers above run before this block, so the flow and listener already exist
     * when the callback is registered.
     */
    init {
        // Cache this wrapper so the same core object maps back to it.
        if(addToCache) Factory.cache(coreDynamicEntity, this)

        // Register the event callback.
        coreDynamicEntity.setDynamicEntityChangedEventCallback(dynamicEntityChangedEventCallbackListener)
    }

    /**
     * A factory for [DynamicEntity] that implements [WrapperCachingFactory] and caches the created wrappers.
     */
    internal object Factory: WrapperCachingFactory<CoreDynamicEntity, DynamicEntity>(::DynamicEntity)
}
