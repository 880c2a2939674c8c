/*
 * Wraps the core join type in a sealed class with one singleton per value, each holding its core
 * value; Factory converts a core value back to its singleton.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreJoinType

public sealed class JoinType private constructor(
    internal val coreJoinType: CoreJoinType
) {

    public object InnerJoin : JoinType(coreJoinType = CoreJoinType.INNERJOIN)

    public object LeftOuterJoin : JoinType(coreJoinType = CoreJoinType.LEFTOUTERJOIN)

    public object Unknown : JoinType(coreJoinType = CoreJoinType.UNKNOWN)

    internal object Factory {
        fun convertToPublic(coreJoinType: CoreJoinType): JoinType {
            // Any core value other than these three throws IllegalArgumentException rather than
            // mapping to Unknown.
            return when (coreJoinType) {
                CoreJoinType.INNERJOIN -> InnerJoin
                CoreJoinType.LEFTOUTERJOIN -> LeftOuterJoin
                CoreJoinType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreJoinType enum value to public type.")
            }
        }
    }
}
