package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityTraceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * UtilityTraceParameters defines all the parameters to control the actions performed by a utility network trace.
 *
 * A list of starting locations, [startingLocations], are needed to initialize this object.  Utility network traces
 * can be run either using a utility network trace type, see [UtilityTraceType], or named trace configuration, see [UtilityNamedTraceConfiguration].
 *
 * Barriers are defined as a list of UtilityElement's that will stop the progress of the trace.
 *
 * You can filter results by using [resultTypes].
 */
public class UtilityTraceParameters internal constructor(
    internal val coreUtilityTraceParameters: CoreUtilityTraceParameters
) {

    /**
     * Creates a utility trace parameters with a named trace configuration [namedTraceConfiguration] and a
     * list of starting locations [startingLocations].
     *
     * @param namedTraceConfiguration the trace configuration to use for the trace
     * @param startingLocations A collection of starting locations
     */
    public constructor(
        namedTraceConfiguration: UtilityNamedTraceConfiguration,
        startingLocations: Iterable<UtilityElement>
    ) : this(
        CoreUtilityTraceParameters(
            namedTraceConfiguration.coreUtilityNamedTraceConfiguration,
            startingLocations.createCoreArray(CoreElementType.UTILITYELEMENT)
        )
    )

    /**
     * Creates a utility trace parameters with a trace type, see [UtilityTraceType], [traceType] and a
     * list of starting locations [startingLocations].
     *
     * @param traceType A supported trace type
     * @param startingLocations A collection of starting locations
     */
    public constructor(
        traceType: UtilityTraceType,
        startingLocations: Iterable<UtilityElement>
    ) : this(
        CoreUtilityTraceParameters(
            traceType.coreUtilityTraceType,
            startingLocations.createCoreVector(CoreElementType.UTILITYELEMENT)
        )
    )

    /**
     * Cached wrapper, kept in step with the core value by the setter below.
     */
    private var _traceConfiguration: UtilityTraceConfiguration? = null

    /**
     * The [UtilityTraceConfiguration] used for the trace.
     */
    public var traceConfiguration: UtilityTraceConfiguration?
        get() {
            // A null result is stored but does not stop the next read from converting again. So
            // when the core holds no configuration, every read asks the core again.
            return _traceConfiguration ?: UtilityTraceConfiguration.Factory.convertToPublic(
                coreUtilityTraceParameters.traceConfiguration
            ).also {
                _traceConfiguration = it
            }
        }
        set(value) {
            // The cache and the core are updated together, so a later read returns this same
            // instance. Assigning null clears both.
            _traceConfiguration = value
            coreUtilityTraceParameters.traceConfiguration = value?.coreUtilityTraceConfiguration
        }

    /**
     * The [UtilityTraceType] type used for the trace.
     */
    public val traceType: UtilityTraceType
        get() = UtilityTraceType.Factory.convertToPublic(coreUtilityTraceParameters.traceType)

    /**
     * Cached public view of the core barriers collection. It is created on first read.
     */
    private var _barriers: MutableListImpl<UtilityElement>? = null

    /**
     * The collection of barriers of the trace. Barriers are elements in the utility network
     * that will stop the progress of the trace.
     */
    public val barriers: MutableList<UtilityElement>
        get() {
            // The view is created once, so every read returns the same list instance.
            return _barriers ?: coreUtilityTraceParameters.barriers.convertToPublic<UtilityElement>().also {
                _barriers = it
            }
        }

    /**
     * Cached public view of the core result types collection.
     */
    private var _resultTypes: MutableListImpl<UtilityTraceResultType>? = null

    /**
     * The collection of results you would like returned.
     */
    public val resultTypes: MutableList<UtilityTraceResultType>
        get() {
            // The view is created on first read and reused afterwards, so all callers share one
            // list instance.
            return _resultTypes ?: coreUtilityTraceParameters.resultTypes.convertToPublic<UtilityTraceResultType>().also {
                _resultTypes = it
            }
        }

    /**
     * Cached public view of the core filter barriers collection.
     */
    private var _filterBarriers: MutableListImpl<UtilityElement>? = null

    /**
     * The collection of utility elements that represent barricades of the trace. Barricades are elements in the utility network
     * that will stop further discovery of additional features in a trace but will not be added to the result set.
     */
    public val filterBarriers: MutableList<UtilityElement>
        get() {
            // The view is created once and returned on every later read.
            return _filterBarriers ?: coreUtilityTraceParameters.filterBarriers.convertToPublic<UtilityElement>().also {
                _filterBarriers = it
            }
        }

    /**
     * Cached public view of the core starting locations. It is empty of a wrapper until the first
     * read, even though the constructors already set the core list.
     */
    private var _startingLocations: MutableListImpl<UtilityElement>? = null

    /**
     * The list of starting locations of the trace.
     */
    public val startingLocations: MutableList<UtilityElement>
        get() {
            // The view is created on first read and reused, so every read returns the same list
            // instance.
            return _startingLocations ?: coreUtilityTraceParameters.startingLocations.convertToPublic<UtilityElement>().also {
                _startingLocations = it
            }
        }

    internal object Factory : WrappingFactory<CoreUtilityTraceParameters, UtilityTraceParameters>(
        ::UtilityTraceParameters
    )
}
