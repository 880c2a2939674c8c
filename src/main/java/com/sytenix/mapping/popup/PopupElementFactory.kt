/*
 * Wraps a core popup element in its public class by reading the element's core type and handing it
 * to the matching subclass factory. A null input gives null, and so does a core type with no
 * branch here. PopupElement.Factory extends this class, and PopupElement.fromJsonOrNull sends each
 * core element parsed from JSON through it.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.internal.jni.CorePopupElementType
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.jni.CoreUtilityAssociationsPopupElement
import com.sytenix.internal.wrapping.ArcGISFactory

public open class PopupElementFactory: ArcGISFactory<CorePopupElement, PopupElement>() {
    override fun convertToPublic(coreObject: CorePopupElement?): PopupElement? {
        // A null core object returns null before its type is read, so the when below only ever
        // sees a real object.
        if(coreObject == null) return null
        // The reported core type picks the branch, and each cast assumes the object's class agrees
        // with that type; if they disagree, the cast throws ClassCastException. The !! on each
        // result throws NullPointerException if a subclass factory returns null.
        return when(coreObject.objectType) {
            CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> {
                AttachmentsPopupElement.Factory.convertToPublic(coreObject as CoreAttachmentsPopupElement)!!
            }
            CorePopupElementType.EXPRESSIONPOPUPELEMENT -> {
                ExpressionPopupElement.Factory.convertToPublic(coreObject as CoreExpressionPopupElement)!!
            }
            CorePopupElementType.FIELDSPOPUPELEMENT -> {
                FieldsPopupElement.Factory.convertToPublic(coreObject as CoreFieldsPopupElement)!!
            }
            CorePopupElementType.MEDIAPOPUPELEMENT -> {
                MediaPopupElement.Factory.convertToPublic(coreObject as CoreMediaPopupElement)!!
            }
            CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> {
                RelationshipPopupElement.Factory.convertToPublic(coreObject as CoreRelationshipPopupElement)!!
            }
            CorePopupElementType.TEXTPOPUPELEMENT -> {
                TextPopupElement.Factory.convertToPublic(coreObject as CoreTextPopupElement)!!
            }
            CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> {
                UnsupportedPopupElement.Factory.convertToPublic(coreObject as CoreUnsupportedPopupElement)!!
            }
            CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT -> {
                UtilityAssociationsPopupElement.Factory.convertToPublic(coreObject as CoreUtilityAssociationsPopupElement)!!
            }
            else -> {
                // Any core type without a branch yields null rather than an exception, so
                // fromJsonOrNull also returns null for such JSON.
                null
            }
        }
    }
}
