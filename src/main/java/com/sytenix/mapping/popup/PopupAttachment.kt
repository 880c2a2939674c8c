package com.sytenix.mapping.popup

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePopupAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.util.concurrent.CancellationException

/**
 * The PopupAttachment interface represents the value for a popup field of an Attachment type.
 *
 * @see [Popup]
 * @see [PopupField]
 */
public class PopupAttachment(
    internal val corePopupAttachment: CorePopupAttachment,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePopupAttachment) {

    /**
     * Cached wrapper. A null attachment is not cached and is converted again on every read.
     */
    private var _attachment: Attachment? = null

    /**
     * When addToCache is true, this wrapper is registered with Factory under its core object, so
     * later conversions of that core object can return this same instance. With false, nothing is
     * registered.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupAttachment, this)
        }
    }

    /**
     * The contained Attachment.
     */
    public val attachment: Attachment?
        get() = _attachment ?: Attachment.Factory.convertToPublic(corePopupAttachment.attachment).also { _attachment = it }

    /**
     * The content type of attachment data, for example, "application\pdf".
     */
    public val contentType: String
        get() = corePopupAttachment.contentType

    /**
     * A value indicating whether the attachment is local to a device.
     */
    public val isLocal: Boolean
        get() = corePopupAttachment.isLocal

    /**
     * The name of the attachment, for example, "attachment.txt".
     */
    public val name: String
        get() = corePopupAttachment.name

    /**
     * The size of the attachment (in bytes).
     */
    public val size: Long
        get() = corePopupAttachment.size

    /**
     * The type of contained attachment of this PopupAttachment.
     */
    public val type: PopupAttachmentType
        get() = PopupAttachmentType.Factory.convertToPublic(corePopupAttachment.type)

    /**
     * The file path to the local attachment if it is local, otherwise an empty string.
     */
    public val filePath: String
        get() = corePopupAttachment.filePath ?: ""

    /**
     * Create a full-size drawable from this PopupAttachment.
     */
    public suspend fun createFullImage(): Result<BitmapDrawable> {
        // Any failure, including a NullPointerException when the task wrapper is null, is returned
        // as a failed Result.
        val result: Result<BitmapDrawable> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createFullImageAsync())!!.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is rethrown rather than returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. It is rethrown so that cancelling the
        // caller still cancels it instead of yielding a failure.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a thumbnail image from this PopupAttachment.
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
        val result: Result<BitmapDrawable> = runCatching {
            // width and height are passed to the core call unchanged. Nothing here checks that
            // they are positive.
            CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createThumbnailAsync(width, height))!!.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is rethrown rather than returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Factory boilerplate so that we can convert between public and internal Core classes.
     *
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CorePopupAttachment, PopupAttachment>(::PopupAttachment)
}
