package com.sytenix.data

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreEditResult

/**
 * A result when a given record is updated, added or deleted.
 */
public sealed class EditResult(internal val coreEditResult: CoreEditResult) {

  /**
   * True if the edit operation completed with errors.
   */
  public val completedWithErrors: Boolean
    get() {
      return coreEditResult.completedWithErrors
    }

  /**
   * The edit operation.
   */
  public val editOperation: EditOperation
    get() {
      // Converted on every read. This throws IllegalArgumentException if the core operation has no
      // public mapping.
      return EditOperation.Factory.convertToPublic(coreEditResult.editOperation)
    }

  /**
   * Holds the converted error once a non-null one has been read.
   */
  private var _error: Throwable? = null

  /**
   * Returns the error if the edit operation failed.
   */
  public val error: Throwable?
    get() = _error ?: run {
      // When the core error is null, _error stays null and the core result is asked again on the
      // next read.
      _error = coreEditResult.error?.convertToPublic()
      _error
    }

  /**
   * The global ID of the table row.
   */
  public val globalId: String
    get() = coreEditResult.globalId

  /**
   * The object ID of the table row.
   */
  public val objectId: Long
    get() = coreEditResult.objectId

  /**
   * An internal property to get the public edit result object type from the internal result.
   */
  internal val objectType: EditResultType
    get() {
      return EditResultType.Factory.convertToPublic(coreEditResult.objectType)
    }
  /**
   * Returns EditResultImpl or a FeatureEditResult, depending on the core result's type.
   */
  internal object Factory : EditResultFactory()
}

/**
 * Extracts a [CoreElement] from the receiving [EditResult].
 */
internal val EditResult.coreElementForEditResult: CoreElement
    get() {
        // The getter runs on every access, so each read wraps the current core edit result again
        // and nothing is kept.
        val element = CoreElement.fromEditResult(coreEditResult)
        return element
    }
