package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityAssociationsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import java.util.concurrent.CancellationException

/** 
 * Defines a popup element that shows the utility network associations of the popup's
 * feature, grouped by utility association filters.
 */
public class UtilityAssociationsPopupElement internal constructor(internal val coreUtilityAssociationsPopupElement: CoreUtilityAssociationsPopupElement) : PopupElement(coreUtilityAssociationsPopupElement) {

    /**
     * The filters are converted to a core array once, here. This class offers no setter to replace
     * them afterwards.
     */
    public constructor(associationFilters: Iterable<UtilityAssociationsFilter>) : this(
        coreUtilityAssociationsPopupElement = CoreUtilityAssociationsPopupElement(
            associationFilters.createCoreArray(CoreElementType.UTILITYASSOCIATIONSFILTER)
        )
    )

    /** 
     * The utility association filters of this element.
     */
    public val associationFilters: List<UtilityAssociationsFilter>
        get() = coreUtilityAssociationsPopupElement.associationFilters.convertToPublic()

    /** 
     * The utility association filter results of this element.
     */
    public val associationsFilterResults: List<UtilityAssociationsFilterResult>
        get() = coreUtilityAssociationsPopupElement.associationsFilterResults.convertToPublic()

    /** 
     * An informative summary or description of the data represented by the element.
     */
    public var description: String
        get() = coreUtilityAssociationsPopupElement.description
        set(value) {
            coreUtilityAssociationsPopupElement.description = value
        }

    /** 
     * An integer representing the maximum number of rows to display.
     */
    public var displayCount: Int
        get() = coreUtilityAssociationsPopupElement.displayCount
        set(value) {
            // The value is handed to the core object as is, with no range check on this side.
            coreUtilityAssociationsPopupElement.displayCount = value
        }

    /** 
     * A title that describes the [UtilityAssociationsPopupElement]'s relationship.
     */
    public var title: String
        get() = coreUtilityAssociationsPopupElement.title
        set(value) {
            coreUtilityAssociationsPopupElement.title = value
        }

    /**
     * Asynchronously fetches the utility association filter results of this element.
     */
    public suspend fun fetchAssociationsFilterResults(): Result<Unit> {
        // runCatching also catches CancellationException, which is why it is checked and rethrown
        // below rather than left inside the Result.
        val result: Result<Unit> = runCatching {
            // If the task wrapper converts to null, the !! throws NullPointerException, which is
            // captured as a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreUtilityAssociationsPopupElement.fetchAssociationsFilterResultsAsync())!!.await()
        }
        // Cancellation is propagated instead of being reported as a failed result.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        // Any exception other than cancellation is returned inside the Result, so callers must
        // check for failure.
        return result
    }

    /** @suppress */
    internal object Factory : WrappingFactory<CoreUtilityAssociationsPopupElement, UtilityAssociationsPopupElement>(::UtilityAssociationsPopupElement)
}
