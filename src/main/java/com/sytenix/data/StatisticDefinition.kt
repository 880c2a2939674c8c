package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class defining a statistic over a field.
 */
public class StatisticDefinition internal constructor(internal val coreStatisticDefinition: CoreStatisticDefinition) {

    public constructor(onFieldName : String,
                       statisticType: StatisticType,
                       outputAlias : String = "") : this(
        CoreStatisticDefinition(onFieldName,
            statisticType.coreStatisticType,
            outputAlias))

    /**
     * The name of the field to generate the given statistic over.
     */
    public var onFieldName: String
        get() = coreStatisticDefinition.onFieldName
        set(value) {coreStatisticDefinition.onFieldName = value}

    /**
     * Specifies an alias for the output field name. Blank / Empty means
     * there no alias and the name will be used when returning a record set.
     */
    public var outputAlias: String
        get() = coreStatisticDefinition.outputAlias
        set(value){ coreStatisticDefinition.outputAlias = value}

    /**
     * The type of the statistic.
     */

    public var statisticType: StatisticType
        get() = StatisticType.Factory.convertToPublic(coreStatisticDefinition.statisticType)
        set(value) {
            // Only the core value is stored. The getter converts it back on every read and throws
            // if StatisticType.Factory has no branch for it.
            coreStatisticDefinition.statisticType = value.coreStatisticType}

    /**
     * Wraps an existing core object. All properties read and write through to it instead of
     * keeping copies.
     */
    internal object Factory : WrappingFactory<CoreStatisticDefinition, StatisticDefinition>(::StatisticDefinition)
}
