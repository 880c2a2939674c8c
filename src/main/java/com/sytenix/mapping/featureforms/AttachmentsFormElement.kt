package com.sytenix.mapping.featureforms

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An attachments form element allows an end user to fetch, add and delete attachments of a feature.
 */
public class AttachmentsFormElement internal constructor(
    internal val coreAttachmentsFormElement: CoreAttachmentsFormElement,
    addToCache: Boolean
) : FormElement(coreAttachmentsFormElement) {

    /**
     * Created on the first read of input rather than in the constructor.
     */
    private lateinit var _input: AttachmentsFormInput // Only created if requested to save on resources.

    // internal mutable state flow for isEditable
    private val _isEditable = MutableStateFlow(coreAttachmentsFormElement.isEditable)

    /**
     * True if the form element is editable; false otherwise.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /**
     * Held as a property so this element keeps a reference to the listener that init hands to the
     * core element.
     */
    private val isEditableChangedCallbackListener = CoreIsEditableChangedCallbackListener {
        // StateFlow ignores a value equal to the current one, so collectors see only real changes
        // in editability.
        _isEditable.value = it
    }

    /**
     * The list of attachments of the feature. Attachments become available after calling [fetchAttachments].
     */
    public val attachments: List<FormAttachment>
        get() = coreAttachmentsFormElement.attachments.convertToPublic()

    /**
     * The settings for how the form element should be displayed.
     */
    internal val input: AttachmentsFormInput
        get() {
            // The first access converts the core input and stores it, so later reads return the
            // same wrapper.
            if (!::_input.isInitialized) {
                // The !! throws when the factory returns null, which AttachmentsFormInputFactory
                // does for every object type except the default one.
                _input = AttachmentsFormInput.Factory.convertToPublic(coreAttachmentsFormElement.input)!!
            }
            return _input
        }

    /**
     * If provided, this is a keyword that the UI should leverage for various purposes, such as:
     * specifying camera captures, as a search term for stock photos, or keyword to reference a particular
     * attachments display configuration.
     */
    public val keyword: String get() = coreAttachmentsFormElement.keyword

    init {
        // Only when asked, the wrapper is registered with the caching factory against its core
        // element. The editability callback is then always attached.
        if (addToCache) Factory.cache(
            coreAttachmentsFormElement, this
        )

        // assign a new CoreIsEditableChangedCallbackListener to the coreAttachmentsFormElement
        coreAttachmentsFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
    }

    /**
     * Requests the attachments associated with a feature. Cancellation of the calling coroutine is rethrown
     * rather than returned as a failure.
     *
     * @return a [Result] of type [Unit] or an error instance of type [Throwable]
     */
    public suspend fun fetchAttachments(): Result<Unit> = runCatching<Unit> {
        // A null task wrapper fails the !! inside runCatching, so it becomes a failed Result
        // rather than escaping. Cancellation is rethrown after runCatching.
        CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsFormElement.fetchAttachmentsAsync())!!.await()
    }.also { result ->
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Adds a new attachment linked to this feature.
     *
     * @param name the name of the attachment, including the file extension.
     * @param contentType mime type of the attachment, eg. "image/jpeg".
     * @param data bytes of the attachment. May not be of 0 length.
     * @return a new attachment with the data.
     */
    public fun addAttachment(
        name: String,
        contentType: String,
        data: ByteArray
    ): FormAttachment {
        // Empty data throws IllegalArgumentException before the core element is called.
        require(data.isNotEmpty()) {
            "Data byte array must not be empty."
        }
        return FormAttachment.Factory.convertToPublic(
            coreAttachmentsFormElement.addAttachment(
                name,
                contentType,
                data
            )
        )!!
    }

    /**
     * Adds a new attachment linked to this feature, or null if the attachment was not added.
     *
     * @param name the name of the attachment, including the file extension.
     * @param contentType mime type of the attachment, eg. "image/jpeg".
     * @param data bytes of the attachment. May not be of 0 length.
     * @return a new attachment with the data, or null if it could not be added.
     */
    public fun addAttachmentOrNull(
        name: String,
        contentType: String,
        data: ByteArray
    ): FormAttachment? =
        runCatching {
            // An empty array, a failure from the core call and a null conversion all return null
            // instead of throwing.
            require(data.isNotEmpty())
            FormAttachment.Factory.convertToPublic(
                coreAttachmentsFormElement.addAttachment(
                    name,
                    contentType,
                    data
                )
            )!!
        }.getOrNull()

    /**
     * Deletes an attachment linked to the feature.
     *
     * @param attachment the attachment to delete.
     */
    public fun deleteAttachment(attachment: FormAttachment) {
        // The core side deletes using the attachment's own core object.
        coreAttachmentsFormElement.deleteAttachment(attachment.coreFormAttachment)
    }

    /**
     * The constructor reference lets the caching factory build wrappers for core elements it has
     * not seen.
     */
    internal object Factory :
        WrapperCachingFactory<CoreAttachmentsFormElement, AttachmentsFormElement>(::AttachmentsFormElement)
}
