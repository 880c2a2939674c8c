package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFieldGroup
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A FieldGroup object provides a way of collecting [Contingency] objects as well as certain fields together.
 *
 * @property contingencies Returns a list of contingencies for this field group.
 * @property fields Returns a list of [Field] names for this field group.
 * @property isEditingRestrictive Returns whether or not the fields in this field group are restricted from editing.
 * @property name Returns the name of this field group.
 */
public class FieldGroup internal constructor(internal val coreFieldGroup: CoreFieldGroup) {

  /** Returns a list of contingencies for this field group. */
  public val contingencies: List<Contingency> get() = coreFieldGroup.contingencies.convertToPublic()

  /** Returns a list of [Field] names for this field group. */
  public val fields: List<String> get() = coreFieldGroup.fields.convertToPublic()

  /** Returns whether or not the fields in this field group are restricted from editing. */
  public val isEditingRestrictive: Boolean get() = coreFieldGroup.isEditingRestrictive

  /** Returns the name of this field group. */
  public val name: String get() = coreFieldGroup.name

  /**
   * Builds a FieldGroup around an existing CoreFieldGroup. Nothing is cached here: contingencies
   * and fields are converted from the core group on every read, so each call builds its list
   * again.
   */
  internal object Factory : WrappingFactory<CoreFieldGroup, FieldGroup>(::FieldGroup)
}
