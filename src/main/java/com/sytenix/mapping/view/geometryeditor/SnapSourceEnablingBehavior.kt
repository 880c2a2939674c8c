/*
 * Exposes the two CoreSnapSourceEnablingBehavior values as public singletons, each holding its
 * core value. SnapSettings.syncSourceSettings passes that core value to the core settings together
 * with the rules, and Factory turns a core value back into its singleton.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapSourceEnablingBehavior

/**
 * Snap source enabling behavior.
 */
public sealed class SnapSourceEnablingBehavior private constructor(
    internal val coreSnapSourceEnablingBehavior: CoreSnapSourceEnablingBehavior
) {
    /**
     * Preserve existing/manually configured snap sources.
     */
    public data object Preserve : SnapSourceEnablingBehavior(CoreSnapSourceEnablingBehavior.PRESERVE)

    /**
     * Set snap sources enablement from rules.
     */
    public data object SetFromRules : SnapSourceEnablingBehavior(CoreSnapSourceEnablingBehavior.SETFROMRULES)

    internal object Factory {

        /**
         * Maps PRESERVE to Preserve and SETFROMRULES to SetFromRules. Any other core value throws
         * IllegalArgumentException, so callers never get null.
         */
        fun convertToPublic(coreSnapSourceEnablingBehavior: CoreSnapSourceEnablingBehavior): SnapSourceEnablingBehavior {
            return when (coreSnapSourceEnablingBehavior) {
                CoreSnapSourceEnablingBehavior.PRESERVE -> Preserve
                CoreSnapSourceEnablingBehavior.SETFROMRULES -> SetFromRules
                else -> throw IllegalArgumentException("Could not convert internal CoreSnapSourceEnablingBehavior enum value to public type.")
            }
        }
    }
}
