package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Popup element that contains one or more Popup fields.
 *
 * @see [PopupField]
 */
public class FieldsPopupElement(
    internal val coreFieldsPopupElement: CoreFieldsPopupElement
) : PopupElement(coreFieldsPopupElement) {

    /**
     * Creates a new fields Popup element.
     */
    public constructor(fields: Iterable<PopupField> = emptyList()) :
            this(CoreFieldsPopupElement(fields.createCoreArray(CoreElementType.POPUPFIELD)))

    /**
     * A description of the fields to display.
     */
    public var description: String
        get() = coreFieldsPopupElement.description
        set(value) {
            // The description lives only in the core element, with no local copy to keep in step.
            coreFieldsPopupElement.description = value
        }

    /**
     * Cached public wrapper of the Popup fields, created on first access.
     */
    private var _fields: MutableListImpl<PopupField>? = null

    /**
     * The Popup fields that determine the contents of the element.
     */
    public val fields: List<PopupField> get() = _fields ?: coreFieldsPopupElement.fields.convertToPublic<PopupField>()
        .also { _fields = it }

    /**
     * The fields element formatted values. This is a generated list of the
     * formatted values the Fields element displays.
     */
    public val formattedValues: List<String> get() = coreFieldsPopupElement.formattedValues.convertToPublic()

    /**
     * The fields element labels. This is a generated list of the labels that the
     * Fields element displays.
     */
    public val labels: List<String> get() = coreFieldsPopupElement.labels.convertToPublic()

    /**
     * The fields element title.
     */
    public var title: String
        get() = coreFieldsPopupElement.title
        set(value) {
            // The title is written straight through to the core element, so the next read returns
            // this value.
            coreFieldsPopupElement.title = value
        }

    /**
     * Builds the public wrapper around an existing core element. The fields cache starts empty and
     * fills on the first read of fields.
     */
    internal object Factory : WrappingFactory<CoreFieldsPopupElement, FieldsPopupElement>(::FieldsPopupElement)
}
