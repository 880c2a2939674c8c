package com.sytenix.mapping.reduction

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreAggregateField
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an aggregate field for a feature reduction client.
 */
public class AggregateField internal constructor(internal val coreAggregateField: CoreAggregateField) {

    /**
     * Creates an instance of [AggregateField] with the given [statisticExpression] and the statistic
     * to calculate defined by [statisticType]. The name represents the field name associated with the aggregate fields.
     */
    public constructor(
        name: String,
        statisticExpression: ArcadeExpression,
        statisticType: AggregateStatisticType
    ) : this (
        CoreAggregateField(
            name,
            statisticExpression.coreArcadeExpression,
            statisticType.coreAggregateStatisticType
            )
        ) {
        // Cache given Arcade expression.
        _statisticExpression = statisticExpression
    }

    /**
     * Creates an instance of [AggregateField] with the given [statisticFieldName] and statistic
     * to calculate defined by [statisticType]. The name represents the field name associated with the aggregate fields.
     */
    public constructor(
        name: String,
        statisticFieldName: String,
        statisticType: AggregateStatisticType
    ) : this (
        CoreAggregateField(
            name,
            statisticFieldName,
            statisticType.coreAggregateStatisticType
            )
        )

    /**
     * The  alias for the aggregate field.
     */
    public var alias: String
        get() = coreAggregateField.alias
        set(value) { coreAggregateField.alias = value }

    /**
     * The name of the aggregate field.
     */
    public var name: String
        get() = coreAggregateField.name
        set(value) { coreAggregateField.name = value }

    /**
     * The statistic expression for the aggregate field. This is mutually exclusive with [statisticFieldName].
     */
    public var statisticExpression: ArcadeExpression?
        get() = _statisticExpression
            ?: ArcadeExpression.Factory.convertToPublic(coreAggregateField.statisticExpression).also { _statisticExpression = it }
        set(value) {
            // Keep the cached wrapper in step with the core value; otherwise the getter would keep
            // returning the previous expression.
            _statisticExpression = value
            // Null clears the expression on the core field.
            coreAggregateField.statisticExpression = value?.coreArcadeExpression
        }

    /**
     * Null means not fetched yet, and the getter fills it from the core field. This initializer
     * runs before a secondary constructor body, so the expression cached there is kept.
     */
    private var _statisticExpression: ArcadeExpression? = null

    /**
     * The name of the field to aggregate. This is mutually exclusive with [statisticExpression].
     */
    public var statisticFieldName: String
        get() = coreAggregateField.statisticFieldName
        set(value) { coreAggregateField.statisticFieldName = value }

    /**
     * The type of statistic to calculate on the aggregated values for the aggregate field.
     */
    public var statisticType: AggregateStatisticType
        get() = AggregateStatisticType.Factory.convertToPublic(coreAggregateField.statisticType)
        set(value) { coreAggregateField.statisticType = value.coreAggregateStatisticType }

    /**
     * Wraps core aggregate fields coming from the native layer through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreAggregateField, AggregateField>(::AggregateField)
}

/**
 * Exposes this field as a generic CoreElement for core calls that take elements rather than typed
 * fields.
 */
internal val AggregateField.coreElementForAggregateField: CoreElement
    get() = CoreElement.fromAggregateField(coreAggregateField)
