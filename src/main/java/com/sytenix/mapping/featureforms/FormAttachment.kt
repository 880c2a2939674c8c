package com.sytenix.mapping.featureforms

import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.os.Build
import android.util.Size
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreFormAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a form attachment. Attachments allow the form to associate files with
 * a feature. Typically, this is images attached to a feature.
 */
public class FormAttachment internal constructor(
    internal val coreFormAttachment: CoreFormAttachment,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreFormAttachment) {

    /**
     * When addToCache is false, this wrapper is not registered, so Factory lookups for the same
     * core object will not return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFormAttachment, this)
        }
    }

    private lateinit var _attachment: Attachment

    /** The underlying attachment object. */
    public val attachment: Attachment
        get() {
            if (::_attachment.isInitialized) {
                return _attachment
            }
            // Converted once on first read and reused afterwards. The !! throws
            // NullPointerException if conversion yields null, and the field then stays
            // uninitialized.
            _attachment = Attachment.Factory.convertToPublic(coreFormAttachment.attachment)!!
            return _attachment
        }

    /**
     * The content's MIME type.
     */
    // Expose the content type from the underlying attachment.
    public val contentType: String
        get() = coreFormAttachment.contentType

    /**
     * The path to the file in local storage. This property will return null
     * when the resource is not loaded.
     */
    // Expose the file path from the underlying attachment.
    public val filePath: String?
        get() = coreFormAttachment.filePath

    /**
     * A Boolean indicating whether the underlying attachment is a local file.
     */
    // Expose isLocal from the underlying attachment.
    public val isLocal: Boolean
        get() = coreFormAttachment.isLocal

    /**
     * The attachment's name.
     */
    // Expose the name from the underlying attachment.
    public var name: String
        get() = coreFormAttachment.name
        set(value) {
            // Writes straight through to the core object, so the getter returns the new name
            // without any local copy.
            coreFormAttachment.name = value
        }

    /**
     * A Int64 indicating the size of this attachment.
     */
    // Expose the size from the underlying attachment.
    public val size: Long
        get() = coreFormAttachment.size

    /**
     * The FormAttachment Type.
     */
    public val type: FormAttachmentType
        get() = FormAttachmentType.Factory.convertToPublic(coreFormAttachment.type)

    /**
     * Creates a new full sized image asynchronously from the underlying data.
     */
    // Returns a full sized image asynchronously from the underlying data.
    public suspend fun createFullImage(): Result<BitmapDrawable> = runCatching {
        // The !! turns a null task wrapper into a NullPointerException, which runCatching returns
        // as a failed Result. runCatching also catches CancellationException, so without the
        // rethrow below a cancelled caller would get a failure value and keep running.
        CoreTaskWrapper.Factory.convertToPublic(coreFormAttachment.createFullImageAsync())!!
            // Suspends until the async task is completed.
            .await { it.valueAsImage.bitmapDrawable }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
    }

    /**
     * Returns a thumbnail asynchronously that has a width and height no greater than the specified size.
     *
     * param width The maximum desired width.
     * param height The maximum desired height.
     */
    // Creates an async task using core, and returns a thumbnail that has a width and height no greater than the specified size.
    private suspend fun createThumbnailUsingCore(width: Int, height: Int): Result<BitmapDrawable> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreFormAttachment.createThumbnailAsync(width, height))!!
                // Suspends until the async task is completed.
                .await { it.valueAsImage.bitmapDrawable }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }

    /**
     * Returns a thumbnail asynchronously that has a width and height no greater than the specified size.
     * On API level 29 and above the thumbnail is created from the loaded file, otherwise it is created by core.
     *
     * param width The maximum desired width.
     * param height The maximum desired height.
     * throws IllegalArgumentException
     * FormAttachment cannot create a thumbnail unless it is of type Image
     * throws IllegalStateException
     * FormAttachment must be loaded to create a thumbnail
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The File and Size overload of ThumbnailUtils.createImageThumbnail only exists from
            // API 29, hence the version gate. The require and the missing-path check surface as a
            // failed Result, not as thrown exceptions.
            runCatching {
                // Do not create a thumbnail unless the attachment is an image.
                require(type is FormAttachmentType.Image)
                { "FormAttachment cannot create a thumbnail unless it is of type Image" }

                // Do not create a thumbnail unless the attachment is loaded.
                val filePath = filePath
                    ?: throw IllegalStateException("FormAttachment must be loaded to create a thumbnail")

                // Get a bitmap representation of the image located at the loaded file path.
                val bitmap = ThumbnailUtils.createImageThumbnail(File(filePath),
                    Size(width, height),
                    null)

                // With the application context's resources the drawable is scaled for the display
                // density. Without a context, it falls back to the constructor that has no density
                // information.
                val resources = ArcGISEnvironment.applicationContext?.resources
                if (resources != null) BitmapDrawable(resources, bitmap) else BitmapDrawable(bitmap)
            }.also { result ->
                // Cancellation is propagated instead of being returned as a failure.
                val exception = result.exceptionOrNull()
                if (exception is CancellationException) throw exception
            }
        } else {
            // createThumbnailUsingCore() ends up calling native thumbnail creation.
            createThumbnailUsingCore(width, height)
        }

    /**
     * Used to create and cache [FormAttachment] instances. This should not be called directly.
     */
    internal object Factory : WrapperCachingFactory<CoreFormAttachment, FormAttachment>(::FormAttachment)
}
