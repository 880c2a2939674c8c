package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAttachment
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * An object with the details of an attachment.
 */
public class Attachment(coreAttachment: CoreAttachment) {
    /**
     * The native Attachment core object.
     */
    internal val coreAttachment = coreAttachment

    /**
     * The MIME type of the attachment. For example, `"image/jpeg"`.
     */
    public val contentType: String get() = coreAttachment.contentType

    /**
     * Whether the data of the attachment has been fetched.
     */
    public val hasFetchedData: Boolean get() = coreAttachment.hasFetchedData

    /**
     * The attachment's id.
     */
    public val id: Long get() = coreAttachment.id

    /**
     * The name of the file without any path information.
     */
    public val name: String get() = coreAttachment.name

    /**
     * The size of the file in bytes.
     */
    public val size: Int get() = coreAttachment.size.toInt()

    /**
     * Asynchronously loads the data of the attachment. Call [Attachment.hasFetchedData] to
     * determine if the data has been loaded.
     *
     * @return a [Result] which contains the [ByteArray]
     *
     * @see hasFetchedData
     */
    public suspend fun fetchData(): Result<ByteArray> = runCatching {
        // runCatching also catches CancellationException, so onFailure rethrows it to let
        // coroutine cancellation propagate instead of ending as a failed Result. A null task or a
        // null buffer trips the !! and throws NullPointerException, which becomes a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreAttachment.fetchData())!!.await { coreElement: CoreElement -> coreElement.valueAsBuffer!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates an Attachment around a given CoreAttachment for the wrapping layer.
     */
    internal object Factory : WrappingFactory<CoreAttachment, Attachment>({ Attachment(it) })
}
