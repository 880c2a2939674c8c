package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextChangedCallbackListener
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A text form element.
 * This is used to display static text content in the form.
 */
public class TextFormElement internal constructor(
    internal val coreTextFormElement: CoreTextFormElement, addToCache: Boolean
) : FormElement(coreTextFormElement) {

    /**
     * The text property gives the static text that is to be shown to the user on the form.
     */
    private val _text = MutableStateFlow(coreTextFormElement.text)
    /**
     * Starts from the core text read at construction and changes only through the callback below,
     * since outside code gets a read-only view.
     */
    public val text: StateFlow<String> = _text.asStateFlow()

    /**
     * The format in which the text will be displayed.
     */
    public val format: FormTextFormat
        get() = FormTextFormat.Factory.convertToPublic(
            coreTextFormElement.format
        )

    /**
     * Updates [text] whenever the core element reports changed text.
     */
    private val textChangedCallbackListener = CoreTextChangedCallbackListener { formattedText ->
        _text.value = formattedText
    }

    /**
     * Initializes the TextFormElement with the given core object and sets up the text
     * changed callback.
     */
    init {
        // cache the object if requested
        if (addToCache) Factory.cache(coreTextFormElement, this)

        // Property initializers and init blocks run in source order, so _text and the listener
        // must stay declared above this block. Otherwise a null listener would be registered. The
        // field keeps the listener referenced for this wrapper's lifetime.
        coreTextFormElement.setTextChangedCallback(textChangedCallbackListener)
    }

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory : WrapperCachingFactory<CoreTextFormElement, TextFormElement>(::TextFormElement)
}
