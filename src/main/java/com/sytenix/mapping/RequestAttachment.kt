package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestAttachment
import com.sytenix.internal.wrapping.WrappingFactory

/** A read-only class that contains attachment data for a request.
 *
 * The request attachment represents an attachment sent in a request.
 */
public class RequestAttachment(internal val coreRequestAttachment: CoreRequestAttachment) {
    internal val contentType: String
        get() = coreRequestAttachment.contentType


    private var _data: ByteArray? = null

    /** The data for the request attachment.
     */
    internal val data: ByteArray?
        get() {
            // A null core result is never cached, so each read stays null and asks the core again.
            // A non-null array is cached, and every later read returns that same array instance.
            if (_data == null) {
                _data = coreRequestAttachment.data?.byteArray
            }
            return _data
        }

    /** The encoded data for the request attachment.
     */
    public val encodedData: String
        get() = coreRequestAttachment.encodedData

    internal val parameterName: String
        get() = coreRequestAttachment.parameterName

    /** The filename for the attachment.
     */
    internal val fileName: String
        get() = coreRequestAttachment.fileName

    internal object Factory :
        WrappingFactory<CoreRequestAttachment, RequestAttachment>(::RequestAttachment)
}
