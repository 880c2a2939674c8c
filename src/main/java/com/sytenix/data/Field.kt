package com.sytenix.data

import com.sytenix.internal.jni.CoreField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [Field] object represents a field in a feature table, where each column describes a field, with
 * the exception of the GeometryType.
 *
 * @property editable Returns whether the field is editable.
 * @property fieldType Returns the field type.
 * @property length Returns the field length.
 * @property name Returns the name of the field.
 * @property nullable Returns whether the field is nullable.
 * @property alias Returns the field alias.
 * @property domain Returns the domain applied to the field.
 */
public class Field internal constructor(internal val coreField: CoreField) {

  private var _domain: Domain? = null

  /**
   * Constructs a [Field] object.
   *
   * @property fieldType The `FieldType` of the field.
   * @property name The name of the field.
   * @property alias The alias of the field.
   * @property length The length of the field. If not set, this value is set to 0.
   * @property domain The [Domain] of the field. If not set, this value is `null`.
   * @property isEditable Whether the field is editable. If not set, this value is set to `true`.
   * @property isNullable Whether the field is nullable. If not set, this value is set to `true`.
   */
  public constructor(
    fieldType: FieldType,
    name: String,
    alias: String,
    length: Int = 0,
    domain: Domain? = null,
    isEditable: Boolean = true,
    isNullable: Boolean = true
  ) : this(
    CoreField(
      fieldType.coreFieldType,
      name,
      alias,
      length,
      domain?.coreDomain,
      isEditable,
      isNullable
    )
  ) {
    // Keeps the caller's Domain object so the domain getter returns it instead of wrapping
    // coreField.domain anew.
    _domain = domain
  }

  /** Returns whether the field is editable. */
  public val editable: Boolean get() = coreField.editable

  /** Returns the [FieldType] type. */
  public val fieldType: FieldType get() = FieldType.Factory.convertToPublic(coreField.fieldType)

  /** Returns the field length. */
  public val length: Int get() = coreField.length

  /** Returns the name of the field. */
  public val name: String get() = coreField.name

  /** Returns whether the field is nullable. */
  public val nullable: Boolean get() = coreField.nullable

  /** Returns the field alias. */
  public val alias: String get() = coreField.alias

  /** Returns the domain applied to the field. */
  public val domain: Domain?
    get() {
      // Only a non-null result is cached; a field without a domain converts coreField.domain again
      // on every read.
      if (_domain == null) {
        _domain = Domain.Factory.convertToPublic(coreField.domain)
      }
      return _domain
    }

  /**
   * Returns a JSON string representing the field.
   *
   * @return A JSON string representing the field.
   */
  public fun toJson(): String {
    return coreField.toJSON()
  }

  internal companion object {

    /**
     * Creates and returns a bigint [Field] object.
     */
    fun createBigInt(
      name: String,
      alias: String,
    ): Field {
      // The !! turns a null result from the conversion into a NullPointerException instead of
      // returning null; the other create functions below do the same.
      return Factory.convertToPublic(
        CoreField.createBigInt(
          name,
          alias
        )
      )!!
    }


    /**
     * Creates and returns a date [Field] object.
     */
    fun createDateOnly(
      name: String,
      alias: String,
    ): Field {
      return Factory.convertToPublic(
        CoreField.createDateOnly(
          name,
          alias
        )
      )!!
    }


    /**
     * Creates and returns a time [Field] object.
     */
    fun createTimeOnly(
      name: String,
      alias: String,
    ): Field {
      return Factory.convertToPublic(
        CoreField.createTimeOnly(
          name,
          alias
        )
      )!!
    }


    /**
     * Creates and returns a timestamp [Field] object.
     */
    fun createTimestampOffset(
      name: String,
      alias: String,
    ): Field {
      return Factory.convertToPublic(
        CoreField.createTimestampOffset(
          name,
          alias
        )
      )!!
    }

    /**
     * Returns a [Field] object based from a JSON string representation of the field,
     * or `null` if the JSON string cannot be parsed to a Field.
     */
    fun fromJsonOrNull(json: String): Field? {
      // runCatching maps any Throwable from parsing or wrapping to null, so callers cannot tell
      // bad JSON from a failed conversion.
      return runCatching {Factory.convertToPublic(CoreField.fromJSON(json))}.getOrNull()
    }

  }

  /**
   * Factory for [Field].
   */
  internal object Factory : WrappingFactory<CoreField, Field>(::Field)
}
