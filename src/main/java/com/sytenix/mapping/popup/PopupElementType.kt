package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupElementType

/**
 * Identifies a popup element type.
 */
public sealed class PopupElementType private constructor(
    internal val corePopupElementType: CorePopupElementType
) {

  /**
   * Specifies a text popup element. The popup element contains text.
   */
  public object TextPopupElement : PopupElementType(CorePopupElementType.TEXTPOPUPELEMENT)


  /**
   * Specifies a fields popup element. The popup element displays feature attributes as label-value pairs.
   */
  public object FieldsPopupElement : PopupElementType(CorePopupElementType.FIELDSPOPUPELEMENT)


  /**
   * Specifies a media popup element. The popup element displays charts and/or images.
   */
  public object MediaPopupElement : PopupElementType(CorePopupElementType.MEDIAPOPUPELEMENT)


  /**
   * Specifies an attachments popup element. The popup element displays image or other attachments
   * such as a PDF file, audio or video.
   */
  public object AttachmentsPopupElement : PopupElementType(CorePopupElementType.ATTACHMENTSPOPUPELEMENT)


  /**
   * Specifies an expression popup element. The popup element contains an Arcade expression.
   */
  public object ExpressionPopupElement : PopupElementType(CorePopupElementType.EXPRESSIONPOPUPELEMENT)


  /**
   * Specifies a relationship popup element. The popup element displays records related to the
   * feature that is being viewed.
   */
  public object RelationshipPopupElement : PopupElementType(CorePopupElementType.RELATIONSHIPPOPUPELEMENT)


  /**
   * Specifies an unsupported popup element. This popup element is not recognized as a supported
   * element type.
   */
  public object UnsupportedPopupElement : PopupElementType(CorePopupElementType.UNSUPPORTEDPOPUPELEMENT)


  /**
   * Specifies a utility associations popup element.
   */
  public object UtilityAssociationsPopupElement : PopupElementType(CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT)


  /**
   * Specifies an unknown popup element.
   */
  public object Unknown : PopupElementType(CorePopupElementType.UNKNOWN)




  /**
   * Factory maps each core element type to its public singleton. The opposite direction needs no
   * lookup, because every object keeps its own core value.
   */
  internal object Factory {
    fun convertToPublic(corePopupElementType: CorePopupElementType): PopupElementType {
      // The core UNKNOWN maps to Unknown, which is a separate object from UnsupportedPopupElement,
      // so the two stay distinguishable to callers.
      return when(corePopupElementType) {
        CorePopupElementType.TEXTPOPUPELEMENT -> TextPopupElement
        CorePopupElementType.FIELDSPOPUPELEMENT -> FieldsPopupElement
        CorePopupElementType.MEDIAPOPUPELEMENT -> MediaPopupElement
        CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> AttachmentsPopupElement
        CorePopupElementType.EXPRESSIONPOPUPELEMENT -> ExpressionPopupElement
        CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> RelationshipPopupElement
        CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> UnsupportedPopupElement
        CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT -> UtilityAssociationsPopupElement
        CorePopupElementType.UNKNOWN -> Unknown
        else -> {
          // A core value with no case above throws instead of falling back to Unknown. Any new
          // core type therefore needs a branch here before it can reach public code.
          throw IllegalArgumentException("Could not convert internal CorePopupElementType enum value to public type.")
        }
      }
    }

  }
}
