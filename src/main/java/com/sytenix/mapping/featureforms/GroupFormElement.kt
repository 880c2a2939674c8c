package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A group of form elements.
 */
public class GroupFormElement(
    internal val coreGroupFormElement: CoreGroupFormElement,
    addToCache: Boolean
) : FormElement(
    coreFormElement = coreGroupFormElement
) {

    /**
     * All fields and/or other elements that are part of this group.
     */
    public val elements: List<FormElement>
        get() = coreGroupFormElement.elements.convertToPublic()

    /**
     * The initial state of the group.
     */
    public val initialState: FormGroupState
        get() = FormGroupState.Factory.convertToPublic(coreGroupFormElement.initialState)

    /**
     * Registration runs during construction, so the cache holds this wrapper before any caller
     * receives it. With addToCache false, nothing is registered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGroupFormElement, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreGroupFormElement, GroupFormElement>(
        { coreGroupFormElement, addToCache ->
            GroupFormElement(coreGroupFormElement, addToCache)
        }
    )
}
