package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditFieldsInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the editor-tracking fields in the service that are used
 * for the creator, creation date, editor, and edit date fields of features.
 */
public class EditFieldsInfo(
  internal val coreEditFieldsInfo: CoreEditFieldsInfo
) {
  /**
   * Specifies the field name that stores the creation date of a feature.
   */
  public val creationDateField: String
    get() = coreEditFieldsInfo.creationDateField

  /**
   * Specifies the field name that stores the creator of a feature.
   */
  public val creatorField: String
    get() = coreEditFieldsInfo.creatorField

  /**
   * Specifies the field name that stores the last edit date of a feature.
   */
  public val editDateField: String
    get() = coreEditFieldsInfo.editDateField

  /**
   * Specifies the field name that stores the name of the last editor of a feature.
   */
  public val editorField: String
    get() = coreEditFieldsInfo.editorField

  /**
   * Specifies the realm used for editor tracking.
   */
  public val realm: String
    get() = coreEditFieldsInfo.realm

  /**
   * Wraps a core object through the constructor. Nothing is copied: each field name is read from
   * coreEditFieldsInfo each time its property is accessed, so no value is held here.
   */
  internal object Factory : WrappingFactory<CoreEditFieldsInfo,EditFieldsInfo>(
    ::EditFieldsInfo
  )
}
