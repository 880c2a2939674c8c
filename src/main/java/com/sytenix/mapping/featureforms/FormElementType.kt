package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormElementType

/**
 * Form element types.
 */
public sealed class FormElementType(
    internal val coreFormElementType: CoreFormElementType
) {

    /**
     * The object is a field form element.
     */
    public object FieldFormElement : FormElementType(CoreFormElementType.FIELDFORMELEMENT)


    /**
     * The object is a group form element.
     */
    public object GroupFormElement : FormElementType(CoreFormElementType.GROUPFORMELEMENT)

    /**
     * The object is an attachments form element.
     */
    public object AttachmentsFormElement : FormElementType(CoreFormElementType.ATTACHMENTSFORMELEMENT)

    /**
     * The object is a text form element.
     */
    public object TextFormElement : FormElementType(CoreFormElementType.TEXTFORMELEMENT)

    /**
     * The object is a utility associations form element.
     */
    public object UtilityAssociationsFormElement : FormElementType(CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT)

    /**
     * This object is not supported in this version of the API.
     */
    public object UnsupportedFormElement : FormElementType(CoreFormElementType.UNSUPPORTEDFORMELEMENT)
    /**
     * Maps each core enum value to its singleton, and each singleton keeps its core value so it
     * can be converted back.
     */
    internal object Factory {
        /**
         * An unlisted core value throws IllegalArgumentException, so FormElement.objectType throws
         * for a type not listed here, whereas FormElementFactory returns null.
         */
        fun convertToPublic(coreFormElementType: CoreFormElementType): FormElementType =
            when (coreFormElementType) {
                CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement
                CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement
                CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement
                CoreFormElementType.TEXTFORMELEMENT -> TextFormElement
                CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT -> UtilityAssociationsFormElement
                CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement
                else -> throw IllegalArgumentException("Could not convert internal CoreFormElementType enum value to public type.")
            }
    }
}
