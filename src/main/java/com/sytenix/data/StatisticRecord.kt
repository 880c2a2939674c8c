package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreStatisticRecord
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A record of query result describes the value of a set of basic keys and the
 * statistics over another set of keys.
 */
public class StatisticRecord internal constructor(internal val coreStatisticRecord: CoreStatisticRecord) {

    /**
     * Filled on the first read of group or statistics and reused afterwards, so later reads skip
     * the core call and conversion.
     */
    private var _group: MutableDictionaryImpl<String, Any>? = null
    private var _statistics: MutableDictionaryImpl<String, Any>? = null

    /**
     * The dictionary of grouped values from this statistics record.
     */
    public val group: Map<String, Any>
        get() {
            if (_group != null) {
                // `!!` is needed because a mutable property cannot be smart-cast after the null
                // check.
                return _group!!
            } else {
                val group = coreStatisticRecord.getGroup()
                val conversion = group.convertToPublic<String, Any>()
                // The converted map is stored before returning, so every later read returns this
                // same map instance.
                _group = conversion
                return conversion
            }
        }

    /**
     * The dictionary of statistical values from this statistics record.
     */
    public val statistics: Map<String, Any>
        get() {
            if (_statistics != null) {
                return _statistics!!
            } else {
                val statistics = coreStatisticRecord.getStatistics()
                val conversion = statistics.convertToPublic<String, Any>()
                _statistics = conversion
                return conversion
            }
        }

    internal object Factory : WrappingFactory<CoreStatisticRecord, StatisticRecord>(::StatisticRecord)
}
