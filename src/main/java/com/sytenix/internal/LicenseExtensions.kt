package com.sytenix.internal

import com.sytenix.License
import com.sytenix.LicenseLevel
import com.sytenix.exceptions.ArcGISException
import com.sytenix.internal.jni.CoreErrorType

import java.util.concurrent.CancellationException

/**
 * Only Lite is refused; every other level allows editing.
 */
internal val License.allowsEditingPortalContent: Boolean
  inline get() = level != LicenseLevel.Lite

/**
 * Checks if the license allows editing portal content before running the action in the [block].
 * Editing portal content is not allowed with the Lite license level; attempting to do so
 * returns a failure with an [ArcGISException] with [CoreErrorType.LICENSINGUNLICENSEDFEATURE].
 * A [CancellationException] thrown by the [block] is rethrown.
 */
internal suspend fun <T> License.runIfEditingAllowed(block: suspend () -> T): Result<T> {
  // Under Lite the block never runs, and the refusal is returned as a failure rather than thrown.
  if (!allowsEditingPortalContent) {
    return Result.failure(
      ArcGISException.create(
        CoreErrorType.LICENSINGUNLICENSEDFEATURE.value,
        "Attempt to use functionality that is not supported with the current license level. " +
          "Editing portal content is not allowed with license level $level",
        null,
        emptyMap(),
        null
      )
    )
  }
  // runCatching also catches CancellationException, which would otherwise hide coroutine
  // cancellation inside the Result.
  val result = runCatching { block() }
  val exception = result.exceptionOrNull()
  // Rethrown so cancellation reaches the caller's coroutine instead of becoming an ordinary
  // failure.
  if (exception is CancellationException) throw exception
  return result
}

/**
 * Checks if the license allows editing portal content.
 * Editing portal content is not allowed with the Lite license level; attempting to do so
 * will throw an [ArcGISException] with [CoreErrorType.LICENSINGUNLICENSEDFEATURE]
 */
internal fun License.checkIfEditingAllowed() {
  // Same Lite check as runIfEditingAllowed, but it throws instead of returning a failure.
  if (!allowsEditingPortalContent) {
    throw ArcGISException.create(
      CoreErrorType.LICENSINGUNLICENSEDFEATURE.value,
      "Attempt to use functionality that is not supported with the current license level. " +
        "Editing portal content is not allowed with license level $level",
      null,
      emptyMap(),
      null
    )
  }
}
