package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSelectionMode

/**
 * Indicates how the selected features should be modified.
 *
 * @property coreSelectionMode the CoreSelectionMode backing this definition
 */
public sealed class SelectionMode(
    internal val coreSelectionMode: CoreSelectionMode
) {

    /**
     * Adds to previously selected features.
     */
    public object Add : SelectionMode(CoreSelectionMode.ADD)

    /**
     * Creates a new selection.
     */
    public object New : SelectionMode(CoreSelectionMode.NEW)

    /**
     * Subtract from previously selected features (reduce current selection).
     */
    public object Subtract : SelectionMode(CoreSelectionMode.SUBTRACT)

    internal object Factory {
        /**
         * Converts the internal CoreSelectionMode enum value to public API type
         */
        fun convertToPublic(
            coreSelectionMode: CoreSelectionMode
        ) : SelectionMode {
            // ADD, NEW and SUBTRACT map to their singleton objects; any other core value throws
            // IllegalArgumentException, so each further core mode needs its own branch here.
            return when (coreSelectionMode) {
                CoreSelectionMode.ADD -> Add
                CoreSelectionMode.NEW -> New
                CoreSelectionMode.SUBTRACT -> Subtract
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreSelectionMode enum value to public type.")
                }
            }
        }
    }
}
