/*
 * Wraps a CoreStatisticsQueryResult so callers can iterate its statistic records as public
 * StatisticRecord objects.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticsQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

public class StatisticsQueryResult internal constructor(internal val coreStatisticsQueryResult: CoreStatisticsQueryResult) :
    Iterable<StatisticRecord> {

    override fun iterator(): Iterator<StatisticRecord> {
        // Each call asks the core result for a new iterator and adapts its elements to
        // StatisticRecord.
        return coreStatisticsQueryResult.iterator().convertToPublic()
    }

    internal object Factory :
        WrappingFactory<CoreStatisticsQueryResult, StatisticsQueryResult>(
            ::StatisticsQueryResult
        )

}
