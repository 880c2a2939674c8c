/*
 * Converts a core form element into the matching public FormElement subclass by reading its object
 * type tag and passing it to that subclass's own factory. A null input gives null, and a type tag
 * not listed below also gives null rather than throwing, unlike FormElementType's converter.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreFormElementType
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.jni.CoreUtilityAssociationsFormElement
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class FormElementFactory : ArcGISFactory<CoreFormElement, FormElement>() {
    override fun convertToPublic(coreObject: CoreFormElement?): FormElement? =
        coreObject?.let {
            when (it.objectType) {
                // Each branch casts to the core class its tag names and applies !! to the
                // sub-factory's result. A tag that disagrees with the runtime class therefore
                // throws ClassCastException, and a null result throws NullPointerException.
                CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement.Factory.convertToPublic(it as CoreFieldFormElement)!!
                CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement.Factory.convertToPublic(it as CoreGroupFormElement)!!
                CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement.Factory.convertToPublic(it as CoreAttachmentsFormElement)!!
                CoreFormElementType.TEXTFORMELEMENT -> TextFormElement.Factory.convertToPublic(it as CoreTextFormElement)!!
                CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT -> UtilityAssociationsFormElement.Factory.convertToPublic(it as CoreUtilityAssociationsFormElement)!!
                CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement.Factory.convertToPublic(it as CoreUnsupportedFormElement)!!
                else -> null
            }
        }
}
