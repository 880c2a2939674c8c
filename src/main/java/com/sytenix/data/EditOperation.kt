package com.sytenix.data

import com.sytenix.internal.jni.CoreEditOperation

/**
 * Each public object holds exactly one core edit operation value in coreEditOperation.
 */
public sealed class EditOperation(internal val coreEditOperation: CoreEditOperation) {

  /**
   * Features are being added to the table.
   */
  public object Add : EditOperation(CoreEditOperation.ADD)

  /**
   * Features are being deleted from the table.
   */
  public object Delete : EditOperation(CoreEditOperation.DELETE)

  /**
   * Unknown edit operation.
   */
  public object Unknown : EditOperation(CoreEditOperation.UNKNOWN)

  /**
   * Features are being updated in the table.
   */
  public object Update : EditOperation(CoreEditOperation.UPDATE)

  internal object Factory {

    /**
     * An internal method to convert [CoreEditOperation] to this public type.
     *
     * @param coreEditOperation the internal edit operation type
     * @return the public edit operation
     */
    fun convertToPublic(coreEditOperation: CoreEditOperation): EditOperation {
      // UNKNOWN becomes the Unknown object, not an error; only core values without a branch reach
      // else.
      return when (coreEditOperation) {
        CoreEditOperation.UNKNOWN -> Unknown
        CoreEditOperation.ADD -> Add
        CoreEditOperation.UPDATE -> Update
        CoreEditOperation.DELETE -> Delete
        else -> {
          // Adding a core edit operation without a branch here makes EditResult.editOperation
          // throw for results that carry it.
          throw IllegalArgumentException("Could not convert internal CoreEditOperation enum value to public type.")
        }
      }
    }
  }
}
