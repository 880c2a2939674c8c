/*
 * Wraps each of the three CoreSnapRuleBehavior values in a public singleton that carries its core
 * value. Factory maps a core value back to its singleton.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapRuleBehavior

/**
 * The private constructor limits instances to the nested objects, so a when over SnapRuleBehavior
 * needs no else branch.
 */
public sealed class SnapRuleBehavior private constructor(
    internal val coreSnapRuleBehavior: CoreSnapRuleBehavior
) {
    public data object None : SnapRuleBehavior(CoreSnapRuleBehavior.NONE)

    public data object RulesLimitSnapping : SnapRuleBehavior(CoreSnapRuleBehavior.RULESLIMITSNAPPING)

    public data object RulesPreventSnapping : SnapRuleBehavior(CoreSnapRuleBehavior.RULESPREVENTSNAPPING)

    internal object Factory {

        /**
         * Returns the shared singleton instance; any core value not listed reaches else and throws
         * IllegalArgumentException instead of returning null.
         */
        fun convertToPublic(coreSnapRuleBehavior: CoreSnapRuleBehavior): SnapRuleBehavior {
            return when (coreSnapRuleBehavior) {
                CoreSnapRuleBehavior.NONE -> None
                CoreSnapRuleBehavior.RULESLIMITSNAPPING -> RulesLimitSnapping
                CoreSnapRuleBehavior.RULESPREVENTSNAPPING -> RulesPreventSnapping
                else -> throw IllegalArgumentException("Could not convert internal CoreSnapRuleBehavior enum value to public type.")
            }
        }
    }
}
