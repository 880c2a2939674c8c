package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A Popup element that displays feature attachments associated with features.
 */
public class AttachmentsPopupElement(
    internal val coreAttachmentsPopupElement: CoreAttachmentsPopupElement
) : PopupElement(coreAttachmentsPopupElement) {

    /**
     * Creates a new attachments Popup element with the specified display type.
     */
    public constructor(displayType: PopupAttachmentsDisplayType = PopupAttachmentsDisplayType.Auto) : this(
        CoreAttachmentsPopupElement(displayType.corePopupAttachmentsDisplayType)
    )

    /**
     * The list of [PopupAttachment]s to show as part of the Popup element.
     */
    public val attachments: List<PopupAttachment>
        get() = coreAttachmentsPopupElement.attachments.convertToPublic()

    /**
     * A description of the attachments to display.
     */
    public var description: String
        get() = coreAttachmentsPopupElement.description
        set(value) {
            coreAttachmentsPopupElement.description = value
        }

    /**
     * The display type of the attachments element. The default value is
     * [PopupAttachmentsDisplayType.Auto].
     */
    public var displayType: PopupAttachmentsDisplayType
        get() = PopupAttachmentsDisplayType.Factory.convertToPublic(coreAttachmentsPopupElement.displayType)
        set(value) {
            // Only the core value is stored, and the getter converts it back on every read.
            coreAttachmentsPopupElement.displayType = value.corePopupAttachmentsDisplayType
        }

    /**
     * The attachments element title.
     */
    public var title: String
        get() = coreAttachmentsPopupElement.title
        set(value) {
            coreAttachmentsPopupElement.title = value
        }

    /**
     * Asynchronously load the attachments of this element.
     * Cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun fetchAttachments(): Result<Unit> = runCatching {
        // `!!` turns a null task wrapper into a NullPointerException, which runCatching reports as
        // a failed Result. await suspends until the core task finishes, and a task failure becomes
        // a failed Result too.
        CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsPopupElement.fetchAttachmentsAsync())!!.await<Unit>()
        // The block ends in Unit so it yields Result<Unit> whatever await returns.
        Unit
    }.also { result ->
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation reach the caller instead of coming back as an ordinary failure.
        if (exception is CancellationException) throw exception
    }

    /**
     * Wraps an existing core element through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreAttachmentsPopupElement, AttachmentsPopupElement>(::AttachmentsPopupElement)
}
