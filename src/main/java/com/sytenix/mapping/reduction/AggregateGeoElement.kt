package com.sytenix.mapping.reduction

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAggregateGeoElement
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl
import java.util.concurrent.CancellationException

/**
 * A [GeoElement] that represents an aggregated set of features.
 */
public class AggregateGeoElement internal constructor(internal val coreAggregateGeoElement: CoreAggregateGeoElement)
    : GeoElement by GeoElementImpl(coreGeoElement = coreAggregateGeoElement) {

    /**
     * Returns the list of [GeoElement]s contained in this aggregate.
     */
    public suspend fun getGeoElements(): Result<List<GeoElement>> =
        runCatching {
            // A null task wrapper makes `!!` throw, and runCatching returns that as a failure. The
            // awaited CoreElement holds an array that is converted to the public list.
            CoreTaskWrapper.Factory.convertToPublic(coreAggregateGeoElement.geoElementsAsync)!!.await { coreElement: CoreElement ->
                coreElement.valueAsArray.convertToPublic<GeoElement>()
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /**
     * Determines if the aggregate has been selected by the user.
     */
    public var isSelected: Boolean
        get() = coreAggregateGeoElement.getIsSelected()
        set(value) { coreAggregateGeoElement.setIsSelected(value) }

    /**
     * Wraps core aggregate geo elements through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreAggregateGeoElement, AggregateGeoElement>(::AggregateGeoElement)
}

/**
 * Exposes this aggregate as a generic CoreElement for core calls that take elements.
 */
internal val AggregateGeoElement.coreElementForAggregateGeoElement: CoreElement
    get() = CoreElement.fromAggregateGeoElement(coreAggregateGeoElement)
