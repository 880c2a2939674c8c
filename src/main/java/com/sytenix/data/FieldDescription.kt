package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FieldDescription] object describes a [Field] to create.
 *
 * @property name Gets or sets the name of the field.
 * @property length Gets or sets the length of the field. This is only applicable to certain field types.
 * @property alias Gets or sets the field alias.
 * @property domainName Gets or sets the domain name of the field.
 * @property editable Gets or sets whether or not the field is editable.
 * @property fieldType Gets or sets the field type.
 * @property nullable Gets or sets whether or not the field is nullable.
 *
 */
public class FieldDescription internal constructor(
  internal val coreFieldDescription: CoreFieldDescription
) {
  /**
   * Constructs a [FieldDescription] with the passed in [name] and [fieldType].
   */
  public constructor(name: String, fieldType:FieldType) : this(CoreFieldDescription(name, fieldType.coreFieldType))

  /** Gets or sets the name of the field. */
  public var name: String
    get() = coreFieldDescription.name
    set(value) { coreFieldDescription.name = value }

  /** Gets or sets the length of the field. This is only applicable to certain field types. */
  public var length: Int
    get() = coreFieldDescription.length
    set(value) { coreFieldDescription.length = value }

  /** Gets or sets the field alias. */
  public var alias: String
    get() = coreFieldDescription.alias
    set(value) { coreFieldDescription.alias = value }

  /** Gets or sets the domain name of the field. */
  public var domainName: String
    get() = coreFieldDescription.domainName
    set(value) {coreFieldDescription.domainName = value}

  /** Gets or sets whether or not the field is editable. */
  public var editable: Boolean
    get() = coreFieldDescription.editable
    set(value) { coreFieldDescription.editable = value }

  /** Gets or sets the field type. */
  public var fieldType: FieldType
    get() = FieldType.Factory.convertToPublic(coreFieldDescription.fieldType)
    set(value) { coreFieldDescription.fieldType = value.coreFieldType }

  /** Gets or sets whether or not the field is nullable. */
  public var nullable: Boolean
    get() = coreFieldDescription.nullable
    set(value) { coreFieldDescription.nullable = value }

  /**
   * Builds a FieldDescription around an existing CoreFieldDescription. The class keeps no state of
   * its own: every setter writes straight to the core description, so changes through the wrapper
   * are visible to anything holding the same core object. The fieldType getter converts the core
   * value on each read.
   */
  internal object Factory : WrappingFactory<CoreFieldDescription, FieldDescription>(::FieldDescription)
}
