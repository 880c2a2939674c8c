package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An [ObservableListFlow] is a [StateFlow] of immutable [List] under the hood.
 *
 * When an element is added to, or removed from, the [coreArrayObservable], a new list is created,
 * the underlying coreArrayObservable is converted into a list, and the value/state of the
 * [StateFlow] is updated to the new list
 *
 * @param coreArrayObservable The [CoreArrayObservable] to collect elements from, and convert to [listFlow] emissions
 * @param listFlow [StateFlow] of [List] used to create this instance
 */
internal class ObservableListFlow<E>(
    private val coreArrayObservable: CoreArrayObservable,
    private val listFlow: MutableStateFlow<List<E>> = MutableStateFlow(
        ObservableListImpl(
            coreArrayObservable
        )
    ),
) : StateFlow<List<E>> by listFlow.asStateFlow() {

    /**
     * Index and element are ignored; every change rebuilds a full snapshot. StateFlow skips the
     * emission when the new list equals the old one element by element.
     */
    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { _, _ ->
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }

    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { _, _ ->
        listFlow.value = ObservableListImpl(coreArrayObservable)
    }

    /**
     * The initial value is a snapshot taken before these callbacks are registered.
     */
    init {
        coreArrayObservable.setElementAddedCallback(elementAddedCallbackListener)
        coreArrayObservable.setElementRemovedCallback(elementRemovedCallbackListener)
    }
}
