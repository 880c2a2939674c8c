package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [PopupElement] for which media can be displayed in a Popup.
 */
public class MediaPopupElement(
    internal val coreMediaPopupElement: CoreMediaPopupElement
) : PopupElement(coreMediaPopupElement) {

    /**
     * Constructs a media Popup element.
     */
    public constructor(media: Iterable<PopupMedia> = emptyList()) :
            this(CoreMediaPopupElement(media.createCoreArray(CoreElementType.POPUPMEDIA)))

    /**
     * A description of the media being shown in the Popup element.
     */
    public var description: String
        get() = coreMediaPopupElement.description
        set(value) {
            // The description is stored only in the core element.
            coreMediaPopupElement.description = value
        }

    /**
     * Holds the list built on the first read of media, so later reads return that same list
     * instead of converting the core list again. Nothing resets it.
     */
    private var _media: MutableListImpl<PopupMedia>? = null

    /**
     * The list of [PopupMedia] to show as part of the Popup element.
     */
    public val media: List<PopupMedia> get() = _media ?: coreMediaPopupElement.media.convertToPublic<PopupMedia>()
        .also { _media = it }

    /**
     * The title of the media being shown in the Popup element.
     */
    public var title: String
        get() = coreMediaPopupElement.title
        set(value) {
            coreMediaPopupElement.title = value
        }

    /**
     * Wraps an existing core element through the primary constructor, starting with no cached
     * media list.
     */
    internal object Factory : WrappingFactory<CoreMediaPopupElement, MediaPopupElement>(::MediaPopupElement)
}
