package com.sytenix.mapping.featureforms

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.jni.CoreUtilityAssociationsFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element that shows the utility network associations of a feature.
 */
public class UtilityAssociationsFormElement(
    internal val coreUtilityAssociationsFormElement: CoreUtilityAssociationsFormElement,
    addToCache: Boolean,
) : FormElement(coreUtilityAssociationsFormElement) {

    /**
     * The list of [UtilityAssociationsFilter]'s of this element.
     */
    public val associationFilters: List<UtilityAssociationsFilter>
        get() = coreUtilityAssociationsFormElement.associationFilters.convertToPublic()

    /**
     * The results describing the associations/features that are currently in the element.
     */
    public val associationsFilterResults: List<UtilityAssociationsFilterResult>
        get() = coreUtilityAssociationsFormElement.associationsFilterResults.convertToPublic()

    /**
     * Represents whether the element can be edited.
     */
    private val _isEditable: MutableStateFlow<Boolean> =
        MutableStateFlow(coreUtilityAssociationsFormElement.isEditable)

    /**
     * Read-only view for callers. It starts from the core value read at construction, and only the
     * listener below changes it afterwards.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /**
     * A callback to get notified when the editability of [coreUtilityAssociationsFormElement] has changed.
     */
    private val isEditableChangedCallbackListener =
        CoreIsEditableChangedCallbackListener {
            // Runs on each core change notification. StateFlow skips values equal to the current
            // one, so a repeated value emits nothing.
            _isEditable.value = it
        }

    /**
     * Property initializers above run before this block, so the flow and the listener already
     * exist when the callback is registered.
     */
    init {
        // This wrapper is registered with Factory only when addToCache is set.
        if (addToCache) {
            Factory.cache(coreUtilityAssociationsFormElement, this)
        }

        coreUtilityAssociationsFormElement.setIsEditableChangedCallback(
            isEditableChangedCallbackListener
        )
    }

    /**
     * Fetches the associations filter results. A cancellation is rethrown rather than
     * returned as a failure.
     */
    public suspend fun fetchAssociationsFilterResults(): Result<Unit> {
        val result = runCatching<Unit> {
            // If the conversion returns null, `!!` throws NullPointerException, and runCatching
            // returns it as a failure.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityAssociationsFormElement.fetchAssociationsFilterResultsAsync()
            )!!.await()
        }
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation propagate instead of becoming a failed Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    internal object Factory :
        WrapperCachingFactory<CoreUtilityAssociationsFormElement, UtilityAssociationsFormElement>(
            ::UtilityAssociationsFormElement
        )
}
