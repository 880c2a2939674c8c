package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A traversability justified by attribute comparisons.
 *
 * To evaluate traversability, a [networkAttribute] is compared, using the
 * [comparisonOperator], to a [value], a collection of device locations, or another network
 * attribute.
 *
 * To evaluate tier traversability in two or more tiers where one or more
 * barriers has been specified, you must specify:
 *  - A [networkAttribute] associated with network tiers.
 *  - A [UtilityAttributeComparisonOperator.EQUAL_SOURCE_TIER] or
 *    [UtilityAttributeComparisonOperator.NOT_EQUAL_SOURCE_TIER] operator in the
 *    [comparisonOperator] to indicate traversing within or across the network
 *    at an intermediate point of the trace. Alternatively, you can set
 *    [UtilityAttributeComparisonOperator.EQUAL_SOURCE_OBJECT_TIER] or
 *    [UtilityAttributeComparisonOperator.NOT_EQUAL_SOURCE_OBJECT_TIER] as
 *    [comparisonOperator] to indicate traversing within or across the network
 *    starting with the traversableObjects parameter. This will cause the trace
 *    to test traversability of the first segment differently than it tests each
 *    successive segment of the trace.
 *  - A [value] indicating the tier name that defines this tier.
 */
public class UtilityNetworkAttributeComparison(
    internal val coreUtilityNetworkAttributeComparison: CoreUtilityNetworkAttributeComparison
) :
    UtilityTraceConditionalExpression(coreUtilityNetworkAttributeComparison) {

    /**
     * This constructor compares the attribute against a plain value. The value is converted with
     * coreElement before it reaches the core comparison.
     */
    public constructor(
        networkAttribute: UtilityNetworkAttribute,
        comparisonOperator: UtilityAttributeComparisonOperator,
        value: Any,
    ) : this(
        CoreUtilityNetworkAttributeComparison(
            networkAttribute.coreUtilityNetworkAttribute,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            value.coreElement
        )
    ) {
        // This body runs after the primary constructor has set the backing fields to null, so
        // these assignments persist. The getters then return the caller's own objects instead of
        // converting the core fields back.
        _networkAttribute = networkAttribute
        _value = value
    }

    /**
     * This constructor compares against another attribute. _value stays unset here, so value is
     * read from the core comparison.
     */
    public constructor(
        networkAttribute: UtilityNetworkAttribute,
        comparisonOperator: UtilityAttributeComparisonOperator,
        otherNetworkAttribute: UtilityNetworkAttribute
    ) : this(
        CoreUtilityNetworkAttributeComparison(
            networkAttribute.coreUtilityNetworkAttribute,
            comparisonOperator.coreUtilityAttributeComparisonOperator,
            otherNetworkAttribute.coreUtilityNetworkAttribute
        )
    ) {
        // Seeds both attribute caches with the caller's instances. The core fields are then never
        // re-wrapped for this object.
        _networkAttribute = networkAttribute
        _otherNetworkAttribute = otherNetworkAttribute
    }

    /**
     * The comparison operator for the traversability restriction.
     *
     * For example, if the [comparisonOperator] is equal to LESS_THAN, then the
     * traversal is restricted when the attribute value is less than the [value].
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.comparisonOperator)

    /**
     * networkAttribute is non-null. If the core comparison returns no attribute, `!!` throws
     * NullPointerException on first read.
     */
    private var _networkAttribute: UtilityNetworkAttribute? = null

    /**
     * The network attribute.
     *
     * For example, if the [networkAttribute] is set to DN, the diameter of pipes,
     * and the comparison operator is [UtilityAttributeComparisonOperator.GREATER_THAN]
     * and the [value] is set to 300, then the traversal is restricted to those
     * pipes with a diameter of less than 300.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() = _networkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.networkAttribute)!!
                .also { _networkAttribute = it }


    /**
     * This stays null for a value comparison. A null result is not stored, so each read asks the
     * core again.
     */
    private var _otherNetworkAttribute: UtilityNetworkAttribute? = null

    /**
     * The other network attribute.
     *
     * For example, if the operator is
     * [UtilityAttributeComparisonOperator.SUPERSET_OF_DEVICE_LOCATIONS], the other network
     * attribute might be MAX_SERVICE_TEMPERATURE_RATING a value containing the
     * maximum allowed temperature in °F or °C. The container object defined
     * domain will provide the unit of measurement.
     */
    public val otherNetworkAttribute: UtilityNetworkAttribute?
        get() = _otherNetworkAttribute
            ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.otherNetworkAttribute)
                .also { _otherNetworkAttribute = it }


    /**
     * In the value constructor this holds the caller's original object, which is returned as-is.
     * Otherwise the core value is converted on read, and a null result is converted again on every
     * read.
     */
    private var _value: Any? = null

    /**
     * The test value.
     *
     * For example, if the [value] is set to 65, and the
     * [comparisonOperator] is set to [UtilityAttributeComparisonOperator.LESS_THAN]
     * and if the [networkAttribute] is set to TEMPERATURE then the traversal
     * is restricted for those network features with a temperature less than 65 °F
     * or °C.
     */
    public val value: Any?
        get() = _value ?: coreUtilityNetworkAttributeComparison.value?.convertToPublic<Any?>()
            .also { _value = it }


    /**
     * Wraps core comparisons through the primary constructor. Wrappers built this way start with
     * empty caches and fill them from the core object on first read.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkAttributeComparison, UtilityNetworkAttributeComparison>(
        ::UtilityNetworkAttributeComparison
    )

}
