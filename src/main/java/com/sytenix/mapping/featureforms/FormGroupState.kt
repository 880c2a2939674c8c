/*
 * Maps the two core group states to singleton public objects, so equal states are the same
 * instance and can be compared by identity.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormGroupState

/**
 * A form group state.
 */
public sealed class FormGroupState(
    internal val coreFormGroupState: CoreFormGroupState
) {

    /**
     * The group is collapsed.
     */
    public object Collapsed : FormGroupState(CoreFormGroupState.COLLAPSED)

    /**
     * The group is expanded.
     */
    public object Expanded : FormGroupState(CoreFormGroupState.EXPANDED)

    public object Factory {
        /**
         * Any core value other than COLLAPSED or EXPANDED throws IllegalArgumentException instead
         * of falling back to a default state.
         */
        fun convertToPublic(coreFormGroupState: CoreFormGroupState): FormGroupState =
            when (coreFormGroupState) {
                CoreFormGroupState.COLLAPSED -> Collapsed
                CoreFormGroupState.EXPANDED -> Expanded
                else -> throw IllegalArgumentException("Could not convert internal CoreFormGroupState enum value to public type.")
            }
    }
}
