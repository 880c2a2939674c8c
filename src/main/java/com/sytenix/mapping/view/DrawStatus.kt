package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDrawStatus

/**
 * The drawing status of a view.
 */
public sealed class DrawStatus (
    internal val coreDrawStatus: CoreDrawStatus
) {

    /**
     * Some or all of the content has not yet been drawn.
     */
    public object InProgress : DrawStatus(CoreDrawStatus.INPROGRESS)

    /**
     * All content is done drawing.
     */
    public object Completed : DrawStatus(CoreDrawStatus.COMPLETED)

    internal object Factory {
        fun convertToPublic(coreDrawStatus: CoreDrawStatus): DrawStatus {
            // There is no Unknown state. Any core value other than these two throws
            // IllegalArgumentException.
            return when (coreDrawStatus) {
                CoreDrawStatus.INPROGRESS -> InProgress
                CoreDrawStatus.COMPLETED -> Completed
                else -> throw IllegalArgumentException("Could not convert internal CoreDrawStatus enum value to public type.")
            }
        }
    }
}
