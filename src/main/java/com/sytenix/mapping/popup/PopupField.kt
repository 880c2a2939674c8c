package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupField
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.jni.CoreElement

/**
 * Represents a field in a PopupFieldsElement.
 */
public class PopupField(internal val corePopupField: CorePopupField) {

  /**
   * This holds the public format wrapper once it has been read or set.
   */
  private var _format: PopupFieldFormat? = null

  /**
   * The field name. This is the name attribute of the PopupInfo field specified in the webmap
   * JSON.
   */
  public var fieldName: String
    get() = corePopupField.fieldName
    set(value) {
      corePopupField.fieldName = value
    }

  /**
   * The display format of the field value.
   *
   * This property will be null if no format has been set.
   */
  public var format: PopupFieldFormat?
    get() = _format ?: let {
      // This runs only while no wrapper is cached. After that, the cached wrapper is returned
      // without reading the core field again.
      _format = PopupFieldFormat.Factory.convertToPublic(corePopupField.format)
      _format
    }
    set(value) {
      // The cache is set first, so a later get returns the same instance that was passed in.
      // Setting null clears both the cache and the core format, so the next get reads from the
      // core again.
      _format = value
      corePopupField.format = value?.corePopupFieldFormat
    }

  /**
   * Determines if the field is editable.
   */
  public var isEditable: Boolean
    get() = corePopupField.isEditable
    set(value) {
      corePopupField.isEditable = value
    }

  /**
   * Determines if the field is visible.
   */
  public var isVisible: Boolean
    get() = corePopupField.isVisible
    set(value) {
      corePopupField.isVisible = value
    }

  /**
   * The display name.
   */
  public var label: String
    get() = corePopupField.label
    set(value) {
      corePopupField.label = value
    }

  /**
   * Feature attribute fields with type of string can be a full text field or a limited text field.
   * By default, string fields that are of type full text field and return true from isEditable
   * can be edited. String fields that are of type limited text field or false from isEditable
   * cannot be edited.
   */
  public var stringFieldOption: PopupStringFieldOption
    get() = corePopupField.stringFieldOption.let {
      // The value is converted on every read and nothing is cached, unlike format.
      PopupStringFieldOption.Factory.convertToPublic(it)
    }
    set(value) {
      corePopupField.stringFieldOption = value.corePopupStringFieldOption
    }

  /**
   * The tooltip for the field.
   */
  public var tooltip: String
    get() = corePopupField.tooltip
    set(value) {
      corePopupField.tooltip = value
    }

  /**
   * Constructs an unvalidated PopupField.
   */
  public constructor() : this(CorePopupField())

  /**
   * Factory wraps existing core fields. The public constructor instead creates a new core field.
   */
  internal object Factory : WrappingFactory<CorePopupField, PopupField>(::PopupField)
}

/**
 * The internal core instance of a PopupField as a CoreElement.
 */
internal val PopupField.coreElementForPopupField: CoreElement
    get() = CoreElement.fromPopupField(this.corePopupField)
